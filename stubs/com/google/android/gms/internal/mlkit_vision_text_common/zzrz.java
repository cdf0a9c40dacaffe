// Stand-in for an ML Kit vision_text_common internal (zzrz): an inference log event (a), its image info (b), recognizer options (c).
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzrz {
    public zzoj a;
    public Object b;
    public Object c;
}
