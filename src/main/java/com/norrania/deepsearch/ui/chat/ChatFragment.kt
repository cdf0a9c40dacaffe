package com.norrania.deepsearch.ui.chat

import com.norrania.deepsearch.ui.textRecognition.CameraFragment
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatActivityResultCallback
import app.chat.ChatMenuClickListener
import app.chat.ChatActionClickListener
import app.chat.ChatOverlayClickListener
import app.chat.ChoiceSelectedCallback
import app.chat.NewChatImageAnalysisCoroutine
import app.chat.PromptClickHandler
import app.chat.PromptEditClickListener
import app.chat.PromptSubmitClickListener
import app.chat.SendNewChatFileCoroutine
import app.chat.ToggleLayoutListener
import app.chat.loadPromptsCoroutine
import app.chat.resendNewChatMessageCoroutine
import app.chat.sendNewChatPromptCoroutine
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.Dialog
import com.norrania.deepsearch.data.Message
import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.data.PromptBox
import com.norrania.deepsearch.data.RequestModel
import com.norrania.deepsearch.data.ResponseModel
import credits.CreditManager
import db.ChatDbHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ui.chat.messages.MessageAdapter
import ui.chat.messages.MultiChoiceAdapter
import java.io.IOException
import java.util.Random
import kotlin.jvm.internal.Ref

