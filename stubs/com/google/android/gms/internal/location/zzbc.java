// Stand-in for a Play services location internal (internal.location.zzbc): one update request sent to the location service
// (operation 1 adds, 2 removes; the request, the listener or callback transport or the intent; the callback for its result).
package com.google.android.gms.internal.location;

import android.app.PendingIntent;

public final class zzbc {
    public final int operation;
    public final zzba request;
    public final com.google.android.gms.location.zzbc listener;
    public final PendingIntent intent;
    public final com.google.android.gms.location.zzaz callback;
    public final zzah result;

    public zzbc(int operation, zzba request, com.google.android.gms.location.zzbc listener, PendingIntent intent,
                com.google.android.gms.location.zzaz callback, zzah result) {
        this.operation = operation;
        this.request = request;
        this.listener = listener;
        this.intent = intent;
        this.callback = callback;
        this.result = result;
    }
}
