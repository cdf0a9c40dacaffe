// Stand-in for the Amazon APS SDK's OM SDK session manager: friendly obstructions are only recorded.
package com.amazon.device.ads;

import android.view.View;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import java.util.ArrayList;
import java.util.List;

public class DtbOmSdkSessionManager {
    public final List<View> obstructions = new ArrayList<>();

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose) {
        obstructions.add(view);
    }
}
