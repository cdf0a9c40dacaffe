// Stand-in for a Google Mobile Ads SDK internal (ads.zzexr): an app-open ad's event listener.
package com.google.android.gms.internal.ads;

public class zzexr extends zzfaw {
}
