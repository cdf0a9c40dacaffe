// Stand-in for the OM SDK's FriendlyObstructionPurpose (Amazon build).
package com.iab.omid.library.amazon.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
