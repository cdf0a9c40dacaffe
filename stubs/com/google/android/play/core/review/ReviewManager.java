// Stand-in for Play In-App Review (com.google.android.play:review), which needs the Play Store:
// requestReviewFlow answers with a ReviewInfo; launchReviewFlow counts the launches (tests read it).
package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ReviewManager {
    public static int launches;

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        launches++;
        return Tasks.forResult(null);
    }
}
