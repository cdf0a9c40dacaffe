// Stand-in for the renlarix ad SDK's AdController (com.renlarix.sdk): the fullscreen-ad bridge callback.
package com.renlarix.sdk;

import com.renlarix.sdk.network.model.AdmMediaType;
import java.util.Map;

public class AdController {
    public void onAdLifecycleEvent(AdLifecycleEvent event, ExtendedAdType type, Map<Object, Object> extras) {
    }

    public static boolean d(AdmMediaType type) {
        return type == AdmMediaType.VIDEO;
    }

    public static boolean b(AdmMediaType type) {
        return type == AdmMediaType.IMAGE;
    }

    public interface FullscreenAdBridge {
        void onAdClosed();
    }
}
