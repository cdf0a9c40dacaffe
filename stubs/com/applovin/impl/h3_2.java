// Stand-in for an AppLovin SDK internal (h3_2): its value-mapping callback interface a_2.
package com.applovin.impl;

public class h3_2 {
    public interface a_2 {
        Object a(Object value);
    }
}
