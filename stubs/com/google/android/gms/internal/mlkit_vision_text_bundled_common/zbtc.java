// Stand-in for an ML Kit bundled-text internal (zbtc): a protobuf ByteString (a = byte at, g = size).
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zbtc {
    private final byte[] bytes;

    public zbtc(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte a(int index) {
        return bytes[index];
    }

    public int g() {
        return bytes.length;
    }
}
