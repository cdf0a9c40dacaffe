package com.norrania.deepsearch.ui.chat

import com.norrania.deepsearch.ui.textRecognition.CameraFragment
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.AttachClickListener
import app.chat.SaveChatNameClickListener
import app.chat.ErrorHandlingCoroutine
import app.chat.SavedChatImageAnalysisCoroutine
import app.chat.RefreshIfActiveCoroutine
import app.chat.ResetSendButtonCoroutine
import app.chat.SendSavedChatFileCoroutine
import app.chat.requestResponseCoroutine
import app.chat.sendSavedChatPromptCoroutine
import app.chat.ToggleLayoutListener
import app.platform.adapters.TaggedDispatcher
import com.google.android.material.textfield.TextInputEditText
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.ChatModel
import com.norrania.deepsearch.data.Message
import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.data.RequestModel
import credits.CreditManager
import db.ChatDbHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.chat.messages.ActionClickListener
import ui.chat.messages.SavedChatAdapter
import java.util.Random

/**
 * A saved chat reopened from History (argument "chatId"): its messages, and sending, resending,
 * attaching, renaming and deleting in it.
 */
class SavedChatFragment : Fragment() {

    lateinit var chat: ChatModel
    val chatId: Long get() = chat.id
    var model: String = "deepseek-chat"
    val messages = ArrayList<Messages>()
    lateinit var recycler: RecyclerView
    var adapter: SavedChatAdapter? = null
    lateinit var dbHelper: ChatDbHelper
    lateinit var creditManager: CreditManager
    lateinit var preferences: SharedPreferences
    lateinit var sendSavedBtn: View
    lateinit var input: TextInputEditText

    /** Credits left for the chat's model. */
    val credits: Int?
        get() = creditManager.creditsFor(model)

    var isSending = false
    var isAwaitingReply: Boolean
        get() = isSending
        set(value) { isSending = value }
    /** Name of an attached file, and its text, which is sent after the prompt. */
    var attachedFileName = ""
    var promptSuffix = ""
    /** Gallery images picked for the next message. */
    val attachments = ArrayList<Any>()

