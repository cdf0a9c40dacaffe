/*
 * Binds chat messages into rows that all use one layout, and draws user and bot messages
 * differently in the same MessageViewHolder. User rows show their attachments and, on the last
 * message, animated typing dots. Bot rows show the reply, and the newest reply is typed out
 * character by character in a coroutine stored on the holder. While that typing runs, the adapter
 * marks the ChatFragment as typing and posts its typingRunnable, then clears both when the typing
 * ends. Each bind also attaches new MessageActionListener instances to a bot row's buttons and
 * rebuilds positionMap from the whole list.
 */
package ui.chat.messages

import android.animation.ObjectAnimator
import android.content.Context.MODE_PRIVATE
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import db.ChatDbHelper
import com.bumptech.glide.Glide
import com.norrania.deepsearch.R
import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.ChatFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageAdapter(
    val lifecycleOwner: LifecycleOwner,
    val messages: ArrayList<Messages>,
    val dbHelper: ChatDbHelper,
    val rootView: View,
    val fragment: ChatFragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Maps each message to its index in messages. It is null until the first bind and is then
     * replaced by a fresh map on every bind; equal messages share one key and keep the last index.
     */
    var positionMap: HashMap<Messages, Int>? = null

    /**
     * Read only for the last user message: true shows and animates the typing dots, false hides
     * them.
     */
    var typingEnabled = true


    override fun getItemCount(): Int = messages.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MessageViewHolder
        // Cancelled first so a recycled row stops typing the text of the message it showed before.
        vh.typingJob?.cancel()
        val message = messages[position]
        val context = vh.itemView.context



        val isUser = message.isSentByUser

        val root = vh.root
        val messageText = vh.messageText
        val avatar = vh.avatar
        val fileText = vh.fileName
        val nameText = vh.nameText
        val botRow = vh.botRow
        val image1 = vh.attachedImage1
        val image2 = vh.attachedImage2
        val imgCard1 = vh.imageCard1
        val imgCard2 = vh.imageCard2
        val fileCard = vh.fileCard
        val linkText = vh.linkText
        val linkCard = vh.linkCard
        val loading = vh.loadingLayout
        val copyLayout = vh.copyLayout
        val retryLayout = vh.retryLayout
        val feedbackLayout = vh.feedbackLayout
        // typing dots
        val dotsLayout = vh.dotsLayout
        val typeDot1 = vh.typingDot1
        val typeDot2 = vh.typingDot2
        val typeDot3 = vh.typingDot3


        if (isUser) {
            nameText.text = context.getString(R.string.you)
            messageText.text = message.text
            avatar.setImageResource(R.drawable.profile_image)
            root.setBackgroundResource(R.drawable.user_message)
            feedbackLayout.visibility = View.GONE
            fileCard.visibility = View.GONE
            linkCard.visibility = View.GONE
            botRow.visibility = View.GONE
            // In persona mode the first message of the chat is shown as a fixed prompt, with the
            // bot's name and avatar taken from the chat record.
            val sharedPref = context.getSharedPreferences("my_app_prefs", MODE_PRIVATE)
            val persona = sharedPref.getBoolean("Talk to an Expert", false)
            if (persona) {
                val pos = messages.indexOf(message)
                if (pos == 0) {
                    messageText.text = context.getString(R.string.describe_the_issue)
                    nameText.text = dbHelper.findChat(messages.get(vh.position).chatId)?.botName
                    val url = dbHelper.findChat(messages.get(vh.position).chatId)?.imgLink
                    if (url != null && url.isNotEmpty()) Glide.with(vh.itemView).load(url)
                        .into(avatar)
                }
            } else {
                avatar.setImageResource(R.drawable.ic_graduation_cap_outline)
            }


            // onBindViewHolder only runs with a valid position, so the list is not empty here. The
            // check uses equals, so an earlier message equal to the last one also counts as last.
            if (messages.last() == message) {
                if (typingEnabled) {
                    dotsLayout.visibility = View.VISIBLE

                    // Dot 1 starts at once, and dots 2 and 3 start through TypingDotTask 250 ms
                    // and 350 ms later, which staggers the bounces; each dot moves up 20 px and
                    // back every 500 ms without end.
                    ObjectAnimator.ofFloat(typeDot1, "translationY", -20f).apply {

                        duration = 500
                        repeatMode = ObjectAnimator.REVERSE
                        repeatCount = ObjectAnimator.INFINITE
                    }.start()

                    Handler().postDelayed(TypingDotTask(typeDot2, 0), 250)
                    Handler().postDelayed(TypingDotTask(typeDot3, 1), 350)
                } else {
                    dotsLayout.visibility = View.GONE
                }
            } else {
                dotsLayout.visibility = View.GONE
            }



            // File and link cards are set first so that the image checks below can hide them: a
            // message with an image shows no file or link card.
            if (!message.file.isNullOrEmpty()) {
                fileCard.visibility = View.VISIBLE
                fileText.text = message.file
            } else
                fileCard.visibility = View.GONE

            if (!message.link.isNullOrEmpty()) {
                linkCard.visibility = View.VISIBLE
                linkText.text = message.link
            } else
                linkCard.visibility = View.GONE

            if (message.image != null) {
                imgCard1.visibility = View.VISIBLE
                image1.setImageBitmap(message.image)
                fileCard.visibility = View.GONE
                linkCard.visibility = View.GONE
            } else
                imgCard1.visibility = View.GONE

            if (message.image2 != null) {
                imgCard2.visibility = View.VISIBLE
                image2.setImageBitmap(message.image2)
                fileCard.visibility = View.GONE
                linkCard.visibility = View.GONE
            } else
                imgCard2.visibility = View.GONE

            // Checks for null only, so an empty file or link string still shows the feedback row
            // even though its card is hidden.
            if (message.image != null || message.image2 != null || message.file != null || message.link != null)
                feedbackLayout.visibility = View.VISIBLE
        } else {
            if(message.gptModel.contains("deepseek-reasoner"))
                nameText.text = "DeepSeek R1"
            else
                nameText.text = "DeepSeek"
            botRow.visibility = View.VISIBLE
            // A recycled user row's attachments are not the reply's
            listOf(imgCard1, imgCard2, fileCard, linkCard, feedbackLayout).forEach { it.visibility = View.GONE }

            // Do not show the dots at starting
            dotsLayout.visibility = View.GONE


            if(messages.last() == message){

                val response = message.text
                messageText.text = ""
                // Adds one character every 6 ms on the main thread, so a 500-character reply takes
                // at least 3 seconds. The job is kept on the holder so the next bind can stop it.
                val deferredTask = lifecycleOwner.lifecycleScope.launch {
                    val delayMillis = 6L
                    for (i in response.indices) {
                        delay(delayMillis)
                        messageText.text = response.take(i + 1)
                    }
                }
                vh.typingJob = deferredTask
                // The typing flag is cleared once the typing job finishes or a new bind cancels it.
                // If the lifecycle scope is cancelled first, this join is cancelled too and the
                // flag stays set.
                lifecycleOwner.lifecycleScope.launch {
                    deferredTask.join()
                    // Action after GPT response is fully typed

                    fragment?.apply {
                        typing = false
                        typingHandler.removeCallbacks(typingRunnable)
                    }
                }
                // Set after the watcher above has started waiting on the typing job; the watcher
                // undoes both steps when that job ends.
                fragment?.apply {
                    typing = true
                    typingHandler.post(typingRunnable)
                }
                // The newest reply gets retry, copy and loading controls, and both loading and
                // retry resend through action 0.
                retryLayout.visibility = View.VISIBLE
                copyLayout.visibility = View.VISIBLE
                loading.visibility = View.VISIBLE
            }else {
                messageText.text = message.text
                retryLayout.visibility = View.GONE
                loading.visibility = View.GONE
                copyLayout.visibility = View.VISIBLE
            }

            root.setBackgroundResource(R.drawable.bot_message)
            // A chat record with a non-empty image link supplies both the avatar and the bot name,
            // replacing the DeepSeek label set above. Otherwise the default icon is used and the
            // label stays.
            val url = dbHelper.findChat(messages.get(vh.position).chatId)?.imgLink
            if (url != null && url.isNotEmpty()) {
                Glide.with(vh.itemView).load(url).into(avatar)
                nameText.text = dbHelper.findChat(messages[vh.position].chatId)?.botName
            }
            else avatar.setImageResource(R.drawable.ic_graduation_cap_outline)

            val sharedPref = context.getSharedPreferences("my_app_prefs", MODE_PRIVATE)
            val isPro = sharedPref.getBoolean("isBought", false)

            // New listeners are created on every bind, so each one holds the message and holder of
            // this bind.
            retryLayout.setOnClickListener(MessageActionListener(this, message, vh, 0))
            copyLayout.setOnClickListener(MessageActionListener(this, message, vh, 1))
            loading.setOnClickListener(MessageActionListener(this, message, vh, 0))
        }

        val pos = vh.absoluteAdapterPosition

        positionMap = HashMap()
        // Rebuilt by walking all messages, so every bind costs time proportional to the list size.
        for (i in messages.indices) {
            positionMap!![messages[i]] = i
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself. Every row uses this
        // one layout, whatever the view type.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_message, parent, false)
        return MessageViewHolder(this, view)
    }
}
