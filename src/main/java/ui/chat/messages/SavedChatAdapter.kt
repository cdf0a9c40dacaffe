/*
 * Binds a saved chat's messages into rows of one shared layout, styled as user or bot bubbles.
 * User rows show their text and attachment cards. The newest user row shows bouncing dots while
 * animateTyping is set. Bot rows set the header, an avatar from ChatDbHelper, and action buttons
 * wired to SavedMessageActionListener. The bot reply that lands right after a user row recorded in
 * lastBotPosition is typed out one character at a time in lifecycleOwner's scope, and the
 * fragment's isTyping flag stays set while that runs. Every bind rebuilds positionIndex from the
 * whole list.
 */
package ui.chat.messages

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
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
import com.norrania.deepsearch.ui.chat.SavedChatFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SavedChatAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val messages: ArrayList<Messages>,
    private val dbHelper: ChatDbHelper,
    val host : Pair<SavedChatFragment, View>,
    private val fragment : SavedChatFragment?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Maps each message to its index. It is unset until the first bind and afterwards reflects the
     * list as of the latest bind. If two messages are equal, the later index wins because
     * forEachIndexed overwrites it.
     */
    lateinit var positionIndex: HashMap<Messages, Int>
    /**
     * Index of the user row that was last bound while it was the list's final item. Only the bot
     * row directly after it gets the typing effect.
     */
    private var lastBotPosition : Int? = null

    /**
     * When false, the newest user row hides its dots instead of animating them.
     */
    var animateTyping = true
    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_messages_home_new, parent, false)
        return SavedMessageViewHolder(this, view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SavedMessageViewHolder
        holder.typingJob?.cancel()
        val message = messages[position]

        if (message.isSentByUser) {
            holder.nameText.text = holder.itemView.context.getString(R.string.you)
            holder.messageText.text = message.text
            holder.avatarImage.setImageResource(R.drawable.user_avatar) // Default icon
            holder.root.setBackgroundResource(R.drawable.baloon_right)
            holder.botHeader.visibility = View.GONE
            holder.attachmentsLayout.visibility = View.GONE

            holder.fileCard.visibility = View.GONE
            holder.linkCard.visibility = View.GONE

            // Compared by equality with the final item, so the dots belong to the newest message
            // while no reply follows it.
            if (messages[messages.lastIndex] == message) {

                if (animateTyping) {

                    holder.typingIndicator.visibility = View.VISIBLE

                    // Get dots
                    val dot1 = holder.dot1
                    val dot2 = holder.dot2
                    val dot3 = holder.dot3

                    // Jumping animation
                    val jump1 = ObjectAnimator.ofFloat(dot1, "translationY", -20f).apply {
                        // translationY goes to -20 over 500 ms, REVERSE brings it back, and
                        // INFINITE repeats, so the dot bounces without end.
                        duration = 500
                        repeatMode = ValueAnimator.REVERSE
                        repeatCount = ValueAnimator.INFINITE
                    }
                    jump1.start()

                    // Delayed start for second and third dots
                    Handler().postDelayed({
                        // Dots 2 and 3 start 250 ms and 350 ms after dot 1, so the three bounce
                        // out of step as a wave.
                        ObjectAnimator.ofFloat(dot2, "translationY", -20f).apply {
                            duration = 500
                            repeatMode = ValueAnimator.REVERSE
                            repeatCount = ValueAnimator.INFINITE
                        }.start()
                    }, 250)

                    Handler().postDelayed({
                        ObjectAnimator.ofFloat(dot3, "translationY", -20f).apply {
                            duration = 500
                            repeatMode = ValueAnimator.REVERSE
                            repeatCount = ValueAnimator.INFINITE
                        }.start()
                    }, 350)

                } else {
                    holder.typingIndicator.visibility = View.GONE


                }
            }  else {
                holder.typingIndicator.visibility = View.GONE
            }

            // Cards are decided in order: file, link, image1, image2. A link hides the file card,
            // and either image hides both, so when an image is present only image cards remain
            // visible.
            if (!message.file.isNullOrEmpty()) {
                holder.fileCard.visibility = View.VISIBLE
                holder.fileNameText.text = message.file
                holder.linkCard.visibility = View.GONE
            } else {
                holder.fileCard.visibility = View.GONE
            }

            if (!message.link.isNullOrEmpty()) {
                holder.linkCard.visibility = View.VISIBLE
                holder.linkText.text = message.link
                holder.fileCard.visibility = View.GONE
            } else {
                holder.linkCard.visibility = View.GONE
            }

            if (message.image != null) {
                holder.imageCard1.visibility = View.VISIBLE
                holder.image1.setImageBitmap(message.image)
                holder.fileCard.visibility = View.GONE
                holder.linkCard.visibility = View.GONE
            } else {
                holder.imageCard1.visibility = View.GONE
            }

            if (message.image2 != null) {
                holder.imageCard2.visibility = View.VISIBLE
                holder.image2.setImageBitmap(message.image2)
                holder.fileCard.visibility = View.GONE
                holder.linkCard.visibility = View.GONE
            } else {
                holder.imageCard2.visibility = View.GONE
            }

            // The layout was hidden at the top of this branch and is only reopened here; with no
            // attachment it stays GONE.
            if (message.image != null || message.image2 != null ||
                message.link != null || message.file != null) {
                holder.attachmentsLayout.visibility = View.VISIBLE
            }

            // Example: with 4 messages, the user row at index 3 records 3. When a reply is
            // appended at index 4, its bind matches 3 + 1 and types.
            if (messages.lastIndex == holder.bindingAdapterPosition) {
                lastBotPosition = messages.lastIndex
            }



        }  else {

            // Picks a name from the model string. A chat with an avatar link later overwrites it
            // with the stored bot name.
            if (message.gptModel.contains("deepseek-reasoner")) {
                holder.nameText.text = "DeepSeek R1"
            } else {
                holder.nameText.text = "DeepSeek"
            }


            holder.botHeader.visibility = View.VISIBLE
            holder.typingIndicator.visibility = View.GONE
            // A recycled user row's attachments are not the reply's
            holder.attachmentsLayout.visibility = View.GONE

            val botPosition = holder.bindingAdapterPosition
            val copyB = holder.copyButton
            val regenerate = holder.regenerateButton
            val resend =  holder.resendButton

            // Only the final bot reply offers resend; older replies keep copy and regenerate.
            if (messages.lastIndex == botPosition) {

                resend.visibility = View.VISIBLE
                copyB.visibility = View.VISIBLE
                regenerate.visibility = View.VISIBLE

                // Ensure lastBotPosition is not null before animating
                if (lastBotPosition != null && holder.bindingAdapterPosition == lastBotPosition!! + 1) {

                    // The reply is typed out once; later binds of this row show it at once.
                    lastBotPosition = null
                    // isTyping is true and scrollToEnd is posted for as long as typing runs.
                    // Both are reset once typingJob finishes or a new bind cancels it.
                    fragment?.isTyping = true
                    fragment?.uiHandler?.post(fragment.scrollToEnd)

                    val fullText = message.text
                    // Emptied first so the reply grows from nothing instead of flashing its full
                    // text.
                    holder.messageText.text = ""
                    lifecycleOwner.lifecycleScope.launch {

                        val typingJob = launch {
                            // Each step waits 6 ms and shows one more character, so a
                            // 500-character reply takes about 3 s.
                            fullText.forEachIndexed { index, _ ->
                                delay(6)
                                holder.messageText.text = fullText.substring(0, index + 1)
                            }
                        }
                        holder.typingJob = typingJob

                        // The outer coroutine waits here, so the cleanup below runs after the last
                        // character or after a cancel from a rebind.
                        typingJob.join()

                        fragment?.isTyping = false
                        fragment?.uiHandler?.removeCallbacks(fragment.scrollToEnd)
                    }
                } else {
                    // Reached when the last reply binds again after typing, or when no recorded
                    // user row sits right before it.
                    holder.messageText.text = message.text // Instantly show text if no typing needed
                }

            } else {
                holder.messageText.text = message.text // Instantly show for all messages
                resend.visibility = View.GONE
                regenerate.visibility = View.VISIBLE
                copyB.visibility = View.VISIBLE

            }



            holder.root.setBackgroundResource(R.drawable.baloon_left_black)

            // Avatar and name come from the chat record for this message's chatId. With no record
            // or an empty link, the default avatar stays and the name chosen above is kept.
            val chatInfo = dbHelper.getChatModel(messages[holder.position].chatId)

            val imgLink = chatInfo?.imgLink
            if (imgLink.isNullOrEmpty()) {
                holder.avatarImage.setImageResource(R.drawable.default_avatar)
            } else {
                chatInfo.let { c -> Glide.with(holder.itemView).load(imgLink).into(holder.avatarImage)
                }

                val chatBotModel = dbHelper.getChatModel(messages[holder.position].chatId)
                holder.nameText.text = chatBotModel?.botName
            }


            val pref = holder.itemView.context.getSharedPreferences("my_app_prefs",
                Context.MODE_PRIVATE
            )
            val isBought = pref.getBoolean("isBought", false)

            // Resend uses action 0, the regenerate path of SavedMessageActionListener. Copy uses 1.
            // Regenerate uses action 0 too.
            holder.resendButton.setOnClickListener(
                SavedMessageActionListener(this, message, holder,0))
            holder.copyButton.setOnClickListener(
                SavedMessageActionListener(this, message, holder,1))
            holder.regenerateButton.setOnClickListener(
                SavedMessageActionListener(this, message, holder,0)
            )
        }

        holder.absoluteAdapterPosition

        // A fresh map each time, so messages no longer in the list do not linger as keys.
        positionIndex = hashMapOf()
        messages.forEachIndexed { index, messageDb -> positionIndex[messageDb] = index }
    }


}
