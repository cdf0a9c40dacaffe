// Stand-in for an AppLovin SDK internal (sdk.d, ad loader) whose update callback does nothing here.
package com.applovin.impl.sdk;

public class d {
    public static void b(d loader, c_2.a_2 update) {
    }
}