    /** True while a reply is being typed out. */
    var isTyping = false
    var uiHandler: Handler? = Handler(Looper.getMainLooper())
    /** Posted when a reply starts being typed out: shows the end of the chat. */
    val scrollToEnd = Runnable { if (messages.isNotEmpty()) recycler.scrollToPosition(messages.size - 1) }

    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
            TaggedDispatcher(13, this) as ActivityResultCallback<Map<String, Boolean>>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_saved_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        preferences = requireActivity().getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)
        dbHelper = ChatDbHelper(requireContext(), "chats.db", null, 8)
        creditManager = CreditManager(requireContext())
        chat = dbHelper.getChat(requireArguments().getLong("chatId")) ?: ChatModel(0L, "", emptyList(), model, null, null)
        model = chat.gptModel
        messages.clear()
        messages.addAll(chat.messages)

        val overlay = view.findViewById<FrameLayout>(R.id.savedOverlay)
        val attachPanel = view.findViewById<ConstraintLayout>(R.id.attachPanel)
        val renamePanel = view.findViewById<ConstraintLayout>(R.id.renamePanel)
        val deletePanel = view.findViewById<ConstraintLayout>(R.id.deletePanel)
        val renameInput = view.findViewById<TextInputEditText>(R.id.renameInput)
        view.findViewById<TextView>(R.id.chatName).text = chat.title
        input = view.findViewById(R.id.savedInput)
        CameraFragment.receiveScannedText(this, input)
        sendSavedBtn = view.findViewById(R.id.sendSavedBtn)
        recycler = view.findViewById(R.id.savedRecycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        adapter = SavedChatAdapter(viewLifecycleOwner, messages, dbHelper, Pair(this, view), this).also { it.animateTyping = false }
        recycler.adapter = adapter
        if (messages.isNotEmpty()) recycler.scrollToPosition(messages.size - 1)

        sendSavedBtn.setOnClickListener { onSendClicked() }
        view.findViewById<View>(R.id.attachBtn).setOnClickListener(ToggleLayoutListener(attachPanel, 1))
        view.findViewById<View>(R.id.attachGallery).setOnClickListener(AttachClickListener(attachPanel, this))
        view.findViewById<View>(R.id.attachFile).setOnClickListener(AttachClickListener(this, attachPanel))
        view.findViewById<View>(R.id.cameraBtn).setOnClickListener {
            permissionLauncher.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA))
        }
        view.findViewById<View>(R.id.renameBtn).setOnClickListener {
            renameInput.setText(view.findViewById<TextView>(R.id.chatName).text)
            overlay.visibility = View.VISIBLE
            renamePanel.visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.renameSave).setOnClickListener(SaveChatNameClickListener(this, renameInput, view, renamePanel, overlay))
        view.findViewById<View>(R.id.deleteBtn).setOnClickListener {
            overlay.visibility = View.VISIBLE
            deletePanel.visibility = View.VISIBLE
        }
        view.findViewById<View>(R.id.deleteConfirm).setOnClickListener(ActionClickListener(deletePanel, overlay, this, 2))
        val closePanels = View.OnClickListener {
            overlay.visibility = View.GONE
            renamePanel.visibility = View.GONE
            deletePanel.visibility = View.GONE
        }
        view.findViewById<View>(R.id.deleteCancel).setOnClickListener(closePanels)
        overlay.setOnClickListener(closePanels)
    }

    private fun onSendClicked() {
        val text = input.text.toString().trim()
        if (text.isEmpty() || isSending) return
        if (!MainActivity.hasInternetConnection(requireContext())) {
            showNoInternetDialog()
        } else if (credits != 0 || preferences.getBoolean("isBought", false)) {
            sendPrompt(text)
        } else {
            hideKeyboard()
            findNavController().navigate(R.id.subscriptionFragment)
        }
    }

    /** Adds the user's message, then asks the backend (about the attached images, if any). */
    private fun sendPrompt(text: String) {
        isSending = true
        sendSavedBtn.isClickable = false
        sendSavedBtn.isEnabled = false
        creditManager.deductCredit(model)
        val images = ArrayList(attachments)
        attachments.clear()
        val bitmaps = images.take(2).map { loadBitmap(it as Uri) }
        val file = attachedFileName.ifEmpty { null }
        val userMessage = Messages(Random().nextLong(), chatId, text, bitmaps.getOrNull(0), bitmaps.getOrNull(1), null, file, true, model)
        messages.add(userMessage)
        dbHelper.addMessage(chatId, text, userMessage.image, userMessage.image2, null, file, true, model)
        input.setText("")
        view?.findViewById<TextView>(R.id.attachedLabel)?.text = ""
        adapter?.animateTyping = true
        adapter?.notifyDataSetChanged()
        recycler.scrollToPosition(messages.size - 1)
        lifecycleScope.launch(Dispatchers.IO) {
            if (images.isNotEmpty()) {
                SavedChatImageAnalysisCoroutine(this@SavedChatFragment, text, images).invoke()
            } else if (promptSuffix.isNotEmpty()) {
                try {
                    SendSavedChatFileCoroutine(this@SavedChatFragment, text).invoke()
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        handleRequestError(e)
                        resetSendButton()
                    }
                }
            } else {
                sendSavedChatPromptCoroutine(text)
            }
        }
    }

    /** Asks again for a reply to an earlier message (resend, regenerate); a text request costs a credit. */
    fun launchMessageUpdate(message: Messages, isImage: Boolean) {
        if (!isImage) creditManager.deductCredit(model)
        lifecycleScope.launch(Dispatchers.IO) { requestResponseCoroutine(isImage, message) }
    }

    /** The AI backend's reply to [text] in this chat, or null. Runs off the main thread. */
    fun sendToApi(text: String): String? =
        ChatFragment.ask(requireContext(), RequestModel(model, text, null, null, "", "", history()))

    private fun history(): List<Message> = ChatFragment.historyOf(messages)

    fun refreshIfActive() = RefreshIfActiveCoroutine(this).invoke()

    fun handleRequestError(e: Exception) = ErrorHandlingCoroutine(this, e).invoke()

    fun resetSendButton() = ResetSendButtonCoroutine(this).invoke()

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    fun showNoInternetDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.no_internet_title)
            .setMessage(R.string.no_internet_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun loadBitmap(uri: Uri): Bitmap? =
        requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == 1) {
            attachments.addAll(ChatFragment.pickedUris(data))
        } else if (requestCode == 555) {
            val uri = data.data ?: return
            attachedFileName = ChatFragment.displayName(requireContext(), uri)
            promptSuffix = ChatFragment.attachedText(requireContext(), uri)
        }
        view?.findViewById<TextView>(R.id.attachedLabel)?.text =
            if (attachments.isNotEmpty()) getString(R.string.images_attached, attachments.size) else attachedFileName
    }

    companion object {
        @JvmStatic
        fun fetchReply(chat: SavedChatFragment, text: String): String? = chat.sendToApi(text)

        /** The backend's answer to [prompt] about the given images (Uris). Throws IOException. */
        @JvmStatic
        fun analyzeImages(chat: SavedChatFragment, prompt: String, attachments: ArrayList<Any>): String =
            ChatFragment.askAboutImages(chat.requireContext(), "gpt-4o", prompt, attachments.map { it as Uri }, chat.history())
    }
}
