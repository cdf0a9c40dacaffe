/*
 * Defers one of many calls in a Runnable. Each constructor stores an integer task type and up to
 * four arguments in untyped slots. run() switches on the type, casts the slots and passes them on.
 * Type 0 posts event data over HTTPS, types 1 to 15 forward to static helpers, and any other type
 * finishes a chat reply on a ChatFragment. A type must be paired with slot contents of the
 * expected classes, or run() fails with a ClassCastException.
 */
package app.task

import app.events.HttpSender
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.g0_2
import com.applovin.impl.h2
import com.applovin.impl.i
import com.applovin.impl.l2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.c_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.google.android.ump.FormError
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.C7
import com.inmobi.media.Mc
import com.inmobi.media.N4
import com.inmobi.media.Nc
import com.inmobi.media.f6
import com.inmobi.media.h
import com.inmobi.media.m6
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.ChatFragment

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.Random

import javax.net.ssl.HttpsURLConnection

import org.json.JSONObject

class DeferredCallRunnable : Runnable {
    // Selects which deferred call run() performs; the four slots hold its arguments.
    val taskType: Int
    /**
     * Slot order in the constructors often differs from parameter order. run() reads slots by
     * name, so what matters is which slot an argument lands in, not where it appears in the call.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(controller: a1_2?, adView: com.applovin.impl.adview.a_2?, activity: Activity?, text: String?) {
        // Type 5 keeps the four arguments in slots one to four, in order.
        this.taskType = 5
        this.first = controller
        this.second = adView
        this.third = activity
        this.fourth = text
    }

    constructor(handler: i?, callback: i.b_2?, text: String?, text2: String?) {
        // Type 7 puts the second string in slot two and the callback in slot three.
        this.taskType = 7
        this.first = handler
        this.third = callback
        this.fourth = text
        this.second = text2
    }

    /**
     * In this generic form the second parameter goes to slot four and the third to slot two, so
     * callers pass (first, fourth, second, third, type).
     */
    constructor(first: Any?, fourth: Any?, second: Any?, third: Any?, taskType: Int) {
        this.taskType = taskType
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }

