// Stand-in for Google Play services' SignatureVerificationConfiguration, a marker interface.
package com.google.android.gms.common.signatureverification;

public interface SignatureVerificationConfiguration {
}
