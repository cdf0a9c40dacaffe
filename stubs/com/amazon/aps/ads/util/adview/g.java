// Stand-in for an Amazon APS SDK internal (adview.g, ad view helper): its deferred call does nothing here.
package com.amazon.aps.ads.util.adview;

public class g {
    public boolean detectAdClick(android.view.MotionEvent event) {
        return false;
    }

    public static void b(g helper, String argument) {
    }
}
