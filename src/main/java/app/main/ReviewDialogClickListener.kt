/*
 * Handles the two review prompt buttons. Mode 0 dismisses the dialog; any other mode requests an
 * in-app review unless the agreed flag is already set, then dismisses.
 */
package app.main

import android.view.View
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import state.AppState

class ReviewDialogClickListener(val dialog: ReviewDialog, val mode: Int) : View.OnClickListener {
	
	override fun onClick(v: View) {
		when (mode) {
			0 -> {
				dialog.dismiss()
			}
			else -> {
				// Request review using the ReviewManager
				if (!AppState.reviewAgreed) {
					
					try {
						val activity = dialog.activity
						// Falls back to the activity itself when no application context is
						// available.
						val context = activity.applicationContext ?: activity
						
						val reviewManager = ReviewManagerFactory.create(context)
						// The request is asynchronous. MultiTaskHandler mode 1 launches the review
						// flow on the dialog's activity once the review info arrives.
						val request: Task<ReviewInfo> = reviewManager.requestReviewFlow()
						request.addOnCompleteListener(
							MultiTaskHandler(reviewManager, 1, dialog)
						)
					} catch (e: java.lang.Exception) {
						e.printStackTrace()
					}
					// The flag is set and persisted even when the request threw, so later taps
					// skip the request entirely.
					AppState.reviewAgreed = true
					dialog.preferences.edit().putBoolean("ReviewAgreed", true).apply()
				}
				// The dialog is dismissed in every case, including when a review was already
				// agreed.
				dialog.dismiss()
			}
			
		}
	}
}
