// Stand-in for an ML Kit common internal (zzss): the lazily made logger loader.
package com.google.android.gms.internal.mlkit_common;

import logoptions.LoggerLoader;

public final class zzss {
    public static LoggerLoader a;
}
