// Stand-in for an InMobi SDK internal used by the app's merged runnables: AdConfig.
package com.inmobi.commons.core.configs;

public class AdConfig {
}
