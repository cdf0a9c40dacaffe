// Stand-in for Play services' ListenerHolders: makes listener holders and the keys that find them again.
package com.google.android.gms.common.api.internal;

import android.os.Looper;

public final class ListenerHolders {
    public static <L> ListenerHolder<L> createListenerHolder(L listener, Looper looper, String tag) {
        return new ListenerHolder<>(looper, listener, tag);
    }

    public static <L> ListenerHolder.ListenerKey<L> createListenerKey(L listener, String tag) {
        return new ListenerHolder.ListenerKey<>(listener, tag);
    }
}
