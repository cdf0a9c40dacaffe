// Stand-in for the Amazon APS SDK ad (com.amazon.aps.ads.ApsAd): the ad a listener is told about.
package apsad;

public class ApsAd {
}
