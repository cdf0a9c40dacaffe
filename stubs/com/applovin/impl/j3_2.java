// Stand-in for an AppLovin SDK internal (j3_2): b maps a stored millisecond value (null kept as null).
package com.applovin.impl;

public class j3_2 {
    public static Object b(Long value) {
        return value;
    }
}
