package com.norrania.deepsearch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.io.FileOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import servers.AiServer
import servers.PromptServer

/** For the start command and tests: wait for the main looper, describe a screen as text, save a PNG, go on/offline. */
object Screens {
    fun idleUntil(timeoutMs: Long = 10_000, what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Runs what the main looper has queued. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for [condition] (15 s at most), then lets 3 s of app time pass so that a reply is typed out. */
    fun idleUntilTyped(condition: () -> Boolean) {
        idleUntil(15_000, condition = condition)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /** The fragments of the activity's navigation host. */
    fun navHost(activity: FragmentActivity): FragmentManager =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager

    /** Lets [ms] of app time pass (animations, delayed posts) while background threads run. */
    fun settle(ms: Long = 500) = repeat((ms / 50).toInt().coerceAtLeast(1)) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(15)
    }

    /** Starts the stand-in servers (any free port where the given one is taken) and points the app's settings at them. */
    fun startServers(context: Context, promptPort: Int = 0, aiPort: Int = 0): Pair<PromptServer, AiServer> {
        val prompts = File("stubs/servers/prompts")
        val promptServer = runCatching { PromptServer.start(promptPort, prompts) }.getOrElse { PromptServer.start(0, prompts) }
        val aiServer = runCatching { AiServer.start(aiPort) }.getOrElse { AiServer.start(0) }
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("prompt_server_url", promptServer.url()).putString("ai_server_url", aiServer.url()).commit()
        return promptServer to aiServer
    }

    /** Points the app's AI setting at a loopback port that takes requests and never answers; closing it fails them. */
    fun silentAiServer(context: Context): ServerSocket = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).also {
        it.soTimeout = 15_000
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("ai_server_url", "http://127.0.0.1:${it.localPort}/").commit()
    }

    /** Runs [block] and waits until [logTag] is logged once more; returns what other threads threw and left uncaught meanwhile. */
    fun uncaughtUntilLogged(logTag: String, block: () -> Unit): List<Throwable> {
        val thrown = java.util.Collections.synchronizedList(ArrayList<Throwable>())
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            val logged = ShadowLog.getLogsForTag(logTag).size
            block()
            val end = System.currentTimeMillis() + 15_000
            while (ShadowLog.getLogsForTag(logTag).size == logged && System.currentTimeMillis() < end) Thread.sleep(20)
            Thread.sleep(300)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        return ArrayList(thrown)
    }

    /** Wi-Fi (back on after offline), or no network at all (as MainActivity.hasInternetConnection and the billing check see it). */
    fun setOnline(context: Context, online: Boolean) {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        if (!online) return shadowOf(cm).setActiveNetworkInfo(null)
        if (cm.activeNetworkInfo == null) shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Screenshot of a window (activity or dialog) into screenshots/[name].png under -Dscreenshot.dir. */
    fun capture(window: Window, name: String): File {
        val root = window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        var result = -1
        runCatching { PixelCopy.request(window, bitmap, { result = it }, Handler(Looper.getMainLooper())) }
        runCatching { idleUntil(2_000, "PixelCopy") { result != -1 } }
        if (result != PixelCopy.SUCCESS) root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screenshot.dir") ?: "target", "screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> FileOutputStream(f).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    fun describe(view: View): String = StringBuilder().also { describe(view, 0, it) }.toString()

    private fun describe(view: View, depth: Int, out: StringBuilder) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        val id = if ((view.id ushr 24) in 1..0x7f) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        else if (view is TextView && !view.hint.isNullOrEmpty()) out.append(" hint=\"").append(view.hint).append('"')
        if (view is BottomNavigationView) out.append(" items=").append((0 until view.menu.size()).joinToString(prefix = "[", postfix = "]") {
            view.menu.getItem(it).title.toString() + if (view.menu.getItem(it).isChecked) "*" else ""
        })
        out.append('\n')
        if (view is ViewGroup && view !is BottomNavigationView) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
    }

    /** The view on screen with this id name or this text (exact, then contained), searched under [root]. */
    fun find(root: View, target: String): View? {
        val id = root.resources.getIdentifier(target, "id", root.context.packageName)
        val all = ArrayList<View>().also { collect(root, it) }
        val texts = all.filterIsInstance<TextView>()
        return all.firstOrNull { id != 0 && it.id == id } ?: texts.firstOrNull { it.text.toString().equals(target, true) }
            ?: texts.firstOrNull { it.text.contains(target, true) }
    }

    private fun collect(view: View, out: MutableList<View>) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Clicks the view, or the nearest clickable view around it (a row around its label). */
    fun tap(view: View): Boolean {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        return (v ?: view).performClick()
    }
}
