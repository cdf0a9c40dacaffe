/*
 * Runs the home screen. onCreateView reads a prompt list from a JSON asset chosen by the device
 * language, fills a horizontal carousel, loads a banner ad unless a purchase flag is set, and
 * starts a coroutine that loads popular prompts. showDialog draws one step of a prompt's
 * multi-step dialog. It reads dialog[currentStep], picks one of four overlay layouts by
 * dialog_type, fills it, and wires listener objects that each receive this fragment. The fields
 * currentStep, selectedImages and selectedItems are shared with those listeners and with the two
 * result launchers. openChat and the back key reset them, and openChat navigates to the chat
 * screen.
 */
package com.norrania.deepsearch.ui.home

import ui.chat.messages.MultiChoiceAdapter
import ui.chat.messages.PromptCarouselAdapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norrania.deepsearch.data.PromptRepository

import app.chat.ChoiceSelectedCallback
import app.chat.PromptClickHandler
import app.chat.PromptSubmitClickListener
import app.chat.TitleTextWatcher

import home.HomeClickListener
import app.ui.home.HomeOverlayListener
import app.ui.home.LoadPopularPromptsCoroutine
import home.PromptDialogListener
import app.ui.home.PromptSendListener

import listeners.PromptFocusListener

import db.ChatDbHelper

import ads.adapter.AdListenerAdapter

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAdView
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.Dialog
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.data.Prompts
import com.norrania.deepsearch.databinding.HomeFragmentBinding

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A Fragment that is also the revenue listener of its own banner ad view. Most fields are public,
 * so the listener classes built with `this` can reach them.
 */
class HomeFragment : Fragment(), MaxAdRevenueListener {

