// Stand-in for the AppLovin MAX SDK (MaxAd): the ad whose impression a listener is told about.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    double getRevenue();
}
