// Stand-in for the Amazon DTB SDK utilities (com.amazon.device.ads.DtbCommonUtils): string check and the SDK's framework and MRAID names.
package com.amazon.device.ads;

public final class DtbCommonUtils {
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static String getSDKFramework() {
        return "native";
    }

    public static String getSDKMRAIDVersion() {
        return "aps-android-stand-in";
    }
}
