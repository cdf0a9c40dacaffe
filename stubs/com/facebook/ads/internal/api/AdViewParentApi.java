// Stand-in for the Meta Audience Network SDK's AdView parent API (com.facebook.ads.internal.api.AdViewParentApi).
package com.facebook.ads.internal.api;

import android.content.res.Configuration;

public interface AdViewParentApi {
    void onConfigurationChanged(Configuration configuration);
}
