// Stand-in for Play In-App Review (com.google.android.play:review), which needs the Play Store:
// every request gets a review ticket and the review flow completes at once, with no sheet shown.
package com.google.android.play.core.review;

import android.content.Context;

public final class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
