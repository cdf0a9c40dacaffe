// Stand-in for an InMobi SDK internal (Y9): its purchases-updated hook.
package com.inmobi.media;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.List;

public class Y9 {
    public static void a(BillingResult result, List<Purchase> purchases) {
    }
}