/**
 * A new chat (destination navigation_chat, arguments "prompt" and "Image"): the prompt is sent to
 * the AI backend at the "ai_server_url" setting, replies are typed out and both sides are stored
 * in chats.db.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ChatFragment : Fragment() {

    var chatId: Long = 0L
    var model: String = "deepseek-chat"
    var selectedModel: String
        get() = model
        set(value) { model = value }
    val messages = ArrayList<Messages>()
    lateinit var recycler: RecyclerView
    var messageAdapter: MessageAdapter? = null
    lateinit var dbHelper: ChatDbHelper
    lateinit var creditManager: CreditManager
    lateinit var preferences: SharedPreferences

    /** The credits left for the chosen model's kind. */
    val credits: Int
        get() = creditManager.creditsFor(model)

    lateinit var sendMsgBtn: View
    var isResponding = false
    var sending: Boolean
        get() = isResponding
        set(value) { isResponding = value }
    var busy: Boolean
        get() = isResponding
        set(value) { isResponding = value }

    // Guided-prompt state; isLoading marks that the image step has been answered.
    var isLoading = false
    var currentStep = 0
    val selectedItems: MutableList<String> = ArrayList()
    val promptAnswers: MutableList<String>
        get() = selectedItems

    var fileName = ""
    val selectedFiles: MutableList<Uri> = ArrayList()
    var isAttachmentSelected = false
    var attachmentPath = ""
    var promptSuffix = ""
    var inputEnabled = true

    lateinit var overlayer: View
    lateinit var textInputEditText: TextInputEditText
    var actionButton: View? = null
    var genreTitle: CharSequence? = null

    var typing = false
    val typingHandler = Handler(Looper.getMainLooper())
    val typingRunnable: Runnable = object : Runnable {
        override fun run() {
            if (typing && messages.isNotEmpty()) {
                recycler.scrollToPosition(messages.size - 1)
                typingHandler.postDelayed(this, 100)
            }
        }
    }

    val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ChatActivityResultCallback(this, 0) as ActivityResultCallback<Map<String, Boolean>>
    )
    val pickFileLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ChatActivityResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_chat, container, false)
        preferences = requireActivity().getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)
        dbHelper = ChatDbHelper(requireContext(), "chats.db", null, 8)
        creditManager = CreditManager(requireContext())
        return root
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        val prompt = arguments?.getString("prompt")
        val fresh = chatId == 0L
        if (fresh) {
            // A chat opened from an expert card carries that card's name and picture.
            val persona = preferences.getBoolean("Talk to an Expert", false)
            chatId = dbHelper.insertChat(
                if (prompt.isNullOrBlank()) getString(R.string.new_chat) else prompt.take(50), model,
                if (persona) preferences.getString("MsgImgUrl", null) else null,
                if (persona) preferences.getString("promptTitle", null) else null
            )
            arguments?.getString("Image")?.let { selectedFiles.add(Uri.parse(it)) }
        }
        recycler = root.findViewById(R.id.chatRecycler)
        textInputEditText = root.findViewById(R.id.textInputEditText)
        sendMsgBtn = root.findViewById(R.id.sendMsgBtn)
        overlayer = root.findViewById(R.id.overlayer)
        root.findViewById<TextView>(R.id.chat_title_tv).text = dbHelper.findChat(chatId)?.title
        root.findViewById<TextView>(R.id.ai_model_name).text =
            if (model.contains("reasoner")) "DeepSeek R1" else "DeepSeek"

        recycler.layoutManager = LinearLayoutManager(requireContext())
        messageAdapter = MessageAdapter(viewLifecycleOwner, messages, dbHelper, root, this)
        recycler.adapter = messageAdapter

        sendMsgBtn.setOnClickListener(ChatActionClickListener(this, 0))
        root.findViewById<View>(R.id.newChat).setOnClickListener(ChatActionClickListener(this, 1))
        root.findViewById<View>(R.id.scanText).setOnClickListener(ChatActionClickListener(this, 2))
        val attachCard = root.findViewById<ConstraintLayout>(R.id.attachCard)
        root.findViewById<View>(R.id.attachImage).setOnClickListener(ToggleLayoutListener(attachCard, 1))
        root.findViewById<View>(R.id.pickImage).setOnClickListener(ChatActionClickListener(this, 3))
        root.findViewById<View>(R.id.pickGallery).setOnClickListener(ChatOverlayClickListener(attachCard, this, 0))
        root.findViewById<View>(R.id.pickFile).setOnClickListener(ChatOverlayClickListener(this, attachCard, 1))
        root.findViewById<View>(R.id.reportChat).setOnClickListener(ChatActionClickListener(this, 4))
        root.findViewById<View>(R.id.shareChat).setOnClickListener(ChatActionClickListener(this, 5))
        root.findViewById<View>(R.id.leaveChat).setOnClickListener(ChatActionClickListener(this, 6))

        val modelMenu = root.findViewById<ConstraintLayout>(R.id.modelMenu)
        root.findViewById<View>(R.id.ai_model_name).setOnClickListener(ToggleLayoutListener(modelMenu, 1))
        root.findViewById<View>(R.id.deepseek_v3).setOnClickListener(ChatMenuClickListener(modelMenu, this, root))
        root.findViewById<View>(R.id.deepseek_r1).setOnClickListener(ChatMenuClickListener(this, modelMenu, root))

        val chatMenu = root.findViewById<ConstraintLayout>(R.id.chatMenu)
        root.findViewById<View>(R.id.menuButton).setOnClickListener(ToggleLayoutListener(chatMenu, 1))
        root.findViewById<View>(R.id.renameChat).setOnClickListener(ChatMenuClickListener(chatMenu, root, this))
        root.findViewById<View>(R.id.deleteChat).setOnClickListener(ChatMenuClickListener(root, chatMenu, this))
        overlayer.setOnClickListener(
            ChatOverlayClickListener(this, root.findViewById<ConstraintLayout>(R.id.start_new_chat_layout), 7)
        )

        val promptRecycler = root.findViewById<RecyclerView>(R.id.promptRecycler)
        viewLifecycleOwner.lifecycleScope.launch {
            loadPromptsCoroutine(this@ChatFragment, com.norrania.deepsearch.data.PromptRepository.create(requireContext()), root, promptRecycler)
        }

        onMessagesUpdated(messages)
        CameraFragment.receiveScannedText(this, textInputEditText)
        if (fresh && !prompt.isNullOrBlank()) {
            textInputEditText.setText(prompt)
            sendMsgBtn.performClick()
        }
    }

    /** Sends the typed text (with any picked images or file) and starts the reply. */
    fun sendMessage() {
        val text = textInputEditText.text.toString().trim()
        if (text.isEmpty()) {
            sendMsgBtn.alpha = 1f
            sendMsgBtn.isClickable = true
            sendMsgBtn.isEnabled = true
            return
        }
        val images = selectedFiles.take(2).map { loadBitmap(it) }
        val file = if (isAttachmentSelected) fileName else null
        val message = Messages(
            Random().nextLong(), chatId, text, images.getOrNull(0), images.getOrNull(1), null, file, true, model
        )
        messages.add(message)
        dbHelper.insertMessage(chatId, text, message.image, message.image2, null, file, true, model)
        if (messages.size == 1 && arguments?.getString("prompt").isNullOrBlank()) {
            dbHelper.renameChat(text.take(50), chatId)
            view?.findViewById<TextView>(R.id.chat_title_tv)?.text = text.take(50)
        }
        creditManager.deductCredit(model)
        isResponding = true
        messageAdapter?.typingEnabled = true
        textInputEditText.setText("")
        hideKeyboard()
        messageAdapter?.notifyDataSetChanged()
        onMessagesUpdated(messages)

        val uris = ArrayList(selectedFiles.map { it.toString() })
        selectedFiles.clear()
        val withFile = isAttachmentSelected
        lifecycleScope.launch(Dispatchers.IO) {
            when {
                uris.isNotEmpty() -> NewChatImageAnalysisCoroutine(this@ChatFragment, text, uris).analyze()
                withFile -> try {
                    SendNewChatFileCoroutine(this@ChatFragment, text).run()
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        android.widget.Toast.makeText(requireContext(), e.message.toString(), android.widget.Toast.LENGTH_SHORT).show()
                        creditManager.refundCredit()
                        messageAdapter?.typingEnabled = false
                        messageAdapter?.notifyDataSetChanged()
                        onMessagesUpdated(messages)
                    }
                } finally {
                    promptSuffix = ""
                    isResponding = false
                    withContext(Dispatchers.Main) {
                        sendMsgBtn.isClickable = true
                        sendMsgBtn.isEnabled = true
                    }
                }
                else -> sendNewChatPromptCoroutine(this@ChatFragment, text)
            }
        }
    }

    fun submitPrompt() = sendMsgBtn.performClick()

    /** Asks the AI backend for a reply to text, with the chat so far; null when it gave none. */
    fun requestAiResponse(text: String): String? =
        ask(RequestModel(model, text, null, null, "", "", history()))

    fun fetchResponse(text: String): String? = requestAiResponse(text)

    /** Asks the AI backend about the images at uris (at most two). */
    fun analyzeImage(text: String, uris: ArrayList<String>): String =
        askAboutImages(requireContext(), "gpt-4o-mini", text, uris.map { Uri.parse(it) }, history())

    private fun history(): List<Message> = historyOf(messages)

    private fun ask(request: RequestModel): String? = ask(requireContext(), request)

    companion object {
        private val client = OkHttpClient()
        private val gson = Gson()

        /** The conversation so far, as the AI backend reads it. */
        fun historyOf(messages: List<Messages>): List<Message> =
            messages.toList().map { Message(if (it.isSentByUser) "user" else "assistant", it.text) }

        /** The backend's answer (model [model]) to [text] about the images at [uris] (at most two). Throws IOException. */
        fun askAboutImages(context: Context, model: String, text: String, uris: List<Uri>, history: List<Message>): String {
            val images = uris.take(2).map {
                val bytes = context.contentResolver.openInputStream(it)?.use { s -> s.readBytes() }
                    ?: throw IOException("Cannot read $it")
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
            return ask(context, RequestModel(model, text, images.getOrNull(0), images.getOrNull(1), "", "", history))
                ?: throw IOException("No reply")
        }

        /** The file's display name, or the last segment of its uri. */
        fun displayName(context: Context, uri: Uri): String =
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            } ?: uri.lastPathSegment ?: ""

        /** The items a picker returned: every item of its clip, else its one uri. */
        fun pickedUris(data: Intent): List<Uri> =
            data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } } ?: listOfNotNull(data.data)

        /** An attached file's text, put after the question so that the model reads it. */
        fun attachedText(context: Context, uri: Uri): String =
            "\n\n" + (context.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) } ?: "")

        /** Posts request to the AI backend (the "ai_server_url" setting); the reply's text, or null. */
        fun ask(context: Context, request: RequestModel): String? {
            val body = gson.toJson(request).toRequestBody("application/json".toMediaType())
            val url = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("ai_server_url", context.getString(R.string.ai_server_url))
            val call = Request.Builder().url(url + "chat").post(body).build()
            client.newCall(call).execute().use { response ->
                if (!response.isSuccessful) throw IOException("AI server error ${response.code}")
                val reply = gson.fromJson(response.body?.string(), ResponseModel::class.java)
                return reply?.data?.choices?.firstOrNull()?.message?.content
            }
        }
    }

    suspend fun sendRequest(isImage: Boolean, message: Messages, messages: ArrayList<Messages>, recycler: RecyclerView) =
        resendNewChatMessageCoroutine(isImage, this, message, messages, recycler)

    fun onMessagesUpdated(list: List<Messages>) {
        sendMsgBtn.alpha = if (sendMsgBtn.isEnabled) 1f else 0.5f
        if (list.isNotEmpty()) recycler.scrollToPosition(list.size - 1)
    }

    fun updateMessages(list: List<Messages>) = onMessagesUpdated(list)

    /** Drops the answers from the current step on, so that step can be answered again. */
    fun resetSteps() {
        while (selectedItems.size > currentStep) selectedItems.removeAt(selectedItems.size - 1)
    }

    fun updateSelection() {
        textInputEditText.setSelection(textInputEditText.text?.length ?: 0)
        textInputEditText.requestFocus()
    }

    /** Shows the card of the guided prompt's current step. */
    fun showDialog(steps: List<Dialog>, box: PromptBox) {
        if (currentStep == 0) {
            selectedItems.clear()
            isLoading = false
        }
        val step = steps[currentStep]
        val root = requireView()
        val template = Ref.ObjectRef<String>().apply { element = box.prompt_format }
        val card: ConstraintLayout = root.findViewById(
            when (step.dialog_type) {
                "multi_choice" -> R.id.multiChoiceCard
                "image_input" -> R.id.main_layout
                else -> R.id.stepCard
            }
        )
        card.findViewById<TextView>(R.id.tittle).text = box.title
        card.findViewById<TextView>(R.id.question).text = step.dialog_text
        val button = card.findViewById<TextView>(R.id.actionButton)
        val close = card.findViewById<ImageView>(R.id.closeLayout)
        when (step.dialog_type) {
            "multi_choice" -> {
                val answer = Ref.ObjectRef<String>().apply { element = "" }
                val items = step.multi_choice_items
                button.alpha = 0.5f
                button.isEnabled = false
                val list = card.findViewById<RecyclerView>(R.id.items)
                list.layoutManager = LinearLayoutManager(requireContext())
                list.adapter = MultiChoiceAdapter(items, ChoiceSelectedCallback(items, answer, button, 0))
                button.setOnClickListener(
                    PromptClickHandler(this, answer, steps.size, template, card, steps, box, 0)
                )
                close.setOnClickListener(ChatOverlayClickListener(this, card, 5))
            }
            "image_input" -> {
                actionButton = button
                genreTitle = box.title
                card.findViewById<TextView>(R.id.genre_title_tv).text = genreTitle
                card.findViewById<View>(R.id.selectImage).setOnClickListener(ChatActionClickListener(this, 3))
                button.alpha = 0.5f
                button.isEnabled = false
                button.setOnClickListener(PromptSubmitClickListener(this, steps.size, template, card, steps, box, 0))
                close.setOnClickListener(ChatOverlayClickListener(this, card, 3))
            }
            "long_text_input" -> {
                val input = card.findViewById<TextInputEditText>(R.id.userInput)
                input.text?.clear()
                button.setOnClickListener(
                    PromptClickHandler(this, input, steps.size, template, card, steps, box, 1)
                )
                close.setOnClickListener(ChatOverlayClickListener(this, card, 6))
            }
            else -> {
                val input = card.findViewById<TextInputEditText>(R.id.userInput)
                input.text?.clear()
                input.inputType = if (step.dialog_type == "number_input") android.text.InputType.TYPE_CLASS_NUMBER
                else android.text.InputType.TYPE_CLASS_TEXT
                button.setOnClickListener(PromptEditClickListener(this, input, steps.size, template as Ref.ObjectRef<String?>, card, steps, box, 0))
                close.setOnClickListener(ChatOverlayClickListener(this, card, if (step.dialog_type == "number_input") 4 else 2))
            }
        }
        card.visibility = View.VISIBLE
    }

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun showNoInternetDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.no_internet_title)
            .setMessage(R.string.no_internet_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** Before leaving for another screen: an empty chat is not kept. */
    fun onLeaveChat() {
        if (dbHelper.getChat(chatId)?.messages?.isEmpty() == true) dbHelper.deleteChat(chatId)
        hideKeyboard()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != android.app.Activity.RESULT_OK || data == null) return
        when (requestCode) {
            1 -> {
                selectedFiles.addAll(pickedUris(data))
                selectedFiles.lastOrNull()?.let { fileName = displayName(it) }
            }
            555 -> data.data?.let { uri ->
                fileName = displayName(uri)
                isAttachmentSelected = true
                promptSuffix = attachedText(requireContext(), uri)
            }
        }
    }

    private fun displayName(uri: Uri): String = displayName(requireContext(), uri)

    private fun loadBitmap(uri: Uri): Bitmap? = try {
        requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}
