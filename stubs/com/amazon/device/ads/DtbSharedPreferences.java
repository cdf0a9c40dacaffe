// Stand-in for the Amazon DTB SDK preferences (com.amazon.device.ads.DtbSharedPreferences): advertising id and opt-out, unset until the SDK learns them.
package com.amazon.device.ads;

public final class DtbSharedPreferences {
    private static final DtbSharedPreferences INSTANCE = new DtbSharedPreferences();
    public String idfa;
    public Boolean optOut;

    public static DtbSharedPreferences getInstance() {
        return INSTANCE;
    }
}
