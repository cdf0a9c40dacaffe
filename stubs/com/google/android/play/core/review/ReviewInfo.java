// Stand-in for Play In-App Review (com.google.android.play:review), which needs the Play Store: a review ticket.
package com.google.android.play.core.review;

public class ReviewInfo {
}