    /**
     * Set in onCreateView. onResume hides it when the "isBought" preference is true.
     */
    lateinit var maxAdView: MaxAdView
    var query: String = ""
    lateinit var dbHelper: ChatDbHelper
    var adContainer: FrameLayout? = null
    var actionButton: TextView? = null
    /**
     * The index of the dialog step shown by showDialog. It also picks which dot is highlighted in
     * updateIconVisibility. It must stay below the dialog list's size, or dialog[currentStep]
     * throws. The back key and openChat both set it back to 0.
     */
    var currentStep: Int = 0
    /**
     * Cleared by openChat. It is not otherwise written in this class.
     */
    val selectedItems = ArrayList<String>()
    /**
     * Grows by one URI for each successful pick in imagePickerLauncher. openChat reads only last()
     * and then clears the list.
     */
    val selectedImages = ArrayList<Uri>()
    /**
     * The "my_app_prefs" file opened in onCreateView. Its boolean "isBought" decides whether ads
     * are loaded and shown.
     */
    lateinit var preferences: SharedPreferences
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Nullable and null until openChat sets it to false. The nullable type lets callers tell
     * "never set" apart from false.
     */
    var isLoading: Boolean? = null
    private val isBusy = AtomicBoolean(false)
    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. It handles the ACTION_GET_CONTENT request started from the
     * image step in showDialog.
     */
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled pick, or a result with no URI, changes nothing.
            result.data?.data?.let { uri ->
                selectedImages.add(uri)

                // The preview row is emptied before each add, so it only ever shows the newest
                // image. After two picks, selectedImages holds 2 URIs but one thumbnail is shown.
                requireView().findViewById<LinearLayout>(R.id.selectedImage)
                    .removeAllViews()

                val imageView = ImageView(requireContext())
                imageView.setImageURI(uri)

                // ViewGroup.LayoutParams takes pixels, so the thumbnail is 100 by 100 px whatever
                // the screen density.
                val layoutParams = ViewGroup.LayoutParams(100, 100)
                imageView.layoutParams = layoutParams

                requireView().findViewById<LinearLayout>(R.id.selectedImage)
                    .addView(imageView)

                // Acts on the actionButton field. Only the image_input branch of showDialog
                // assigns that field, so before that branch runs these calls do nothing.
                if (selectedImages.isNotEmpty()) {
                    actionButton?.alpha = 1.0f
                    actionButton?.isClickable = true
                    actionButton?.isEnabled = true
                } else {
                    actionButton?.alpha = 0.5f
                    actionButton?.isClickable = false
                    actionButton?.isEnabled = false
                }
            }
        }
    }
    // The speech recognizer's text goes into the question field (HomeClickListener mode 3)
    val voiceInputLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The recognizer returns a list of guesses, and only the first one is used. An empty
            // or missing list leaves the field unchanged.
            result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let {
                requireView().findViewById<TextInputEditText>(R.id.promptEditText).setText(it)
            }
        }
    }
    /**
     * The first two characters of the default locale's string form, e.g. "en_US" becomes "en" and
     * "zh_CN" becomes "zh". onCreateView uses it to choose the ideas asset.
     */
    lateinit var devLang: String
    // The dim view under the step overlays, hidden by every close (HomeOverlayListener)
    lateinit var overlayer: View
    var fileName: String? = null

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Shown again on every resume, as it can be hidden while another screen is shown.
        requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav).visibility =
            View.VISIBLE

        // The root view only gets key events, including BACK, while it is focusable and holds
        // focus.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Only ACTION_UP of BACK is handled. ACTION_DOWN and every other key fall through to
        // return false and go on to the next handler.
        requireView().setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val illustrateLayout = requireView().findViewById<ConstraintLayout>(R.id.illustrateLayout)
                val backgroundLayout =
                    requireView().findViewById<ConstraintLayout>(R.id.Background)
                val textStepLayout = requireView().findViewById<ConstraintLayout>(R.id.editPromptWithSteps)
                val multiChoiceLayout =
                    requireView().findViewById<ConstraintLayout>(R.id.multiChoice)
                val overlayer = requireView().findViewById<ConstraintLayout>(R.id.overlayer)
                // Read before the when block hides one, so a press that closes an overlay does not
                // also leave the screen.
                val overlayShown = illustrateLayout.isVisible || backgroundLayout.isVisible ||
                    textStepLayout.isVisible || multiChoiceLayout.isVisible || overlayer.isVisible

                // Hides only the first visible overlay in this order: illustrate, Background,
                // editPromptWithSteps, multiChoice, overlayer. With two overlays open, it takes
                // two presses to close both and a third to leave.
                when {
                    illustrateLayout.visibility == View.VISIBLE -> {
                        illustrateLayout.visibility = View.GONE
                    }

                    backgroundLayout.visibility == View.VISIBLE -> {
                        backgroundLayout.visibility = View.GONE
                    }

                    textStepLayout.visibility == View.VISIBLE -> {
                        textStepLayout.visibility = View.GONE
                    }

                    multiChoiceLayout.visibility == View.VISIBLE -> {
                        multiChoiceLayout.visibility = View.GONE
                    }

                    overlayer.visibility == View.VISIBLE -> {
                        overlayer.visibility = View.GONE
                    }
                }

                // No step is open any more, so the next card starts at its first step
                currentStep = 0
                // The screen is popped only by a press that found no overlay to hide.
                if (!overlayShown) {
                    // Pops this screen off the navigation back stack. Returning true in both
                    // branches stops the activity from also acting on the press.
                    findNavController().popBackStack()
                    return@setOnKeyListener true
                } else {
                    return@setOnKeyListener true
                }
            } else
                return@setOnKeyListener false
        }
        // preferences is set in onCreateView, which runs before onResume, so this lateinit read is
        // valid.
        Log.d("Bought", "Bought=${preferences.getBoolean("isBought", false)}")
        // Only hides the view. Whether an ad was loaded at all was decided in onCreateView.
        if (preferences.getBoolean("isBought", false)) maxAdView.visibility = View.GONE
    }

    /**
     * Shows `size` step dots and highlights the one at currentStep. For example, size 3 with
     * currentStep 1 shows image1 to image3, hides image4, and gives image2 the white circle. A
     * size outside 1..4 leaves the dots' visibility as it was. A step above 3 leaves their
     * backgrounds as they were. The nullable lookups let a layout that lacks a dot be skipped.
     */
    fun updateIconVisibility(requireView: ConstraintLayout, size: Int) {
        val image1 = requireView.findViewById<ImageView?>(R.id.image1)
        val image2 = requireView.findViewById<ImageView?>(R.id.image2)
        val image3 = requireView.findViewById<ImageView?>(R.id.image3)
        val image4 = requireView.findViewById<ImageView?>(R.id.image4)
        // Each case sets all four dots, so dots left over from a longer dialog are hidden again.
        when (size) {
            1 -> {
                image1?.visibility = View.VISIBLE
                image2?.visibility = View.GONE
                image3?.visibility = View.GONE
                image4?.visibility = View.GONE
            }

            2 -> {
                image1?.visibility = View.VISIBLE
                image2?.visibility = View.VISIBLE
                image3?.visibility = View.GONE
                image4?.visibility = View.GONE
            }

            3 -> {
                image1?.visibility = View.VISIBLE
                image2?.visibility = View.VISIBLE
                image3?.visibility = View.VISIBLE
                image4?.visibility = View.GONE
            }

            4 -> {
                image1?.visibility = View.VISIBLE
                image2?.visibility = View.VISIBLE
                image3?.visibility = View.VISIBLE
                image4?.visibility = View.VISIBLE
            }
        }
        when (currentStep) {
            0 -> {
                image1?.setBackgroundResource(R.drawable.dot_circle_white)
                image2?.setBackgroundResource(R.drawable.dot_circle_half)
                image3?.setBackgroundResource(R.drawable.dot_circle_half)
                image4?.setBackgroundResource(R.drawable.dot_circle_half)
            }

            1 -> {
                image1?.setBackgroundResource(R.drawable.dot_circle_half)
                image2?.setBackgroundResource(R.drawable.dot_circle_white)
                image3?.setBackgroundResource(R.drawable.dot_circle_half)
                image4?.setBackgroundResource(R.drawable.dot_circle_half)
            }

            2 -> {
                image1?.setBackgroundResource(R.drawable.dot_circle_half)
                image2?.setBackgroundResource(R.drawable.dot_circle_half)
                image3?.setBackgroundResource(R.drawable.dot_circle_white)
                image4?.setBackgroundResource(R.drawable.dot_circle_half)
            }

            3 -> {
                image1?.setBackgroundResource(R.drawable.dot_circle_half)
                image2?.setBackgroundResource(R.drawable.dot_circle_half)
                image3?.setBackgroundResource(R.drawable.dot_circle_half)
                image4?.setBackgroundResource(R.drawable.dot_circle_white)
            }
        }
    }

    /**
     * Uses the fragment view's window token. If the view is gone, the token is null and the call
     * is made with it.
     */
    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    // Shows the overlay that matches the input type of the current dialog step.
    fun showDialog(dialog: List<Dialog>, item: PromptBox) {
        // Every listener built in this call is given this same holder object, not a copy of the
        // string.
        val promptFormat = Ref.ObjectRef<String>()
        promptFormat.element = item.prompt_format
        // The full step count is used for the dots and passed to each listener.
        val totalSteps: Int = dialog.size
        val title = item.title
        val subtitle = item.subtitle
        // Throws if currentStep is not below dialog.size, including when the list is empty.
        val currentDialog = dialog[currentStep]
        // A dialog_type that matches no branch shows nothing and wires nothing.
        when (dialog[currentStep].dialog_type) {
            "text_input" -> {
                // "text_input" and "number_input" both use the editPromptWithSteps layout, so each
                // sets the input type that it takes.
                val textInputField = view?.findViewById<ConstraintLayout>(
                    R.id.editPromptWithSteps
                )

                val image = textInputField?.findViewById<ImageView>(R.id.icon)
                val emoji = textInputField?.findViewById<TextView>(R.id.emoji)
                val close = textInputField?.findViewById<ImageView>(R.id.closeLayout)

                val actionButton = textInputField?.findViewById<TextView>(
                    R.id.actionButton
                )

                textInputField?.findViewById<TextView>(R.id.tittle)?.text = title
                textInputField?.findViewById<TextView>(R.id.subTittle)?.text = subtitle

                val backButton = textInputField?.findViewById<TextView>(R.id.backButton)
                textInputField?.findViewById<TextView>(R.id.question)?.text =
                    currentDialog.dialog_text
                val userInput = textInputField?.findViewById<TextInputEditText>(R.id.userInput)
                // Set on every showing, so a layout last used for a number step goes back to text
                // input.
                userInput?.inputType = android.text.InputType.TYPE_CLASS_TEXT
                // Clears the previous step's answer, as the same field is reused for every text
                // step.
                userInput?.text?.clear()
                textInputField?.visibility = View.VISIBLE

                // The button is disabled on each showing. The watcher added below is handed this
                // button.
                actionButton?.isClickable = false
                actionButton?.isEnabled = false

                // Throws if the layout is missing from the view. After this, textInputField is
                // known to be non-null.
                updateIconVisibility(textInputField!!, totalSteps)

                // A card shows either its emoji or its picture, never both. The picture is loaded
                // by Glide from image_url, and image!! throws if the layout has no icon view.
                if (item.is_emoji) {
                    image?.visibility = View.GONE
                    emoji?.visibility = View.VISIBLE
                    emoji?.text = item.emoji
                } else {
                    image?.visibility = View.VISIBLE
                    emoji?.visibility = View.GONE
                    Glide.with(requireContext())
                        .load(item.image_url)
                        .into(image!!)
                }
                // On the first step there is nothing to go back to, so the back button is dimmed
                // and disabled.
                if (currentStep != 0) {
                    backButton?.alpha = 1.0f
                    backButton?.isClickable = true
                    backButton?.isEnabled = true
                } else {
                    backButton?.alpha = 0.5f
                    backButton?.isClickable = false
                    backButton?.isEnabled = false
                }

                userInput?.addTextChangedListener(TitleTextWatcher(actionButton, 9))

                // setOnClickListener replaces any earlier listener. Each showing therefore binds
                // the button to this call's dialog, item and format holder.
                actionButton?.setOnClickListener(
                    PromptSendListener(
                        this,
                        userInput,
                        totalSteps,
                        promptFormat,
                        textInputField,
                        dialog,
                        item,
                        1
                    )
                )
                backButton?.setOnClickListener(
                    PromptDialogListener(
                        this,
                        textInputField,
                        dialog,
                        item,
                        2
                    )
                )
                close?.setOnClickListener(
                    HomeOverlayListener(
                        this,
                        textInputField,
                        4
                    )
                )
            }

            "image_input" -> {
                // This is the only step type that shows the image picker. It uses
                // illustrateLayout.
                val editFullSize =
                    view?.findViewById<ConstraintLayout>(R.id.illustrateLayout)
                // Shown before its children are filled in. This branch has no back button.
                editFullSize?.visibility = View.VISIBLE

                val selectImage = editFullSize?.findViewById<LinearLayout>(R.id.selectImage)
                val image = editFullSize?.findViewById<ImageView>(R.id.icon)
                val emoji = editFullSize?.findViewById<TextView>(R.id.emoji)
                // Assigns the field, not a local. The picker callback enables this same button
                // once an image arrives.
                actionButton = editFullSize?.findViewById<TextView>(
                    R.id.actionButton
                )
                val close = editFullSize?.findViewById<ImageView>(R.id.closeLayout)

                editFullSize?.findViewById<TextView>(R.id.tittle)?.text = title
                editFullSize?.findViewById<TextView>(R.id.subTittle)?.text = subtitle
                editFullSize?.findViewById<TextView>(R.id.question)?.text =
                    currentDialog.dialog_text

                if (item.is_emoji) {
                    image?.visibility = View.GONE
                    emoji?.visibility = View.VISIBLE
                    emoji?.text = item.emoji
                } else {
                    image?.visibility = View.VISIBLE
                    emoji?.visibility = View.GONE
                    Glide.with(requireContext())
                        .load(item.image_url)
                        .into(image!!)
                }
                updateIconVisibility(editFullSize!!, totalSteps)
                // Opens the system content picker for any image type. The result goes to
                // imagePickerLauncher.
                selectImage?.setOnClickListener {
                    imagePickerLauncher.launch(
                        Intent(
                            Intent.ACTION_GET_CONTENT
                        ).apply {
                            type = "image/*"
                        })
                }
                // An image picked earlier and still in selectedImages enables the button at once.
                // Otherwise it waits for a pick.
                if (!selectedImages.isEmpty()) {
                    actionButton?.alpha = 1.0f
                    actionButton?.isClickable = true
                    actionButton?.isEnabled = true
                } else {
                    actionButton?.alpha = 0.5f
                    actionButton?.isClickable = false
                    actionButton?.isEnabled = false
                }

                actionButton?.setOnClickListener(
                    PromptSubmitClickListener(
                        this,
                        totalSteps,
                        promptFormat,
                        editFullSize,
                        dialog,
                        item,
                        2
                    )
                )
                // Listener objects built here and in the other branches receive this fragment, so
                // they can reach its fields and methods.
                close?.setOnClickListener(HomeOverlayListener(editFullSize, this, 1))
            }

            "long_text_input" -> {
                // Long answers use the Background layout, with a multi-line EditText instead of
                // the TextInputEditText.
                val textInputField = view?.findViewById<ConstraintLayout>(
                    R.id.Background
                )

                val image = textInputField?.findViewById<ImageView>(R.id.icon)
                val emoji = textInputField?.findViewById<TextView>(R.id.emoji)
                val close = textInputField?.findViewById<ImageView>(R.id.closeLayout)

                val actionButton = textInputField?.findViewById<TextView>(
                    R.id.actionButton
                )

                textInputField?.findViewById<TextView>(R.id.tittle)?.text = title
                textInputField?.findViewById<TextView>(R.id.subTittle)?.text = subtitle

                val backButton = textInputField?.findViewById<TextView>(R.id.backButton)
                textInputField?.findViewById<TextView>(R.id.question)?.text =
                    currentDialog.dialog_text

                // The input type is not changed here, unlike the editPromptWithSteps branches, so
                // it keeps whatever the layout gives it.
                val userInput = textInputField?.findViewById<EditText>(R.id.longUserInput)
                val clearText = textInputField?.findViewById<LinearLayout>(R.id.clearText)
                userInput?.text?.clear()
                if (currentStep != 0) {
                    backButton?.alpha = 1.0f
                    backButton?.isClickable = true
                    backButton?.isEnabled = true
                } else {
                    backButton?.alpha = 0.5f
                    backButton?.isClickable = false
                    backButton?.isEnabled = false
                }

                textInputField?.visibility = View.VISIBLE
                updateIconVisibility(textInputField!!, totalSteps)
                if (item.is_emoji) {
                    image?.visibility = View.GONE
                    emoji?.visibility = View.VISIBLE
                    emoji?.text = item.emoji
                } else {
                    image?.visibility = View.VISIBLE
                    emoji?.visibility = View.GONE
                    Glide.with(requireContext())
                        .load(item.image_url)
                        .into(image!!)
                }

                // Gives the user a way to empty a long answer in one tap.
                clearText?.setOnClickListener {
                    userInput?.text?.clear()
                }

                userInput?.addTextChangedListener(TitleTextWatcher(actionButton, 10))

                // This step is handled by PromptClickHandler, while text_input and number_input
                // use PromptSendListener.
                actionButton?.setOnClickListener(
                    PromptClickHandler(
                        this,
                        userInput,
                        totalSteps,
                        promptFormat,
                        textInputField,
                        dialog,
                        item,
                        5
                    )
                )

                backButton?.setOnClickListener(
                    PromptDialogListener(
                        this,
                        textInputField,
                        dialog,
                        item,
                        3
                    )
                )
                close?.setOnClickListener(
                    HomeOverlayListener(
                        this,
                        textInputField,
                        0
                    )
                )
            }

            "number_input" -> {
                val textInputField = view?.findViewById<ConstraintLayout>(
                    R.id.editPromptWithSteps
                )

                val image = textInputField?.findViewById<ImageView>(R.id.icon)
                val emoji = textInputField?.findViewById<TextView>(R.id.emoji)
                val close = textInputField?.findViewById<ImageView>(R.id.closeLayout)

                val actionButton = textInputField?.findViewById<TextView>(
                    R.id.actionButton
                )

                textInputField?.findViewById<TextView>(R.id.tittle)?.text = title
                textInputField?.findViewById<TextView>(R.id.subTittle)?.text = subtitle

                val backButton = textInputField?.findViewById<TextView>(R.id.backButton)
                textInputField?.findViewById<TextView>(R.id.question)?.text =
                    currentDialog.dialog_text
                val userInput = textInputField?.findViewById<TextInputEditText>(R.id.userInput)
                // Brings up the numeric keyboard. It must be set on each showing because
                // text_input shares this field.
                userInput?.inputType = android.text.InputType.TYPE_CLASS_NUMBER
                textInputField?.visibility = View.VISIBLE

                actionButton?.isClickable = false
                actionButton?.isEnabled = false
                // The field is cleared after the input type changes, so no text from a text step
                // stays in a numeric field.
                userInput?.text?.clear()

                updateIconVisibility(textInputField!!, totalSteps)

                if (item.is_emoji) {
                    image?.visibility = View.GONE
                    emoji?.visibility = View.VISIBLE
                    emoji?.text = item.emoji
                } else {
                    image?.visibility = View.VISIBLE
                    emoji?.visibility = View.GONE
                    Glide.with(requireContext())
                        .load(item.image_url)
                        .into(image!!)
                }
                if (currentStep != 0) {
                    backButton?.alpha = 1.0f
                    backButton?.isClickable = true
                    backButton?.isEnabled = true
                } else {
                    backButton?.alpha = 0.5f
                    backButton?.isClickable = false
                    backButton?.isEnabled = false
                }
                userInput?.addTextChangedListener(TitleTextWatcher(actionButton, 11))
                actionButton?.setOnClickListener(
                    PromptSendListener(
                        this,
                        userInput,
                        totalSteps,
                        promptFormat,
                        textInputField,
                        dialog,
                        item,
                        0
                    )
                )
                backButton?.setOnClickListener(
                    PromptDialogListener(
                        this,
                        textInputField,
                        dialog,
                        item,
                        0
                    )
                )
                close?.setOnClickListener(
                    HomeOverlayListener(
                        this,
                        textInputField,
                        2
                    )
                )
            }

            "multi_choice" -> {
                val textInputField = view?.findViewById<ConstraintLayout>(
                    R.id.multiChoice
                )

                val image = textInputField?.findViewById<ImageView>(R.id.icon)
                val emoji = textInputField?.findViewById<TextView>(R.id.emoji)
                val close = textInputField?.findViewById<ImageView>(R.id.closeLayout)

                textInputField?.findViewById<TextView>(R.id.tittle)?.text = title
                textInputField?.findViewById<TextView>(R.id.subTittle)?.text = subtitle
                textInputField?.findViewById<TextView>(R.id.question)?.text =
                    currentDialog.dialog_text

                val actionButton = textInputField?.findViewById<TextView>(
                    R.id.actionButton
                )
                val backButton = textInputField?.findViewById<TextView>(R.id.backButton)

                // The button stays disabled until ChoiceSelectedCallback sees a choice, because the query
                // starts out empty.
                actionButton?.alpha = 0.5f
                actionButton?.isClickable = false
                actionButton?.isEnabled = false
                if (currentStep != 0) {
                    backButton?.alpha = 1.0f
                    backButton?.isClickable = true
                    backButton?.isEnabled = true
                } else {
                    backButton?.alpha = 0.5f
                    backButton?.isClickable = false
                    backButton?.isEnabled = false
                }
                // The selected answer is held in a shared Ref. ChoiceSelectedCallback writes to it as
                // items are picked, and PromptClickHandler reads the same holder when the button
                // is pressed.
                val query = Ref.ObjectRef<String>()
                query.element = ""
                // The choices come from the current step. The same list goes to both the adapter
                // and the callback, so their positions match.
                val choiceList = currentDialog.multi_choice_items

                // A new adapter is built on each showing, so choices from an earlier step are not
                // kept.
                val adapter = MultiChoiceAdapter(
                    choiceList,
                    ChoiceSelectedCallback(choiceList, query, actionButton, 2)
                )

                // Laid out as a vertical list, the default for LinearLayoutManager.
                val choiceListView = textInputField?.findViewById<RecyclerView>(R.id.items)
                val layoutManager = LinearLayoutManager(requireContext())
                choiceListView?.layoutManager = layoutManager
                choiceListView?.adapter = adapter

                updateIconVisibility(textInputField!!, totalSteps)
                // No safe call is needed here, as the !! above proved the layout is non-null.
                textInputField.visibility = View.VISIBLE

                if (item.is_emoji) {
                    image?.visibility = View.GONE
                    emoji?.visibility = View.VISIBLE
                    emoji?.text = item.emoji
                } else {
                    image?.visibility = View.VISIBLE
                    emoji?.visibility = View.GONE
                    Glide.with(requireContext())
                        .load(item.image_url)
                        .into(image!!)
                }

                actionButton?.setOnClickListener(
                    PromptClickHandler(
                        this,
                        query,
                        totalSteps,
                        promptFormat,
                        textInputField,
                        dialog,
                        item,
                        4
                    )
                )
                backButton?.setOnClickListener(
                    PromptDialogListener(
                        this,
                        textInputField,
                        dialog,
                        item,
                        1
                    )
                )
                close?.setOnClickListener(
                    HomeOverlayListener(
                        textInputField,
                        this,
                        3
                    )
                )
            }
        }
    }

    /**
     * Called once ad revenue for the banner is reported, because onCreateView registered this
     * fragment with setRevenueListener. firebaseAnalytics is set in onCreateView before the ad is
     * loaded.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        Log.d("Firebase", "MAX Revenue sent to Firebase (Home)")

        val revenue = ad.revenue

        val adUnitId = ad.adUnitId
        val networkName = ad.networkName
        val adFormat = ad.format.label

        val bundle = Bundle()
        bundle.putString("ad_unit_id", adUnitId)
        bundle.putString("network_name", networkName)
        bundle.putString("ad_format", adFormat)
        // The currency is always "USD". The amount is ad.revenue as given.
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue)

        // Logged as "ad_impression" with the unit, network, format and value in one bundle.
        firebaseAnalytics.logEvent("ad_impression", bundle)
    }

    /**
     * When isImage is true, selectedImages must not be empty, or last() throws. Only the latest
     * picked image, the one the preview shows, is passed on.
     */
    fun openChat(text: String, isImage: Boolean) {
        val bundle = Bundle()
        // Sent to the chat screen under the key "prompt". The image, if any, goes under "Image" as
        // a URI string, and the keys are case-sensitive.
        bundle.putString("prompt", text)
        if (isImage) {
            bundle.putString("Image", selectedImages.last().toString())
        }
        isLoading = false
        // The answers and pictures were used, so the next card starts from a clean state
        currentStep = 0
        selectedItems.clear()
        selectedImages.clear()
        // Navigates only after the state is reset, so coming back to home starts clean.
        findNavController().navigate(R.id.navigation_chat, bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Uses activity?. because this can run while the fragment is not attached.
        activity?.findViewById<BottomNavigationView>(R.id.bottom_nav)?.visibility =
            View.VISIBLE

        // The binding is kept only as a local. Views are looked up from its root by id.
        val binding = HomeFragmentBinding.inflate(inflater, container, false)
        val view = binding.root

        // The fields set here (preferences, dbHelper, maxAdView, overlayer, firebaseAnalytics) are
        // lateinit, so onResume and the listeners depend on this method running first.
        preferences =
            requireActivity().getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)

        dbHelper = ChatDbHelper(requireContext(), "chats.db", null, 8)

        val lang = Locale.getDefault()
        // substring(0, 2) expects a locale string of at least two characters.
        devLang = lang.toString().substring(0, 2)

        val voiceInput = view.findViewById<ImageView>(R.id.voiceInput)
        val promptEditText = view.findViewById<TextInputEditText>(R.id.promptEditText)
        val count = view.findViewById<TextView>(R.id.count)
        val sendButton = view.findViewById<CardView>(R.id.sendButton)
        val chatHistoryList = view.findViewById<RecyclerView?>(R.id.chatHistoryList)
        val shortcuts = view.findViewById<LinearLayout>(R.id.shortcuts)
        val history = view.findViewById<LinearLayout>(R.id.history)
        adContainer = view.findViewById<FrameLayout?>(R.id.adContainer)
        val viewAll = view.findViewById<TextView>(R.id.viewAll)
        val removeAds = view.findViewById<LinearLayout>(R.id.removeAds)

        // The number of entries returned by getQueryCounts. It drives both the count label and the
        // history row.
        val totalSize = dbHelper.getQueryCounts().size

        maxAdView = view.findViewById(R.id.adView)
        maxAdView.setRevenueListener(this)
        overlayer = view.findViewById(R.id.overlayer)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        shortcuts.visibility = View.GONE

        count.text = "$totalSize"

        // Focusing the prompt field does not open the soft keyboard by itself.
        promptEditText.setShowSoftInputOnFocus(false)

        // With no saved queries, the history row is hidden. Any count of 1 or more shows it.
        if (totalSize == 0) {
            history.visibility = View.GONE
        } else {
            history.visibility = View.VISIBLE
        }

        // A purchase hides the remove-ads row and skips loadAd, so no banner request is made.
        if (preferences.getBoolean("isBought", false)) {
            removeAds.visibility = View.GONE
        } else {
            removeAds.visibility = View.VISIBLE
            maxAdView.loadAd()
        }

        // Each listed language has its own asset, and any other code falls back to
        // spark-ideas.json, the same file as "en". Only two characters are compared, so "zh_CN"
        // and "zh_TW" both load ideas-zh-tw.json.
        val jsonData = when (devLang) {
            "en" -> requireContext().assets.open("spark-ideas.json").bufferedReader().use { it.readText() }
            "zh" -> requireContext().assets.open("ideas-zh-tw.json").bufferedReader().use { it.readText() }
            "nl" -> requireContext().assets.open("ideas-nl.json").bufferedReader().use { it.readText() }
            "fr" -> requireContext().assets.open("ideas-fr.json").bufferedReader().use { it.readText() }
            "hi" -> requireContext().assets.open("ideas-hi.json").bufferedReader().use { it.readText() }
            "de" -> requireContext().assets.open("ideas-de.json").bufferedReader().use { it.readText() }
            "ja" -> requireContext().assets.open("ideas-ja.json").bufferedReader().use { it.readText() }
            "ar" -> requireContext().assets.open("ideas-ar.json").bufferedReader().use { it.readText() }
            "es" -> requireContext().assets.open("ideas-es.json").bufferedReader().use { it.readText() }

            "tr" -> requireContext().assets.open("ideas-tr.json").bufferedReader().use { it.readText() }

            "pt" -> requireContext().assets.open("ideas-pt.json").bufferedReader().use { it.readText() }

            "in" -> requireContext().assets.open("ideas-in.json").bufferedReader().use { it.readText() }

            "sv" -> requireContext().assets.open("ideas-sv.json").bufferedReader().use { it.readText() }

            "it" -> requireContext().assets.open("ideas-it.json").bufferedReader().use { it.readText() }

            "hu" -> requireContext().assets.open("ideas-hu.json").bufferedReader().use { it.readText() }

            "da" -> requireContext().assets.open("ideas-da.json").bufferedReader().use { it.readText() }

            "ru" -> requireContext().assets.open("ideas-ru.json").bufferedReader().use { it.readText() }

            "ko" -> requireContext().assets.open("ideas-ko.json").bufferedReader().use { it.readText() }

            "fi" -> requireContext().assets.open("ideas-fi.json").bufferedReader().use { it.readText() }

            else -> requireContext().assets.open("spark-ideas.json").bufferedReader().use { it.readText() }
        }
        val gson = Gson()
        // The JSON must match the Prompts class. A malformed asset throws here and the view is
        // never created.
        val promptsList = gson.fromJson(jsonData, Prompts::class.java)

        // Only the first category is used. An empty prompt_category list throws here, and null
        // prompt_boxes gives an empty carousel.
        val adapterList = ArrayList<PromptBox>()
        var adapter: PromptCarouselAdapter? = null
        promptsList.prompt_category[0].prompt_boxes?.let { adapterList.addAll(it) }

        // The adapter gets the first category's boxes and its type. AdListenerAdapter is given
        // this fragment.
        adapter = PromptCarouselAdapter(
            adapterList,
            AdListenerAdapter(24, this),
            promptsList.prompt_category[0].type
        )

        // chatHistoryList and recyclerView below are the same view, looked up twice by the same
        // id. The second lookup is non-null and adds the horizontal layout manager.
        chatHistoryList?.adapter = adapter

        val promptRepository = PromptRepository.create(requireContext())
        val recyclerView: RecyclerView = view.findViewById(R.id.chatHistoryList)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // Launched in the view's lifecycle scope, so the load is cancelled when the view is
        // destroyed. It is handed the same RecyclerView as the carousel adapter above.
        viewLifecycleOwner.lifecycleScope.launch {
            LoadPopularPromptsCoroutine(this@HomeFragment, promptRepository, view, recyclerView).load()
        }

        // Each button gets its own HomeClickListener with this fragment and a different mode
        // number.
        viewAll.setOnClickListener(HomeClickListener(this, 1))
        sendButton.setOnClickListener(HomeClickListener(this, 2))
        voiceInput.setOnClickListener(HomeClickListener(this, 3))
        removeAds.setOnClickListener(HomeClickListener(this, 4))

        // The focus listener also receives this fragment. The field itself does not open the
        // keyboard on focus.
        promptEditText.setOnFocusChangeListener(PromptFocusListener(2, this))

        return view
    }
}
