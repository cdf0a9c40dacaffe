package com.norrania.deepsearch.history

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.Screens
import com.norrania.deepsearch.Screens.idle
import com.norrania.deepsearch.ui.chat.SavedChatFragment
import com.norrania.deepsearch.ui.history.HistoryChatFragment
import credits.CreditManager
import db.ChatDbHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import servers.AiServer
import ui.chat.messages.SavedMessageViewHolder
import java.io.File
import java.time.Duration

/** History, and a saved chat reopened from it (backend stand-in `AiServer`). */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var ai: AiServer
    private lateinit var activity: MainActivity
    private val db by lazy { ChatDbHelper(app, "chats.db", null, 8) }

    @Before
    fun setUp() {
        ai = AiServer.start(0)
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("ai_server_url", ai.url()).commit()
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit()
        Screens.setOnline(app, true)
    }

    @After
    fun tearDown() {
        ai.stop()
    }

    private fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /** A stored chat with one question and its answer; returns its id. */
    private fun seed(title: String, question: String = "Q of $title", answer: String = "A of $title"): Long {
        val id = db.insertChat(title, "deepseek-chat", null, null)
        db.insertMessage(id, question, null, null, null, null, true, "deepseek-chat")
        db.insertMessage(id, answer, null, null, null, null, false, "deepseek-chat")
        return id
    }

    private fun navHost() = Screens.navHost(activity)

    private fun history(): HistoryChatFragment? = navHost().fragments.filterIsInstance<HistoryChatFragment>().firstOrNull()

    private fun openHistory(): HistoryChatFragment {
        activity.findViewById<View>(R.id.viewAll).performClick()
        idle()
        return history()!!
    }

    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    private fun rows(h: HistoryChatFragment) = h.requireView().findViewById<RecyclerView>(R.id.historyRecyclerView)

    private fun visible(root: View, id: Int) = root.findViewById<View>(id).visibility == View.VISIBLE

    private fun openSaved(h: HistoryChatFragment, position: Int): SavedChatFragment {
        click(rows(h).findViewHolderForAdapterPosition(position)!!.itemView, R.id.opn_layout)
        return navHost().primaryNavigationFragment as SavedChatFragment
    }

    private fun savedRow(chat: SavedChatFragment, i: Int): SavedMessageViewHolder {
        chat.recycler.scrollToPosition(i)
        idle()
        return chat.recycler.findViewHolderForAdapterPosition(i) as SavedMessageViewHolder
    }

    private fun send(chat: SavedChatFragment, text: String) {
        chat.requireView().findViewById<TextInputEditText>(R.id.savedInput).setText(text)
        chat.sendSavedBtn.performClick()
        idle()
    }

    /** Picks a small PNG from the gallery through the saved chat's attach panel. */
    private fun attachPicture(chat: SavedChatFragment) {
        click(chat.requireView(), R.id.attachBtn)
        click(chat.requireView(), R.id.attachGallery)
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        val png = File(app.cacheDir, "dot.png")
        File("src/main/res/drawable/history_dot.png").copyTo(png, true)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        idle()
    }

    private fun request(i: Int): JsonObject = JsonParser.parseString(ai.requests[i]).asJsonObject

    private fun clipboard() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun historyShowsSixChatsUntilBoughtAndClosesByButtonBackKeyOrNewChat() {
        (1..7).forEach { seed("Chat $it") }
        launch()
        var h = openHistory()
        assertEquals(6, rows(h).adapter!!.itemCount)
        assertTrue(visible(h.requireView(), R.id.upgradeLayout))
        click(h.requireView(), R.id.closeBtn)
        assertNull(history())

        app.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE).edit().putBoolean("isBought", true).commit()
        h = openHistory()
        assertEquals(7, rows(h).adapter!!.itemCount)
        assertFalse(visible(h.requireView(), R.id.upgradeLayout))
        idle()
        h.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        h.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertNull(history())

        click(openHistory().requireView(), R.id.newChatBtn)
        assertNull(history())
    }

    @Test
    fun historyWithoutChatsShowsTheEmptyState() {
        launch()
        val root = openHistory().requireView()
        assertTrue(visible(root, R.id.emptyStateLayout))
        assertFalse(visible(root, R.id.historyRecyclerView))
        assertFalse(visible(root, R.id.upgradeLayout))
    }

    @Test
    fun rowMenuRenamesCopiesSharesAndDeletesAfterConfirmation() {
        val older = seed("Older")
        val newer = seed("Newer")
        launch()
        val h = openHistory()
        val root = h.requireView()
        fun menu() = click(rows(h).findViewHolderForAdapterPosition(0)!!.itemView, R.id.more_button)

        menu()
        assertTrue(visible(root, R.id.deleteButtonContainer) && visible(root, R.id.close_button))
        click(root, R.id.edit_text)
        assertTrue(visible(root, R.id.top_panel))
        root.findViewById<TextInputEditText>(R.id.chat_title_et).setText("Renamed")
        click(root, R.id.actionButton)
        assertEquals("Renamed", db.getChat(newer)!!.title)
        assertFalse(visible(root, R.id.top_panel) || visible(root, R.id.close_button))
        assertEquals("Renamed", rows(h).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.chatTitle).text)

        menu()
        click(root, R.id.copy_text)
        assertTrue(clipboard().contains("Q of Newer") && clipboard().contains("A of Newer"))

        menu()
        click(root, R.id.share_text)
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("A of Newer"))
        assertTrue(db.getChat(newer) != null)

        menu()
        click(root, R.id.delete_text)
        assertTrue(visible(root, R.id.miniLayout))
        click(root, R.id.off)
        assertNull(db.getChat(newer))
        assertEquals(listOf(older), db.getAllChats().map { it.id })
        assertTrue(visible(root, R.id.mudengan))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(visible(root, R.id.mudengan))
    }

    @Test
    fun savedChatContinuesWithStoredRepliesResendCopyAndRegenerate() {
        val id = seed("Kotlin", "What is Kotlin?", "A language.")
        launch()
        val chat = openSaved(openHistory(), 0)
        assertEquals("Kotlin", chat.requireView().findViewById<TextView>(R.id.chatName).text)
        assertEquals(2, chat.recycler.adapter!!.itemCount)

        send(chat, "And Java?")
        Screens.idleUntilTyped { db.getChat(id)!!.messages.size == 4 }
        assertEquals("And Java?", request(0)["data"].asString)
        assertEquals(3, request(0)["messages"].asJsonArray.size())
        val reply = db.getChat(id)!!.messages[3]
        assertTrue(!reply.isSentByUser && reply.text.contains("\"And Java?\""))
        assertEquals(reply.text, savedRow(chat, 3).messageText.text.toString())
        assertTrue(chat.sendSavedBtn.isEnabled)

        savedRow(chat, 3).resendButton.performClick()
        Screens.idleUntilTyped { db.getChat(id)!!.messages.size == 5 }
        assertEquals("And Java?", request(1)["data"].asString)

        savedRow(chat, 4).copyButton.performClick()
        idle()
        assertEquals(db.getChat(id)!!.messages[4].text, clipboard())
        assertTrue(visible(chat.requireView(), R.id.toastLayout))

        savedRow(chat, 1).regenerateButton.performClick()
        Screens.idleUntilTyped { db.getChat(id)!!.messages.size == 6 }
        assertEquals("What is Kotlin?", request(2)["data"].asString)
    }

    @Test
    fun savedChatAsksAboutAnAttachedImage() {
        val id = seed("Pictures")
        launch()
        val chat = openSaved(openHistory(), 0)
        attachPicture(chat)

        send(chat, "What is in it?")
        Screens.idleUntil { db.getChat(id)!!.messages.size == 4 }
        assertEquals("gpt-4o", request(0)["model"].asString)
        assertFalse(request(0)["image1"].isJsonNull)
        val stored = db.getChat(id)!!.messages
        assertTrue(stored[2].image != null && stored[3].text.contains("16x16 PNG"))

        // A row recycled while the reply is typed into it shows only its new message, and a reply
        // bound into a row that showed the picture shows no attachment.
        val replyRow = savedRow(chat, 3)
        chat.adapter!!.bindViewHolder(replyRow, 2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("What is in it?", replyRow.messageText.text.toString())
        assertTrue(replyRow.attachmentsLayout.visibility == View.VISIBLE)
        chat.adapter!!.bindViewHolder(replyRow, 3)
        assertEquals(View.GONE, replyRow.attachmentsLayout.visibility)
    }

    /** Leaving a saved chat while its request runs crashes nothing when the request then fails. */
    @Test
    fun leavingASavedChatDuringARequestCrashesNothingWhenItFails() {
        seed("Leaving")
        launch()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        fun leave() {
            nav.popBackStack()
            navHost().executePendingTransactions()
        }
        var chat = openSaved(openHistory(), 0)
        ai.stop()
        assertEquals(emptyList<Throwable>(), Screens.uncaughtUntilLogged("AIError") { savedRow(chat, 1).resendButton.performClick() })
        leave()
        idle()
        assertNull(chat.activity)

        chat = openSaved(openHistory(), 0)
        attachPicture(chat)
        val silent = Screens.silentAiServer(app)
        val thrown = Screens.uncaughtUntilLogged("Error analyzing image :") {
            send(chat, "What is in it?")
            silent.accept().use {
                leave()
                silent.close()
            }
        }
        assertNull(chat.activity)
        assertEquals(emptyList<Throwable>(), thrown)
    }

    @Test
    fun savedChatIsRenamedAndDeletedFromInside() {
        val id = seed("Old name")
        launch()
        val chat = openSaved(openHistory(), 0)
        val root = chat.requireView()
        click(root, R.id.renameBtn)
        root.findViewById<TextInputEditText>(R.id.renameInput).setText("New name")
        click(root, R.id.renameSave)
        assertEquals("New name", db.getChat(id)!!.title)
        assertEquals("New name", root.findViewById<TextView>(R.id.chatName).text.toString())
        assertFalse(visible(root, R.id.renamePanel))

        click(root, R.id.deleteBtn)
        assertTrue(visible(root, R.id.deletePanel))
        click(root, R.id.deleteConfirm)
        assertNull(db.getChat(id))
        assertFalse(navHost().primaryNavigationFragment is SavedChatFragment)
    }

    @Test
    fun failedReplyRefundsTheCreditAndReenablesSending() {
        val id = seed("Offline")
        launch()
        val chat = openSaved(openHistory(), 0)
        val before = CreditManager(app).getCredits()
        ai.stop()
        send(chat, "Anyone there?")
        Screens.idleUntilTyped { chat.sendSavedBtn.isEnabled }
        assertEquals(before, CreditManager(app).getCredits())
        assertTrue(ShadowToast.getTextOfLatestToast() != null)
        assertEquals(3, db.getChat(id)!!.messages.size)
    }

    @Test
    fun sendingWithoutCreditsOpensThePaywall() {
        seed("Spent")
        launch()
        val chat = openSaved(openHistory(), 0)
        repeat(CreditManager(app).getCredits()) { CreditManager(app).deductCredit() }
        send(chat, "One more?")
        assertEquals("com.norrania.deepsearch.ui.paywall.PaywallActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(ai.requests.isEmpty())
    }
}
