// Stand-in for protobuf-lite's ExtensionRegistryLite (zbtp); these messages have no extensions.
package com.google.android.gms.internal.mlkit_vision_text_bundled_common;

public class zbtp {
}
