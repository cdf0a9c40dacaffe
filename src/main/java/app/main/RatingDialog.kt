/*
 * Shows a two-button dialog without a title bar, built from the payment_permission layout. Its
 * buttons go to RatingDialogClickListener, mode 0 for disagree and 1 for agree. Views and shared
 * preferences are looked up in onCreate, so the lateinit fields are usable only after the dialog
 * is first shown.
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

class RatingDialog(val activity: MainActivity) : Dialog(activity){
	var titleView: TextView? = null
	lateinit var buttonNO: TextView
	lateinit var buttonOK: TextView
	var iconView: ImageView? = null
	var suppressed = false
	var dismissedOnce = false
	lateinit var preferences: SharedPreferences
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must come before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		setContentView(R.layout.payment_permission)
		
		titleView = findViewById(R.id.title)
		buttonNO = findViewById(R.id.disagree)
		buttonOK = findViewById(R.id.agree)
		iconView = findViewById(R.id.icon)
		
		// Initialize SharedPreferences
		preferences = activity.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)
		
		buttonNO.setOnClickListener(RatingDialogClickListener(this, 0))
		buttonOK.setOnClickListener(RatingDialogClickListener(this, 1))
		
	}
}
