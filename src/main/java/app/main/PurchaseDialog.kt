package app.main

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R

/**
 * Shows the regular and special yearly prices saved in my_app_prefs by the paywall; both buttons dismiss
 * the dialog.
 */
class PurchaseDialog(val activity: MainActivity) : Dialog(activity) {
  lateinit var buttonContinue: TextView
  lateinit var textOldPrice: TextView
  lateinit var textDiscountPrice: TextView
  lateinit var closeButton: ImageView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before setContentView, since window features cannot be requested after content is
    // added.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    setContentView(R.layout.fragment_purchase)

    // Initialize views
    textOldPrice = findViewById(R.id.old_price_text)
    textDiscountPrice = findViewById(R.id.discount_price_text)
    buttonContinue = findViewById(R.id.continue_button)
    closeButton = findViewById(R.id.close_button)

    val act = activity
    if (act != null) {
      // Load prices from SharedPreferences
      val sharedPreferences = act.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)

      // Falls back to "Check price" until a price has been saved.
      textOldPrice.text = sharedPreferences.getString(
        "SavedPriceYearly",
        "Check price"
      )

      textDiscountPrice.text = sharedPreferences.getString(
        "SavedPriceYearlySpecial",
        "Check price"
      )
    }

    // Continue button click listener
    buttonContinue.setOnClickListener(PurchaseDialogClickListener(this, 0))

    // Close button click listener
    closeButton.setOnClickListener(PurchaseDialogClickListener(this, 1))
  }
}
