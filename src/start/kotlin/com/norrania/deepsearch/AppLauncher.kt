package com.norrania.deepsearch

import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The start command (no *Test suffix, so surefire skips it; run by RunApp): starts the stand-in servers,
 * launches MainActivity as a new user would, prints the screen and writes screenshots, then runs the
 * steps of -Dapp.script=FILE, one a line: tap <id name|text>, type <id name> <text>, swipe <id name>, back, wait [ms],
 * show, shot <name>, relaunch (close the app and start it again), alarm (the daily sale alarm goes off),
 * notification (tap the latest notification), pick <file> (the picker the app opened returns that file),
 * offline / online (the network goes / comes back).
 * Lines starting with # are comments.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    private var toast: Toast? = null
    private var outside: Intent? = null

    @Test
    fun run() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Screens.setOnline(app, true)
        startServers()
        launch(Intent(app, MainActivity::class.java))
        follow()
        show("start")
        val script = System.getProperty("app.script")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }.orEmpty()
        script.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            println(">>> $line")
            step(line.substringBefore(' '), line.substringAfter(' ', ""))
            Screens.settle()
            follow()
            if (stack.isEmpty()) return println("(the app has closed)")
            if (!line.startsWith("shot")) show(null)
        }
    }

    private fun startServers() {
        val (promptServer, aiServer) = Screens.startServers(app, 8765, 8766)
        println("Prompt server ${promptServer.url()}, AI server ${aiServer.url()}")
    }

    private val top get() = stack.last().get()

    private fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && owner(it.context) == top }.reversed()

    private fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    private fun step(verb: String, arg: String) {
        when (verb) {
            "tap" -> (dialogs().map { it.window!!.decorView } + top.window.decorView).firstNotNullOfOrNull { Screens.find(it, arg) }
                ?.let { Screens.tap(it) } ?: println("(nothing shows \"$arg\")")
            "type" -> (Screens.find(top.window.decorView, arg.substringBefore(' ')) as? EditText)?.setText(arg.substringAfter(' '))
                ?: println("(no text field ${arg.substringBefore(' ')})")
            "back" -> {
                val target = dialogs().firstOrNull()
                for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                    val event = KeyEvent(action, KeyEvent.KEYCODE_BACK)
                    if (target != null) target.dispatchKeyEvent(event) else top.dispatchKeyEvent(event)
                }
            }
            "swipe" -> (Screens.find(top.window.decorView, arg) as? RecyclerView)?.run {
                scrollBy(if (canScrollHorizontally(1)) width else 0, if (canScrollVertically(1)) height else 0)
            } ?: println("(no list $arg)")
            "pick" -> outside?.takeIf { it.action in listOf(Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT) }?.let {
                outside = null
                shadowOf(top).receiveResult(it, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(arg).absoluteFile)))
            } ?: println("(no picker is open)")
            "wait" -> Screens.settle(arg.toLongOrNull() ?: 2000)
            "show" -> {}
            "shot" -> show(arg.ifEmpty { "shot" })
            "relaunch" -> {
                closeAll()
                Screens.settle(1500)
                launch(Intent(app, MainActivity::class.java))
                follow()
            }
            "alarm" -> shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.firstOrNull()
                ?.operation?.send() ?: println("(no alarm is set)")
            "offline", "online" -> Screens.setOnline(app, verb == "online")
            "notification" -> app.getSystemService(NotificationManager::class.java).let { manager ->
                manager.activeNotifications.lastOrNull()?.let {
                    if (it.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(it.tag, it.id)
                    it.notification.contentIntent?.send()
                } ?: println("(no notification)")
            }
            else -> println("(unknown step $verb)")
        }
    }

    /** Closes every activity: only the top one is resumed, those below were paused and stopped when the next started. */
    private fun closeAll() {
        if (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).destroy()
    }

    private fun launch(intent: Intent) {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) closeAll()
        stack.lastOrNull()?.pause()
        @Suppress("UNCHECKED_CAST")
        stack.add(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup())
        if (stack.size > 1) stack[stack.size - 2].stop()
        Screens.settle()
    }

    /** Starts what the app started (its own activities), and closes what it finished. */
    private fun follow() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            val own = intent.component?.className?.let { runCatching { Class.forName(it) }.getOrNull() }
            if (own != null && Activity::class.java.isAssignableFrom(own)) launch(intent)
            else {
                outside = intent
                println("(opens outside the app: ${intent.action} ${intent.data ?: intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.data
                    ?: intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.joinToString() ?: ""})")
            }
        }
        val finished = stack.filter { it.get().isFinishing }
        for (c in finished) {
            val wasTop = c == stack.last()
            stack.remove(c)
            if (wasTop) c.pause().stop() else c.stop()
            c.destroy()
            if (wasTop && stack.isNotEmpty()) stack.last().restart().resume()
        }
        Screens.settle()
        if (finished.isNotEmpty()) follow()
    }

    private fun show(shot: String?) {
        println("=== ${top.javaClass.simpleName} ===")
        print(Screens.describe(top.findViewById<View>(android.R.id.content)))
        val shown = dialogs()
        shown.forEach { println("=== dialog ${it.javaClass.simpleName} ==="); print(Screens.describe(it.window!!.decorView)) }
        ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let { toast = it; println("(toast: ${ShadowToast.getTextOfLatestToast()})") }
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
            println("(notification: ${it.extras.getCharSequence("android.title")} - ${it.extras.getCharSequence("android.text")})")
        }
        if (shot == null) return
        println("Screenshot: " + Screens.capture(top.window, shot))
        shown.forEachIndexed { i, d -> println("Screenshot: " + Screens.capture(d.window!!, "$shot-dialog${i + 1}")) }
    }
}
