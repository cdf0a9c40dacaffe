// Stand-in for the Amazon DTB SDK device data (com.amazon.device.ads.DtbDeviceData): the device parameters as JSON.
package com.amazon.device.ads;

import android.os.Build;
import org.json.JSONException;
import org.json.JSONObject;

public final class DtbDeviceData {
    private static final DtbDeviceData INSTANCE = new DtbDeviceData();
    public JSONObject paramsJson = new JSONObject();

    private DtbDeviceData() {
        try {
            paramsJson.put("osVersion", Build.VERSION.RELEASE).put("model", Build.MODEL);
        } catch (JSONException ignored) {
        }
    }

    public static DtbDeviceData getDeviceDataInstance() {
        return INSTANCE;
    }
}
