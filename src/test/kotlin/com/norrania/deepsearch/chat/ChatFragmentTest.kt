package com.norrania.deepsearch.chat

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.Screens
import com.norrania.deepsearch.Screens.idle
import com.norrania.deepsearch.ui.chat.ChatFragment
import com.norrania.deepsearch.ui.home.HomeFragment
import credits.CreditManager
import db.ChatDbHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import servers.AiServer
import servers.PromptServer
import ui.chat.messages.MessageViewHolder
import java.io.File
import java.time.Duration

/** A new chat with the AI backend (stand-in server `AiServer`). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ChatFragmentTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var ai: AiServer
    private lateinit var prompts: PromptServer
    private lateinit var activity: MainActivity
    private val db by lazy { ChatDbHelper(app, "chats.db", null, 8) }
    private val credits get() = CreditManager(app)

    @Before
    fun setUp() {
        Screens.startServers(app).let { prompts = it.first; ai = it.second }
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit()
        Screens.setOnline(app, true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        ai.stop()
        prompts.stop()
    }

    private fun current(): Fragment = Screens.navHost(activity).primaryNavigationFragment!!

    private fun openChat(prompt: String?): ChatFragment {
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(
            R.id.navigation_chat, Bundle().apply { putString("prompt", prompt) }
        )
        idle()
        return current() as ChatFragment
    }

    private fun request(i: Int): JsonObject = JsonParser.parseString(ai.requests[i]).asJsonObject

    private fun row(chat: ChatFragment, i: Int) = chat.recycler.findViewHolderForAdapterPosition(i) as MessageViewHolder

    private fun send(chat: ChatFragment, text: String) {
        chat.textInputEditText.setText(text)
        chat.sendMsgBtn.performClick()
        idle()
    }

    /** A new chat with the first "Popular prompts" card tapped (its first step shows). */
    private fun openFirstPromptCard(): ChatFragment {
        val chat = openChat(null)
        val cards = chat.requireView().findViewById<RecyclerView>(R.id.promptRecycler)
        Screens.idleUntilTyped { (cards.adapter?.itemCount ?: 0) > 0 }
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        return chat
    }

    private fun click(chat: ChatFragment, id: Int) {
        chat.requireView().findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun questionFromHomeIsAnsweredTypedOutStoredAndCostsOneCredit() {
        val left = credits.getCredits()
        (current() as HomeFragment).openChat("What is the capital of France?", false)
        idle()
        val chat = current() as ChatFragment
        Screens.idleUntilTyped { chat.messages.size == 2 }

        assertEquals("deepseek-chat", request(0).get("model").asString)
        assertEquals("What is the capital of France?", request(0).get("data").asString)
        val reply = chat.messages[1].text
        assertTrue(reply, reply.contains("\"What is the capital of France?\" (6 words"))
        assertEquals("What is the capital of France?", row(chat, 0).messageText.text.toString())
        assertEquals(reply, row(chat, 1).messageText.text.toString())
        val stored = db.getChat(chat.chatId)!!
        assertEquals("What is the capital of France?", stored.title)
        assertEquals(listOf(true, false), stored.messages.map { it.isSentByUser })
        assertEquals(reply, stored.messages[1].text)
        assertEquals(left - 1, credits.getCredits())
    }

    @Test
    fun withoutCreditsOrNetworkNothingIsSent() {
        val chat = openChat(null)
        repeat(credits.getCredits()) { credits.deductCredit("deepseek-chat") }
        send(chat, "Hello")
        assertEquals(
            "com.norrania.deepsearch.ui.paywall.PaywallActivity",
            shadowOf(activity).nextStartedActivity?.component?.className
        )
        chat.preferences.edit().putBoolean("isBought", true).commit()
        send(chat, "Hello")
        assertEquals("Prompts ended for today", ShadowToast.getTextOfLatestToast())

        Screens.setOnline(app, false)
        send(chat, "Hello")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.no_internet_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(ai.requests.isEmpty())
        assertTrue(chat.messages.isEmpty())
    }

    @Test
    fun failedRequestRefundsTheCreditAndFreesSend() {
        val left = credits.getCredits()
        ai.stop()
        val chat = openChat("Are you there?")
        Screens.idleUntilTyped { chat.sendMsgBtn.isEnabled && !chat.isResponding }
        assertEquals(1, chat.messages.size)
        assertEquals(left, credits.getCredits())
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun retryResendsThePreviousQuestionAndCopyShowsTheBanner() {
        val chat = openChat("Tell me a joke")
        Screens.idleUntilTyped { chat.messages.size == 2 }
        val left = credits.getCredits()

        row(chat, 1).retryLayout.performClick()
        Screens.idleUntilTyped { chat.messages.size == 3 }
        assertEquals("Tell me a joke", request(1).get("data").asString)
        assertEquals(3, db.getChat(chat.chatId)!!.messages.size)
        assertEquals(left - 1, credits.getCredits())
        assertTrue(chat.sendMsgBtn.isEnabled)

        row(chat, 2).copyLayout.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(chat.messages[2].text, clipboard.primaryClip!!.getItemAt(0).text.toString())
        val banner = chat.requireView().findViewById<View>(R.id.copiedLayout)
        assertEquals(View.VISIBLE, banner.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, banner.visibility)
    }

    /** A row recycled while a reply is typed into it shows only its new message. */
    @Test
    fun aRowRecycledWhileTheReplyIsTypedShowsItsOwnMessage() {
        val chat = openChat("Tell me a joke")
        Screens.idleUntilTyped { chat.messages.size == 2 }
        val questionRow = row(chat, 0)
        chat.messageAdapter!!.bindViewHolder(questionRow, 1)
        chat.messageAdapter!!.bindViewHolder(questionRow, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("Tell me a joke", questionRow.messageText.text.toString())
    }

    /** A reply that comes after the user left the chat is kept; a failure after leaving crashes nothing. */
    @Test
    fun leavingDuringARequestKeepsTheReplyAndAFailureCrashesNothing() {
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val chat = openChat(null)
        chat.textInputEditText.setText("Still there?")
        chat.sendMsgBtn.performClick()
        nav.navigate(R.id.navigation_more)
        Screens.navHost(activity).executePendingTransactions()
        Screens.idleUntil { db.getChat(chat.chatId)!!.messages.size == 2 }
        nav.popBackStack()
        idle()
        assertEquals(2, chat.recycler.adapter!!.itemCount)
        assertEquals(db.getChat(chat.chatId)!!.messages[1].text, chat.messages[1].text)

        val silent = Screens.silentAiServer(app)
        val thrown = Screens.uncaughtUntilLogged("AIError") {
            row(chat, 1).retryLayout.performClick()
            silent.accept().use {
                nav.popBackStack()
                Screens.navHost(activity).executePendingTransactions()
                silent.close()
            }
        }
        assertNull(chat.activity)
        assertEquals(emptyList<Throwable>(), thrown)
    }

    @Test
    fun modelRenameShareAndReport() {
        val chat = openChat("Hi")
        Screens.idleUntilTyped { chat.messages.size == 2 }
        click(chat, R.id.ai_model_name)
        click(chat, R.id.deepseek_r1)
        assertEquals("deepseek-chat", chat.model)
        assertNotNull(shadowOf(activity).nextStartedActivity)
        chat.preferences.edit().putBoolean("isBought", true).commit()
        click(chat, R.id.deepseek_r1)
        assertEquals("deepseek-reasoner", db.getChat(chat.chatId)!!.gptModel)
        assertEquals("DeepSeek R1", chat.requireView().findViewById<TextView>(R.id.ai_model_name).text.toString())
        send(chat, "Think hard")
        Screens.idleUntilTyped { chat.messages.size == 4 }
        assertEquals("deepseek-reasoner", request(1).get("model").asString)

        click(chat, R.id.menuButton)
        click(chat, R.id.renameChat)
        chat.requireView().findViewById<TextInputEditText>(R.id.ref).setText("Greetings")
        click(chat, R.id.title)
        assertEquals("Greetings", db.getChat(chat.chatId)!!.title)
        assertEquals("Greetings", chat.requireView().findViewById<TextView>(R.id.chat_title_tv).text.toString())

        click(chat, R.id.shareChat)
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Sent by user:true: Think hard"))
        click(chat, R.id.reportChat)
        val report = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", report.selector!!.data.toString())
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT)!!.contains("User message: Hi"))
    }

    @Test
    fun deleteNewChatAndLeavingAnEmptyChat() {
        val chat = openChat("Delete me")
        Screens.idleUntilTyped { chat.messages.size == 2 }
        click(chat, R.id.menuButton)
        click(chat, R.id.deleteChat)
        click(chat, R.id.delete)
        assertNull(db.getChat(chat.chatId))
        assertTrue(current() is HomeFragment)

        val first = openChat(null)
        click(first, R.id.newChat)
        val second = current() as ChatFragment
        assertTrue(second !== first && second.chatId != first.chatId)
        click(second, R.id.leaveChat)
        assertNull(db.getChat(second.chatId))
        assertTrue(current() is HomeFragment)
    }

    @Test
    fun imageQuestionIsAnsweredFromTheImageAndStoredWithIt() {
        val png = File(app.cacheDir, "photo.png")
        app.resources.openRawResource(R.drawable.profile_image).use { png.writeBytes(it.readBytes()) }
        val chat = openChat(null)
        click(chat, R.id.attachImage)
        click(chat, R.id.pickImage)
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, picker.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.data)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        idle()
        send(chat, "What is in this picture?")
        Screens.idleUntilTyped { chat.messages.size == 2 }

        assertTrue(request(0).get("image1").asString.isNotEmpty())
        assertTrue(chat.messages[1].text, chat.messages[1].text.contains("48x48 PNG"))
        val stored = db.getChat(chat.chatId)!!.messages
        assertNotNull(stored[0].image)
        assertEquals(View.GONE, row(chat, 1).imageCard1.visibility)
        assertEquals("gpt-4o-mini", stored[1].gptModel)
        assertTrue(chat.sendMsgBtn.isEnabled)
    }

    @Test
    fun popularPromptStepsFillAndSendTheQuestion() {
        val chat = openFirstPromptCard()
        val step = chat.requireView().findViewById<View>(R.id.stepCard)
        assertEquals(View.VISIBLE, step.visibility)
        step.findViewById<TextInputEditText>(R.id.userInput).setText("cats")
        step.findViewById<View>(R.id.actionButton).performClick()
        idle()
        val choice = chat.requireView().findViewById<View>(R.id.multiChoiceCard)
        assertEquals(View.VISIBLE, choice.visibility)
        val items = choice.findViewById<RecyclerView>(R.id.items)
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        choice.findViewById<View>(R.id.actionButton).performClick()
        Screens.idleUntilTyped { chat.messages.size == 2 }
        assertFalse(chat.messages[0].text.contains("["))
        assertTrue(chat.messages[0].text.contains("cats"))
    }

    /** The picture step keeps the text step's answer for its own placeholder. */
    @Test
    fun textStepThenPictureStepFillsEachPlaceholderWithItsAnswer() {
        val dir = File(app.cacheDir, "caption-prompts").apply { mkdirs() }
        File(dir, "prompts.json").writeText("""{"prompt_category": [{"type": "prompt_carousel_std",
            "main_title": "Popular prompts", "main_subtitle": "", "prompt_boxes": [{"title": "Photo caption",
            "subtitle": "", "emoji": "", "image_url": "", "is_emoji": true,
            "prompt_format": "Write a caption about [0] for the picture [1].", "dialogs": [
            {"dialog_text": "What is the post about?", "dialog_type": "text_input", "multi_choice_items": []},
            {"dialog_text": "Pick the picture", "dialog_type": "image_input", "multi_choice_items": []}]}]}]}""")
        val captions = PromptServer.start(0, dir)
        try {
            app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("prompt_server_url", captions.url()).commit()
            val chat = openFirstPromptCard()
            val step = chat.requireView().findViewById<View>(R.id.stepCard)
            step.findViewById<TextInputEditText>(R.id.userInput).setText("our garden party")
            step.findViewById<View>(R.id.actionButton).performClick()
            idle()
            val picture = chat.requireView().findViewById<View>(R.id.main_layout)
            assertEquals(View.VISIBLE, picture.visibility)
            picture.findViewById<View>(R.id.selectImage).performClick()
            val picker = shadowOf(activity).nextStartedActivity
            shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "party.png"))))
            idle()
            picture.findViewById<View>(R.id.actionButton).performClick()
            idle()
            assertEquals("Write a caption about our garden party for the picture ${chat.fileName}.", chat.textInputEditText.text.toString())
            assertEquals(View.GONE, picture.visibility)
        } finally {
            captions.stop()
        }
    }
}
