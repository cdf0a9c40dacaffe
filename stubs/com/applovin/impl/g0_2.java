// Stand-in for an AppLovin SDK internal used by the app's merged runnables: g0_2.
package com.applovin.impl;

public class g0_2 {
}
