// Stand-in for a Google Analytics for Firebase measurement internal (measurement.internal.zzjw): the consent types.
package com.google.android.gms.measurement.internal;

public enum zzjw {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
