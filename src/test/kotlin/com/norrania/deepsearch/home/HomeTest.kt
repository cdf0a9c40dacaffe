package com.norrania.deepsearch.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.speech.RecognizerIntent
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.Screens
import com.norrania.deepsearch.ui.history.HistoryChatFragment
import com.norrania.deepsearch.ui.home.HomeFragment
import com.norrania.deepsearch.ui.paywall.PaywallActivity
import db.ChatDbHelper
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import servers.AiServer
import servers.PromptServer

/** Home (question, prompt-idea cards and their steps, popular prompts, its other controls). */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var prompts: PromptServer
    private lateinit var ai: AiServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Screens.startServers(app).let { prompts = it.first; ai = it.second }
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit()
        Screens.setOnline(app, true)
        FirebaseAnalytics.loggedEvents.clear()
    }

    @After
    fun tearDown() {
        prompts.stop()
        ai.stop()
    }

    private fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()
    }

    private val nav get() = Navigation.findNavController(activity, R.id.nav_host_fragment)
    private fun navHost() = Screens.navHost(activity)
    private fun home() = navHost().primaryNavigationFragment as HomeFragment
    private fun v(id: Int): View = home().requireView().findViewById(id)
    private fun shown(id: Int) = v(id).visibility == View.VISIBLE
    private fun cards() = v(R.id.chatHistoryList) as RecyclerView
    private fun step(overlay: Int, id: Int): View = v(overlay).findViewById(id)

    private fun tap(view: View) {
        Screens.tap(view)
        Screens.settle(100)
    }

    /** Scrolls the card list until the card shows, then taps it. */
    private fun tapCard(title: String) {
        val card = (0 until cards().adapter!!.itemCount).firstNotNullOf { i ->
            cards().scrollToPosition(i)
            Screens.settle(50)
            Screens.find(cards(), title)
        }
        tap(card)
    }

    private fun answer(overlay: Int, input: Int, text: String) {
        (step(overlay, input) as EditText).setText(text)
        tap(step(overlay, R.id.actionButton))
    }

    private fun openedPrompt(): String? {
        assertEquals(R.id.navigation_chat, nav.currentDestination?.id)
        return nav.currentBackStackEntry?.arguments?.getString("prompt")
    }

    private fun backToHome() {
        nav.popBackStack(R.id.navigation_home, false)
        Screens.settle()
    }

    @Test
    fun sendOpensTheChatWithTheTypedQuestionButNotWithABlankOne() {
        launch()
        tap(v(R.id.sendButton))
        assertEquals(R.id.navigation_home, nav.currentDestination?.id)
        (v(R.id.promptEditText) as EditText).setText("What is a black hole?")
        tap(v(R.id.sendButton))
        assertEquals("What is a black hole?", openedPrompt())
    }

    @Test
    fun cardStepsEnableSendOnAnAnswerGoBackAndFillTheTemplate() {
        launch()
        tapCard("Write a story")
        assertTrue(shown(R.id.editPromptWithSteps))
        assertEquals("Who is the hero of the story?", (step(R.id.editPromptWithSteps, R.id.question) as TextView).text)
        assertFalse(step(R.id.editPromptWithSteps, R.id.actionButton).isEnabled)
        assertFalse(step(R.id.editPromptWithSteps, R.id.backButton).isEnabled)
        (step(R.id.editPromptWithSteps, R.id.userInput) as EditText).setText("  ")
        assertFalse(step(R.id.editPromptWithSteps, R.id.actionButton).isEnabled)
        answer(R.id.editPromptWithSteps, R.id.userInput, "a dragon")
        assertFalse(shown(R.id.editPromptWithSteps))
        assertTrue(shown(R.id.multiChoice))
        assertEquals(View.GONE, step(R.id.multiChoice, R.id.image3).visibility)
        assertFalse(step(R.id.multiChoice, R.id.actionButton).isEnabled)

        tap(step(R.id.multiChoice, R.id.backButton))
        assertTrue(shown(R.id.editPromptWithSteps))
        assertEquals(0, home().currentStep)
        assertTrue(home().selectedItems.isEmpty())
        answer(R.id.editPromptWithSteps, R.id.userInput, "a robot")
        tap(Screens.find(v(R.id.items), "science fiction")!!)
        assertTrue(step(R.id.multiChoice, R.id.actionButton).isEnabled)
        tap(step(R.id.multiChoice, R.id.actionButton))
        assertEquals("Write a short story about a robot in the style of science fiction.", openedPrompt())
    }

    @Test
    fun numberAndLongTextStepsOpenTheChatAndEachCardStartsAfresh() {
        launch()
        tapCard("Plan a trip")
        answer(R.id.editPromptWithSteps, R.id.userInput, "Rome")
        assertEquals(InputType.TYPE_CLASS_NUMBER, (step(R.id.editPromptWithSteps, R.id.userInput) as EditText).inputType)
        answer(R.id.editPromptWithSteps, R.id.userInput, "3")
        assertEquals("Plan a trip of 3 days to Rome.", openedPrompt())

        backToHome()
        tapCard("Improve my text")
        assertTrue(shown(R.id.Background))
        (step(R.id.Background, R.id.longUserInput) as EditText).setText("Hello")
        tap(step(R.id.Background, R.id.clearText))
        assertFalse(step(R.id.Background, R.id.actionButton).isEnabled)
        answer(R.id.Background, R.id.longUserInput, "we meet at 5, not 6")
        assertEquals("Rewrite this text to be clearer and shorter: we meet at 5, not 6", openedPrompt())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun imageStepTakesThePickedPictureIntoTheChat() {
        launch()
        tapCard("Describe a picture")
        assertTrue(shown(R.id.illustrateLayout))
        assertFalse(step(R.id.illustrateLayout, R.id.actionButton).isEnabled)
        // A second pick replaces the first: the chat gets the picture the preview shows.
        val picture = listOf("first.png", "picked.png").map { name ->
            tap(step(R.id.illustrateLayout, R.id.selectImage))
            val pick = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
            val file = File(app.cacheDir, name)
            file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            Screens.settle(100)
            Uri.fromFile(file)
        }.last()
        assertTrue(step(R.id.illustrateLayout, R.id.actionButton).isEnabled)
        tap(step(R.id.illustrateLayout, R.id.actionButton))
        answer(R.id.editPromptWithSteps, R.id.userInput, "my grandma")
        assertEquals("Describe this picture for my grandma.", openedPrompt())
        assertEquals(picture.toString(), nav.currentBackStackEntry?.arguments?.getString("Image"))
    }

    @Test
    fun closeAndTheBackKeyEndTheStepsSoTheNextCardStartsAtItsFirstStep() {
        launch()
        tapCard("Write a story")
        answer(R.id.editPromptWithSteps, R.id.userInput, "a dragon")
        tap(step(R.id.multiChoice, R.id.closeLayout))
        assertFalse(shown(R.id.multiChoice))
        assertEquals(0, home().currentStep)

        tapCard("Write a story")
        answer(R.id.editPromptWithSteps, R.id.userInput, "a cat")
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            home().requireView().dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        }
        Screens.settle(100)
        assertFalse(shown(R.id.multiChoice))
        assertEquals(R.id.navigation_home, nav.currentDestination?.id)
        assertEquals(0, home().currentStep)
        tapCard("Improve my text")
        assertTrue(shown(R.id.Background))

        // A text step after a closed number step takes letters again
        tap(step(R.id.Background, R.id.closeLayout))
        tapCard("Plan a trip")
        answer(R.id.editPromptWithSteps, R.id.userInput, "Rome")
        tap(step(R.id.editPromptWithSteps, R.id.closeLayout))
        tapCard("Write a story")
        assertEquals(InputType.TYPE_CLASS_TEXT, (step(R.id.editPromptWithSteps, R.id.userInput) as EditText).inputType)
    }

    @Test
    fun popularPromptsFromTheServerJoinTheCardsAndRunTheirSteps() {
        launch()
        Screens.idleUntil(what = "popular prompts") { cards().adapter!!.itemCount == 6 }
        assertTrue(prompts.requests.contains("GET /prompts-en.json"))
        tapCard("Explain a topic")
        assertEquals("What topic?", (step(R.id.editPromptWithSteps, R.id.question) as TextView).text)
    }

    @Test
    @Config(qualifiers = "de")
    fun aLanguageTheServerLacksKeepsThatLanguagesOwnIdeas() {
        launch()
        Screens.idleUntil(what = "request") { prompts.requests.contains("GET /prompts-de.json") }
        Screens.settle()
        assertEquals(1, cards().adapter!!.itemCount)
        assertTrue(Screens.find(cards(), "Schreib eine Geschichte") != null)
    }

    @Test
    fun anUnreachableServerLeavesTheIdeasAsTheyAre() {
        prompts.stop()
        launch()
        Screens.settle(1500)
        assertEquals(4, cards().adapter!!.itemCount)
    }

    @Test
    fun historyCountViewAllVoiceRemoveAdsAndTheBanner() {
        launch()
        assertFalse(shown(R.id.history))
        ChatDbHelper(app, "chats.db", null, 8).insertChat("Trip to Rome", "deepseek-chat", null, null)
        launch()
        assertEquals("1", (v(R.id.count) as TextView).text)
        tap(v(R.id.viewAll))
        assertTrue(navHost().fragments.any { it is HistoryChatFragment })

        tap(v(R.id.voiceInput))
        val speech = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.action)
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("tell me a joke"))
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, heard)
        Screens.settle(100)
        assertEquals("tell me a joke", (v(R.id.promptEditText) as EditText).text.toString())
        shadowOf(app as android.app.Application).checkActivities(true)
        tap(v(R.id.voiceInput))
        assertEquals(app.getString(R.string.home_no_voice), ShadowToast.getTextOfLatestToast())

        tap(v(R.id.removeAds))
        assertEquals(PaywallActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        assertTrue(shown(R.id.adView))
        val impression = FirebaseAnalytics.loggedEvents.first { it.first == "ad_impression" }.second
        assertEquals("home_banner", impression.getString("ad_unit_id"))
        assertEquals("USD", impression.getString(FirebaseAnalytics.Param.CURRENCY))
    }

    @Test
    fun aBuyerSeesNoBannerAndNoRemoveAds() {
        app.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE).edit().putBoolean("isBought", true).commit()
        launch()
        assertFalse(shown(R.id.removeAds))
        assertFalse(shown(R.id.adView))
        assertTrue(FirebaseAnalytics.loggedEvents.isEmpty())
    }
}
