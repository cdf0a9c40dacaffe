// Stand-in for a Dagger provider (datatransport's Uploader) filed under an ads-internal name.
package com.google.android.gms.internal.ads;

public interface l3_2 extends supply.InstanceSupplier {
}
