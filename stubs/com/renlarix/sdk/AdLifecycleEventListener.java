// Stand-in for the renlarix ad SDK's lifecycle listener.
package com.renlarix.sdk;

import java.util.Map;

public interface AdLifecycleEventListener {
    void onAdLifecycleEvent(AdLifecycleEvent event, ExtendedAdType type, Map<Object, Object> extras) throws Throwable;
}
