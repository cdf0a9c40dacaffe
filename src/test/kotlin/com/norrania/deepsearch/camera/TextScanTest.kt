package com.norrania.deepsearch.camera

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.google.mlkit.vision.text.TextRecognition
import com.norrania.deepsearch.MainActivity
import com.norrania.deepsearch.R
import com.norrania.deepsearch.Screens
import com.norrania.deepsearch.ui.chat.ChatFragment
import com.norrania.deepsearch.ui.history.HistoryChatFragment
import com.norrania.deepsearch.ui.textRecognition.CameraFragment
import org.junit.After
import db.ChatDbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File

/** Text recognition from the camera (camera-device and ML Kit stand-ins). */
@RunWith(RobolectricTestRunner::class)
class TextScanTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        System.clearProperty("camera.image")
    }

    /** A photo of [text] in the plain dot font the recognizer reads, written where the camera looks. */
    private fun point(text: String) {
        val s = 6
        val glyphs = TextRecognition.GLYPHS.associate { it[0] to it.substring(1) }
        val image = BufferedImage((text.length * 6 + 2) * s, 10 * s, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color.WHITE; fillRect(0, 0, image.width, image.height); color = java.awt.Color.BLACK }
            .also { g -> text.forEachIndexed { col, c -> glyphs[c]?.forEachIndexed { i, dot -> if (dot == '1') g.fillRect((1 + col * 6 + i % 5) * s, (1 + i / 5) * s, s, s) } } }
        val file = File(app.cacheDir, "photo.png")
        javax.imageio.ImageIO.write(image, "png", file)
        System.setProperty("camera.image", file.path)
    }

    private fun current(): Fragment = Screens.navHost(activity).primaryNavigationFragment!!

    @Test
    fun aBuyerScansTextFromAChatAndGetsItBackInTheChatInput() {
        point("HELLO 42")
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.idle()
        app.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE).edit().putBoolean("isBought", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.navigation_chat)
        Screens.idle()
        val chat = current() as ChatFragment

        chat.requireView().findViewById<View>(R.id.scanText).performClick()
        Screens.idle()
        assertTrue(current() is CameraFragment)
        assertEquals("chat", app.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE).getString("from", null))

        Screens.idleUntil(20_000) { current() === chat && chat.view != null }
        assertEquals("HELLO 42", chat.textInputEditText.text.toString())
    }

    /** Refused permissions keep the chat, new or saved, open with a notice instead of the camera. */
    @Test
    fun refusedPermissionsKeepTheChatOpenWithANotice() {
        val db = ChatDbHelper(app, "chats.db", null, 8)
        val saved = db.insertChat("Saved", "deepseek-chat", null, null)
        db.insertMessage(saved, "Read this", null, null, null, null, true, "deepseek-chat")
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        /** Opens the app anew (one permission request at a time), taps the chat's scan button and refuses both permissions. */
        fun scanAndRefuse(button: Int, open: () -> Unit) {
            activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            Screens.idle()
            app.getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE).edit().putBoolean("isBought", true).commit()
            open()
            Screens.idle()
            val chat = current()
            chat.requireView().findViewById<View>(button).performClick()
            Screens.idle()
            // The system's permission screen answers "deny" for each permission asked
            val request = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                .first { it.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
            val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_DENIED }))
            Screens.idle()
            assertSame(chat, current())
            assertEquals("Please Accept all the permissions", ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
        }

        scanAndRefuse(R.id.scanText) { Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(R.id.navigation_chat) }
        scanAndRefuse(R.id.cameraBtn) {
            activity.findViewById<View>(R.id.viewAll).performClick()
            Screens.idle()
            val history = Screens.navHost(activity).fragments.filterIsInstance<HistoryChatFragment>().first()
            val rows = history.requireView().findViewById<RecyclerView>(R.id.historyRecyclerView)
            rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.opn_layout).performClick()
        }
    }
}
