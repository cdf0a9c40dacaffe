// Stand-in for an AppLovin SDK internal used by the app's merged runnables: h.
package com.applovin.impl;

public class h {
}
