// Stand-in for an AppLovin SDK internal used by the app's merged runnables: y1_2.
package com.applovin.impl;

public class y1_2 {
}
