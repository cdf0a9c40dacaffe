// Stand-in for the Amazon APS SDK's DTBAdMRAIDController: no OM SDK session here.
package com.amazon.device.ads;

public class DTBAdMRAIDController {
    public DtbOmSdkSessionManager getDtbOmSdkSessionManager() {
        return null;
    }
}
