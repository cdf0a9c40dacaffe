// Stand-in for an ML Kit common internal (zzsh): the logger built for a set of logging options.
package com.google.android.gms.internal.mlkit_common;

public class zzsh {
    public zzsh(Object options) {
    }
}
