package app.chat

import android.util.Log
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.MultiTaskRunnable
import app.task.DeferredCallRunnable
import com.norrania.deepsearch.data.Messages
import com.norrania.deepsearch.ui.chat.ChatFragment

/**
 * A retry in the new chat: asks again for a reply to an earlier question (message).
 * isImage picks between the image path and the text path. On both paths, a failure shows the
 * error, re-enables sending and refunds one credit, while the fragment is in its activity.
 */
suspend fun resendNewChatMessageCoroutine(
    isImage: Boolean,
    fragment: ChatFragment,
    message: Messages,
    messages: ArrayList<Messages>?,
    recycler: RecyclerView
) {
    if (isImage) {
        try {
            // Nothing to do without at least one image
            if (message.image == null && message.image2 == null) return
            // runOnUiThread is used because this may run off the main thread. requireActivity
            // throws if the fragment is detached, and that lands in the catch.
            fragment.requireActivity().runOnUiThread(
                MultiTaskRunnable(fragment, 23, recycler)
            )
        } catch (ex: Exception) {
            Log.e("AIError", ex.message.toString())

            // A fragment that has left its activity shows nothing more.
            fragment.activity?.runOnUiThread {
                Toast.makeText(
                    fragment.requireContext(),
                    ex.message.toString(),
                    Toast.LENGTH_SHORT
                ).show()
                fragment.sendMsgBtn.isClickable = true
                fragment.sendMsgBtn.isEnabled = true
                fragment.creditManager.refundCredit()
                fragment.messageAdapter?.apply {
                    typingEnabled = false
                    notifyDataSetChanged()
                }
            }
        }
    } else {
        try {

            // A null reply throws here, so it is handled like any other error: the user sees a
            // toast and gets the credit back.
            val reply = fragment.requestAiResponse(message.text)!!
            Log.i("Response", reply)
            fragment.requireActivity().runOnUiThread(
                DeferredCallRunnable(
                    fragment,
                    messages, reply, recycler, 16
                )
            )
        } catch (ex: Exception) {
            Log.e("AIError", ex.message.toString())

            // A fragment that has left its activity shows nothing more.
            fragment.activity?.runOnUiThread {
                Toast.makeText(
                    fragment.requireContext(),
                    ex.message.toString(),
                    Toast.LENGTH_SHORT
                ).show()
                fragment.sendMsgBtn.isClickable = true
                fragment.sendMsgBtn.isEnabled = true
                fragment.creditManager.refundCredit()
                fragment.messageAdapter?.apply {
                    typingEnabled = false
                    notifyDataSetChanged()
                }
            }
        }
    }
}
