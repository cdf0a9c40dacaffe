// Stand-in for Play services' ListenerHolder: a listener with its key (the listener and a type tag); clear() drops it.
package com.google.android.gms.common.api.internal;

import android.os.Looper;

public final class ListenerHolder<L> {
    private volatile L listener;
    private final ListenerKey<L> key;

    ListenerHolder(Looper looper, L listener, String tag) {
        this.listener = listener;
        this.key = new ListenerKey<>(listener, tag);
    }

    public void clear() {
        listener = null;
    }

    public boolean hasListener() {
        return listener != null;
    }

    public ListenerKey<L> getListenerKey() {
        return key;
    }

    public static final class ListenerKey<L> {
        private final L listener;
        private final String tag;

        ListenerKey(L listener, String tag) {
            this.listener = listener;
            this.tag = tag;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerKey && ((ListenerKey<?>) other).listener == listener && ((ListenerKey<?>) other).tag.equals(tag);
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(listener) * 31 + tag.hashCode();
        }
    }

    public interface Notifier<L> {
        void notifyListener(L listener);
    }
}
