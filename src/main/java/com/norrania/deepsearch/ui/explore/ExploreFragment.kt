package com.norrania.deepsearch.ui.explore

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChoiceSelectedCallback
import app.chat.PromptClickHandler
import app.chat.PromptSubmitClickListener
import app.chat.TitleTextWatcher
import app.platform.adapters.TaggedDispatcher
import com.google.android.material.textfield.TextInputEditText
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.Dialog
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.data.PromptCategory
import com.norrania.deepsearch.data.PromptRepository
import explore.FetchPromptsCoroutine
import explore.HideOverlayClickListener
import explore.ParseCategoryCoroutine
import explore.PromptTextClickListener
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ui.chat.messages.MultiChoiceAdapter

/**
 * The Explore tab: category tabs and prompt cards from the prompt server (the local prompt ideas
 * are shown until it answers). A card runs its question steps in the `stepLayout` overlay and the
 * filled prompt opens the chat.
 */
class ExploreFragment : Fragment() {

    var currentStep: Int = 0
    val selectedItems = ArrayList<String>()
    // True once an image step has an attachment, so the chat is opened with it.
    var isLoading: Boolean? = null
    var query: String = ""
    var promptCategories: List<PromptCategory>? = null
    val selectedUris = ArrayList<Uri>()
    var fileName: String? = null
    lateinit var overlayer: View
    var actionButton: TextView? = null
    val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        TaggedDispatcher(14, this).onActivityResult(it)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_explore, container, false)
        overlayer = view.findViewById(R.id.overlayer)
        val promptBoxes = view.findViewById<RecyclerView>(R.id.promptRecyclerview)
        val promptCats = view.findViewById<RecyclerView>(R.id.categoryTabs)
        promptCats.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // The first tab is "Talk to an Expert", whose circle cards sit three to a row.
        promptBoxes.layoutManager = GridLayoutManager(requireContext(), 3)
        val stepLayout = view.findViewById<ConstraintLayout>(R.id.stepLayout)
        val button = stepLayout.findViewById<TextView>(R.id.actionButton)
        stepLayout.findViewById<EditText>(R.id.userInput).addTextChangedListener(TitleTextWatcher(button, 9))
        stepLayout.findViewById<EditText>(R.id.longUserInput).addTextChangedListener(TitleTextWatcher(button, 10))

        val repository = PromptRepository.create(requireContext())
        val localJson = requireContext().assets.open("spark-ideas.json").bufferedReader().use { it.readText() }
        viewLifecycleOwner.lifecycleScope.launch {
            ParseCategoryCoroutine(0, this@ExploreFragment, 0, promptBoxes, localJson)
            FetchPromptsCoroutine(this@ExploreFragment, 0, repository, 0, promptBoxes, promptCats)
        }
        return view
    }

    fun setHeader(title: String?, subtitle: String?, index: Int, source: Int) {
        view?.findViewById<TextView>(R.id.tvTitle)?.text = title
        view?.findViewById<TextView>(R.id.subTitle)?.text = subtitle
    }

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    // Shows the step overlay for dialog[currentStep], with the input its dialog_type asks for.
    fun showDialog(dialog: List<Dialog>, item: PromptBox) {
        // A card without steps (an expert) opens the chat on its prompt as it is.
        if (dialog.isEmpty()) return openChat(item.prompt_format, false)
        val promptFormat = Ref.ObjectRef<String>()
        promptFormat.element = item.prompt_format
        val step = dialog[currentStep]
        val type = step.dialog_type
        val layout = requireView().findViewById<ConstraintLayout>(R.id.stepLayout)
        val button = layout.findViewById<TextView>(R.id.actionButton)
        val userInput = layout.findViewById<TextInputEditText>(R.id.userInput)
        val longUserInput = layout.findViewById<EditText>(R.id.longUserInput)
        val items = layout.findViewById<RecyclerView>(R.id.items)
        val selectImage = layout.findViewById<TextView>(R.id.selectImage)
        val close = layout.findViewById<View>(R.id.closeLayout)
        layout.findViewById<TextView>(R.id.emoji).text = item.emoji
        layout.findViewById<TextView>(R.id.tittle).text = item.title
        layout.findViewById<TextView>(R.id.subTittle).text = "${currentStep + 1}/${dialog.size}"
        layout.findViewById<TextView>(R.id.question).text = step.dialog_text
        actionButton = button
        button.alpha = 0.5f
        button.isEnabled = false
        userInput.text?.clear()
        longUserInput.text?.clear()
        userInput.inputType = if (type == "number_input") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT
        userInput.visibility = if (type == "text_input" || type == "number_input") View.VISIBLE else View.GONE
        longUserInput.visibility = if (type == "long_text_input") View.VISIBLE else View.GONE
        items.visibility = if (type == "multi_choice") View.VISIBLE else View.GONE
        selectImage.visibility = if (type == "image_input") View.VISIBLE else View.GONE
        when (type) {
            "long_text_input" -> {
                button.setOnClickListener(PromptClickHandler(this, longUserInput, dialog.size, promptFormat, layout, dialog, item, 3))
                close.setOnClickListener(HideOverlayClickListener(this, layout, 2))
            }
            "multi_choice" -> {
                val answer = Ref.ObjectRef<String>()
                answer.element = ""
                items.layoutManager = LinearLayoutManager(requireContext())
                items.adapter = MultiChoiceAdapter(step.multi_choice_items, ChoiceSelectedCallback(step.multi_choice_items, answer, button, 1))
                button.setOnClickListener(PromptClickHandler(this, answer, dialog.size, promptFormat, layout, dialog, item, 2))
                close.setOnClickListener(HideOverlayClickListener(layout, this, 1))
            }
            "image_input" -> {
                selectImage.text = fileName ?: getString(R.string.select_image)
                selectImage.setOnClickListener {
                    filePickerLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).apply { setType("image/*") })
                }
                if (selectedUris.isNotEmpty()) showAttachment()
                button.setOnClickListener(PromptSubmitClickListener(this, dialog.size, promptFormat, layout, dialog, item, 1))
                close.setOnClickListener(HideOverlayClickListener(layout, this, 4))
            }
            else -> {
                button.setOnClickListener(PromptTextClickListener(this, userInput, dialog.size, promptFormat, layout, dialog, item, 0))
                close.setOnClickListener(HideOverlayClickListener(this, layout, if (type == "number_input") 3 else 0))
            }
        }
        layout.visibility = View.VISIBLE
        overlayer.visibility = View.VISIBLE
    }

    // After a file pick (TaggedDispatcher kind 14): name the file and let the step go on.
    fun showAttachment() {
        view?.findViewById<TextView>(R.id.selectImage)?.text = fileName ?: selectedUris.last().toString()
        actionButton?.alpha = 1.0f
        actionButton?.isEnabled = true
    }

    fun openChat(text: String, isImage: Boolean) {
        val bundle = Bundle()
        bundle.putString("prompt", text)
        if (isImage) {
            bundle.putString("Image", selectedUris[0].toString())
        }
        // The next card starts a fresh flow.
        isLoading = false
        currentStep = 0
        selectedItems.clear()
        selectedUris.clear()
        fileName = null
        findNavController().navigate(R.id.navigation_chat, bundle)
    }
}
