// Stand-in for an ML Kit vision_text_common internal (zzou): a log-event field value.
package com.google.android.gms.internal.mlkit_vision_text_common;

public class zzou {
}
