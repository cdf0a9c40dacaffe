// Stand-in for an AppLovin SDK internal screen (com.applovin.impl.u1, R8-renamed) and its static item-click handler.
package com.applovin.impl;

import android.app.Activity;
import android.view.View;
import com.applovin.impl.sdk.k_2;

public class u1_2 {
    public static void X(u1_2 screen, Activity activity, k_2 sdk, View view) {
    }
}
