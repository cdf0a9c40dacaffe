// Stand-in for the renlarix ad SDK's ad lifecycle events.
package com.renlarix.sdk;

public enum AdLifecycleEvent {
    LOADED, SHOWN, CLICKED, CLOSED, FAILED
}
