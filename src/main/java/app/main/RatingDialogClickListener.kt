/*
 * Drives a two-step rating dialog through the dialog's suppressed and dismissedOnce flags. The
 * first click on either button swaps in a follow-up question and sets suppressed, and
 * dismissedOnce records which button led there: true after the primary button, false after Close.
 * On the follow-up, Close just dismisses. The primary button either starts an in-app review, when
 * the first answer was also primary, or opens a prefilled feedback email, and then dismisses.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import com.google.android.play.core.review.ReviewManagerFactory
import state.AppState
import com.norrania.deepsearch.R

class RatingDialogClickListener(
  private val dialog: RatingDialog,
  private val kind: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {

      0 -> { // CLOSE
        if (dialog.suppressed) {
          dialog.dismiss()
        } else {
          dialog.titleView?.text =
            dialog.context.getString(R.string.how_do_you_find_ad)
          dialog.buttonOK.text =
            dialog.context.getString(R.string.loved_it)
          dialog.buttonNO.text =
            dialog.context.getString(R.string.not_bad)
          dialog.iconView?.setImageResource(R.drawable.love_it)
          // From here the next Close dismisses, and the next primary click takes the email branch
          // because dismissedOnce is false.
          dialog.suppressed = true
          dialog.dismissedOnce = false
        }
      }

      else -> { // OK / PRIMARY ACTION
        if (dialog.suppressed) {
          if (dialog.dismissedOnce) {
            // The review is requested at most once while AppState.reviewAgreed stays set; the
            // dialog still dismisses.
            if (!AppState.reviewAgreed) {
              val ctx = dialog.activity.applicationContext ?: dialog.activity
              val reviewManager = ReviewManagerFactory.create(ctx)
              val request = reviewManager.requestReviewFlow()
              request.addOnCompleteListener(
                MultiTaskHandler(reviewManager, 0, dialog)
              )
              // The flag is set and saved as ReviewAgreed at once, before the review flow
              // completes, so later primary-then-primary sequences skip the request.
              AppState.reviewAgreed = true
              dialog.preferences.edit()
                .putBoolean("ReviewAgreed", true)
                .apply()
            }
            dialog.dismiss()
          } else {
            val brand = Build.MANUFACTURER
            val model = Build.MODEL
            // Avoids repeating the brand: MANUFACTURER Google with MODEL Pixel 7 gives Google
            // Pixel 7, while a model that already starts with the brand is used alone.
            val device =
              if (model.startsWith(brand)) model else "$brand $model"

            val androidVersion = Build.VERSION.RELEASE
            val locale = dialog.activity.resources.configuration.locale

            val intent = Intent(Intent.ACTION_SENDTO).apply {
              data = Uri.parse("mailto:")
            }

            Intent(Intent.ACTION_SEND).apply {
              putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("support@mail.example")
              )
              putExtra(
                Intent.EXTRA_SUBJECT,
                "Feedback for Serene"
              )
              putExtra(
                Intent.EXTRA_TEXT,
                "\n\nDevice: $device\n" +
                    "Android Version: $androidVersion\n" +
                    "App Version: 1.1.5\n" +
                    "Language: $locale\n\n"
              )
              // The mailto SENDTO intent is the selector, so the system resolves mail handlers
              // while this SEND intent carries the address, subject and body.
              selector = intent
              dialog.activity.startActivity(
                Intent.createChooser(this, "Send email...")
              )
            }

            dialog.dismiss()
          }
        } else {
          dialog.titleView?.text =
            dialog.context.getString(R.string.how_do_you_get_ad)
          dialog.buttonOK.text =
            dialog.context.getString(R.string.happy)
          dialog.buttonNO.setText(R.string.not_bad)
          dialog.iconView?.setImageResource(R.drawable.happy)
          dialog.suppressed = true
          dialog.dismissedOnce = true
        }
      }
    }
  }
}
