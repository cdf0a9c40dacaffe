// Stand-in for the Amazon APS SDK's DTBMRAIDCloseButtonListener.
package com.amazon.device.ads;

public interface DTBMRAIDCloseButtonListener {
    void useCustomButtonUpdated();
}
