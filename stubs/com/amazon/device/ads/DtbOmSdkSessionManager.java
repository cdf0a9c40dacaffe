// Stand-in for the Amazon APS SDK's OM SDK session manager: friendly obstructions are ignored.
package com.amazon.device.ads;

import android.view.View;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;

public class DtbOmSdkSessionManager {
    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose) {
    }
}
