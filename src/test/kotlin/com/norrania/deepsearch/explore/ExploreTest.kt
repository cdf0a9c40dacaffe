package com.norrania.deepsearch.explore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servers.AiServer
import servers.PromptServer

/** Explore's categories and cards from the prompt server's stand-in, and a card opening the chat. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var prompts: PromptServer
    private lateinit var ai: AiServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Screens.startServers(app).let { prompts = it.first; ai = it.second }
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit()
        Screens.setOnline(app, true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.navigation_explore
        Screens.idleUntil(what = "the server's categories") { text(R.id.tvTitle) == "Talk to an Expert" && tabs().size > 1 }
    }

    @After
    fun tearDown() {
        prompts.stop()
        ai.stop()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
    private fun rv(id: Int) = activity.findViewById<RecyclerView>(id)
    private fun item(id: Int, i: Int) = rv(id).findViewHolderForAdapterPosition(i)!!.itemView
    private fun tabs() = (0 until (rv(R.id.categoryTabs).adapter?.itemCount ?: 0)).map {
        item(R.id.categoryTabs, it).findViewById<TextView>(R.id.titleView).text.toString()
    }
    private fun step() = activity.findViewById<View>(R.id.stepLayout)

    private fun click(view: View) {
        view.performClick()
        Screens.settle(200)
    }

    private fun chooseTab(position: Int) = click(item(R.id.categoryTabs, position))

    private fun answer(text: String) {
        step().findViewById<TextView>(R.id.userInput).text = text
        click(step().findViewById(R.id.actionButton))
    }

    private fun chat(): Pair<Int?, android.os.Bundle?> {
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        return nav.currentDestination?.id to nav.currentBackStackEntry?.arguments
    }

    @Test
    fun browseShowsTheTabsAndTheCardsOfTheChosenCategoryInTheirStyle() {
        assertEquals(listOf("Talk to an Expert", "Talk to an Expert", "Popular prompts", "Writing", "Photos", "Ideas"), tabs())
        assertTrue(prompts.requests.contains("GET /prompts.json"))
        val expert = item(R.id.promptRecyclerview, 0)
        assertEquals(View.VISIBLE, expert.findViewById<View>(R.id.cardView_circle).visibility)
        assertEquals("Talk to a\nChef", expert.findViewById<TextView>(R.id.titleText).text.toString())

        chooseTab(3)
        assertEquals("Writing", text(R.id.tvTitle))
        assertEquals("Texts in a few steps", text(R.id.subTitle))
        val card = item(R.id.promptRecyclerview, 0)
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.standardLayout).visibility)
        assertEquals("Write a poem", card.findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals(View.VISIBLE, item(R.id.categoryTabs, 3).findViewById<View>(R.id.selectedTitleView).visibility)

        chooseTab(4)
        val slide = item(R.id.promptRecyclerview, 0)
        assertEquals(View.VISIBLE, slide.findViewById<View>(R.id.textContainer).visibility)
        assertEquals("Describe a photo", slide.findViewById<TextView>(R.id.titleTextSlider).text.toString())

        chooseTab(5)
        assertEquals(View.VISIBLE, item(R.id.promptRecyclerview, 0).findViewById<View>(R.id.ctaLayout).visibility)
    }

    @Test
    fun anExpertCardOpensTheChatOnItsPromptAsThatExpert() {
        chooseTab(1)
        click(item(R.id.promptRecyclerview, 1))

        val (destination, args) = chat()
        assertEquals(R.id.navigation_chat, destination)
        assertEquals("You are a lawyer. Help me understand a contract.", args?.getString("prompt"))
        val prefs = app.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("Talk to an Expert", false))
        assertEquals("Lawyer", prefs.getString("promptTitle", null))
    }

    @Test
    fun aSteppedCardAsksItsQuestionsAndOpensTheChatOnTheFilledPrompt() {
        chooseTab(3)
        click(item(R.id.promptRecyclerview, 0))
        assertEquals(View.VISIBLE, step().visibility)
        assertEquals("What is the poem about?", step().findViewById<TextView>(R.id.question).text.toString())
        answer("the sea")

        assertEquals("Which mood?", step().findViewById<TextView>(R.id.question).text.toString())
        assertTrue(!step().findViewById<View>(R.id.actionButton).isEnabled)
        click(step().findViewById<RecyclerView>(R.id.items).findViewHolderForAdapterPosition(1)!!.itemView)
        click(step().findViewById(R.id.actionButton))

        val (destination, args) = chat()
        assertEquals(R.id.navigation_chat, destination)
        assertEquals("Write a sad poem about the sea.", args?.getString("prompt"))
        assertEquals(null, args?.getString("Image"))
    }

    @Test
    fun anImageStepTakesThePickedFileAndTheChatGetsIt() {
        chooseTab(4)
        click(item(R.id.promptRecyclerview, 0))
        assertTrue(!step().findViewById<View>(R.id.actionButton).isEnabled)
        click(step().findViewById(R.id.selectImage))
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/photo/7")))
        Screens.settle(200)
        assertTrue(step().findViewById<View>(R.id.actionButton).isEnabled)
        click(step().findViewById(R.id.actionButton))

        assertEquals("Who is it for?", step().findViewById<TextView>(R.id.question).text.toString())
        answer("my mom")
        val (destination, args) = chat()
        assertEquals(R.id.navigation_chat, destination)
        assertEquals("Describe this photo for my mom.", args?.getString("prompt"))
        assertEquals("content://media/photo/7", args?.getString("Image"))
    }

    @Test
    fun closingAStepStartsTheNextCardFromItsFirstQuestion() {
        chooseTab(3)
        click(item(R.id.promptRecyclerview, 1))
        step().findViewById<TextView>(R.id.longUserInput).text = "A long text."
        click(step().findViewById(R.id.actionButton))
        assertEquals("How many sentences?", step().findViewById<TextView>(R.id.question).text.toString())
        click(step().findViewById(R.id.closeLayout))
        assertEquals(View.GONE, step().visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.overlayer).visibility)

        click(item(R.id.promptRecyclerview, 0))
        assertEquals("What is the poem about?", step().findViewById<TextView>(R.id.question).text.toString())
    }
}
