// Stand-in for a Google Mobile Ads SDK internal (ads.zzekq): an ad's event listener.
package com.google.android.gms.internal.ads;

public class zzekq extends zzfaw {
}
