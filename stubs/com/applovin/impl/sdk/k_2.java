// Stand-in for the AppLovin SDK's internal core-SDK object (com.applovin.impl.sdk.k, R8-renamed): a handle only.
package com.applovin.impl.sdk;

public class k_2 {
}
