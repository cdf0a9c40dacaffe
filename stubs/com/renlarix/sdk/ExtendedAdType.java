// Stand-in for the renlarix ad SDK's ad types.
package com.renlarix.sdk;

public enum ExtendedAdType {
    BANNER, INTERSTITIAL, REWARDED, OMNI
}
