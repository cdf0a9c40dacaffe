// Stand-in for firebase-common's FirebaseCommonRegistrar: a is its safeValue (characters a user agent cannot hold become '_').
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