    /**
     * When the third argument is statically a String, Kotlin picks this overload as more specific,
     * so that argument lands in slot four instead of slot two.
     */
    constructor(first: Any?, second: Any?, fourth: String?, third: Any?, taskType: Int) {
        this.taskType = taskType
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    constructor(url: String?, sdk: k_2?, imageView: ImageView?, uri: Uri?) {
        // Type 14 keeps the URL in slot four, which run() passes first to ImageViewUtils.e.
        this.taskType = 14
        this.fourth = url
        this.first = sdk
        this.second = imageView
        this.third = uri
    }

    constructor(key: String?, target: C7?, json: JSONObject?, extra: String?) {
        // Type 1 puts the key in slot four, the target in slot one, the extra string in slot two
        // and the JSON in slot three.
        this.taskType = 1
        this.fourth = key
        this.first = target
        this.third = json
        this.second = extra
    }

    /**
     * Each branch casts the slots to the types its call expects. A nullable cast accepts null,
     * while a non-null cast such as this.first as C7 throws on null.
     */
    override fun run() {
        when (this.taskType) {
            0 -> {
                val url = this.fourth as String?
                val requestParam = this.second as String?
                val eventData = this.third as String?
                this.first as HttpSender
                // These are declared outside try so that finally can close whatever was opened
                // before a failure.
                var inputStream: BufferedInputStream? = null
                var outputStream: BufferedOutputStream? = null
                var connection: HttpsURLConnection? = null
                // Posts the event data and logs the first part of a 200 response.
                try {
                    connection = URL(url).openConnection() as HttpsURLConnection
                    // When configureConnection returns false, nothing is sent and only the cleanup
                    // in finally runs.
                    if (HttpSender.configureConnection(connection, requestParam)) {
                        outputStream = BufferedOutputStream(connection.outputStream)
                        // A null eventData makes !! throw NullPointerException, a
                        // RuntimeException, which is caught and logged below.
                        outputStream.write(eventData!!.toByteArray())
                        outputStream.flush()
                        Log.d("f", "Sending the event data: $eventData")
                        val responseCode = connection.responseCode
                        Log.d("f", "Response code received : $responseCode")
                        if (responseCode == 200) {
                            // A single read fills this buffer, so at most the first 1024 bytes of
                            // the body are logged.
                            val buffer = ByteArray(1024)
                            inputStream = BufferedInputStream(connection.inputStream)
                            inputStream.read(buffer)
                            Log.d("f", "Response received: " + String(buffer))
                        }
                    }
                } catch (e: RuntimeException) {
                    Log.e("f", "Error in sendData: ", e)
                } catch (e: IOException) {
                    Log.e("f", "Error in sendData: ", e)
                } finally {
                    // Streams that were never opened are passed as null.
                    HttpSender.closeQuietly(inputStream, outputStream, connection)
                }
            }
            1 -> {
                // Type 1 reorders the slots into the call's argument order: slot four, one, three,
                // then two.
                val json = this.third as JSONObject?
                val text = this.second as String?
                C7.a(this.fourth as String?, this.first as C7, json, text)
            }
            2 -> {
                Mc.b(this.first as h, this.fourth as AdConfig, this.second as Nc, this.third as N4)
            }
            3 -> {
                m6.a(this.first as m6, this.second as Context, this.fourth as String?, this.third as f6)
            }
            4 -> {
                // Type 4 passes the JSON last, after the text from slot four.
                val json = this.third as JSONObject?
                val text = this.fourth as String?
                InMobiSdk.a(this.first as Context, this.second as SdkInitializationListener, text, json)
            }
            5 -> {
                a1_2.b(this.first as a1_2, this.second as com.applovin.impl.adview.a_2, this.third as Activity, this.fourth as String?)
            }
            6 -> {
                h2.e(this.first as h2, this.second as Activity, this.third as AppLovinFullscreenAdViewObserver, this.fourth as ViewGroup)
            }
            7 -> {
                val text = this.fourth as String?
                val text2 = this.second as String?
                i.a(this.first as i, this.third as i.b_2, text, text2)
            }
            8 -> {
                l2.r(this.first as AppLovinAdViewEventListener, this.fourth as AppLovinAd, this.second as AppLovinAdView, this.third as AppLovinAdViewDisplayErrorCode)
            }
            9 -> {
                MaxFullscreenAdImpl.g(this.first as MaxFullscreenAdImpl, this.fourth as Activity, this.second as Context, this.third as com.applovin.impl.h)
            }
            10 -> {
                MaxFullscreenAdImpl.d(this.first as MaxFullscreenAdImpl, this.fourth as String?, this.second as String?, this.third as Activity)
            }
            11 -> {
                // The consent object from slot one is passed third, after the slot-two and
                // slot-three values, and the form error from slot four is passed last.
                val consent = this.first as com.applovin.impl.privacy.cmp.a_2
                val formError = this.fourth as FormError?
                com.applovin.impl.privacy.cmp.a_2.g(this.second as g0_2, this.third as com.applovin.impl.privacy.cmp.a_2.a_3, consent, formError)
            }
            12 -> {
                val map = this.second as Map<*, *>?
                EventServiceImpl.b(this.first as EventServiceImpl, this.fourth as String?, map, this.third as Map<*, *>?)
            }
            13 -> {
                c_2.b(this.first as c_2, this.fourth as File?, this.second as c_2.c_3, this.third as c_2.a_2)
            }
            14 -> {
                ImageViewUtils.e(this.fourth as String?, this.first as k_2, this.second as ImageView?, this.third as Uri?)
            }
            15 -> {
                z1_2.a(this.first as z1_2, this.fourth as String?, this.second as y1_2, this.third as JSONObject?)
            }
            else -> {
                // For any type outside 0 to 15, slot one is a ChatFragment, slot two its message
                // list, slot three its RecyclerView and slot four the reply text. One random id is
                // shared by both message objects built below.
                val random = Random().nextLong()
                val chatFragment = this.first as ChatFragment

                // ✅ Set loading state false
                chatFragment.preferences.edit().putBoolean("isLoading", false).apply()

                val messages = Messages(random, chatFragment.chatId, this.fourth as String, null, null, null, null, false, chatFragment.model)
                // messages2 copies the id and text of messages. Only messages2 is added to the
                // list, while messages.text is what is stored in the database under the fragment's
                // chat id.
                val messages2 = Messages(random, chatFragment.chatId, messages.text, null, null, null, null, false, chatFragment.model)

                // If slot two is null, the !! on the next line throws NullPointerException before
                // anything is added or stored.
                val chatMessages = this.second as ArrayList<Messages?>?
                chatMessages!!.add(messages2)

                chatFragment.dbHelper.insertMessage(chatFragment.chatId, messages.text, null, null, null, null, false, chatFragment.model)

                chatMessages.indexOf(messages)
                // Slot three must be non-null, but its adapter may be null, in which case no
                // refresh happens.
                val adapter = (this.third as RecyclerView?)!!.adapter

                // A full data-set refresh redraws every row, not just the appended message.
                adapter?.notifyDataSetChanged()

                // ✅ Re-enable the send button
                chatFragment.sendMsgBtn.isClickable = true
                // The button is made both clickable and enabled, so it responds to taps again
                // after a reply.
                chatFragment.sendMsgBtn.isEnabled = true
            }
        }
    }
}
