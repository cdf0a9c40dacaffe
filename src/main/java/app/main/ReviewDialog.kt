/*
 * Shows a review prompt without a title bar, built from review_popup_layout. The disagree button
 * only dismisses the dialog. The agree button asks for an in-app review through
 * ReviewDialogClickListener mode 1.
 */
package app.main

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R

/**
 * Shares "my_app_prefs" with RatingDialog, so the stored review flag is visible to both.
 */
class ReviewDialog(val activity: MainActivity) : Dialog(activity){
	lateinit var buttonNO: TextView
	lateinit var buttonOK: TextView
	lateinit var preferences: SharedPreferences
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Requested before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		setContentView(R.layout.review_popup_layout)
		
		val titleView: TextView? = findViewById(R.id.title)
		buttonNO = findViewById(R.id.disagree)
		buttonOK = findViewById(R.id.agree)
		val iconView: ImageView? = findViewById(R.id.icon)
		
		// Initialize SharedPreferences
		preferences = activity.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)
		
		// Set click listeners for the buttons
		
		buttonNO.setOnClickListener(ReviewDialogClickListener(this, 0))
		// The agree listener writes through preferences, which is assigned above before any click
		// can reach the listener.
		buttonOK.setOnClickListener(ReviewDialogClickListener(this, 1))
		
	}
}
