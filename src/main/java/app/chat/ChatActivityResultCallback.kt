/*
 * Turns the result of one of two launchers into chat-screen state, with `mode` deciding how the
 * untyped result is read. In mode 0 the result is a permission map: too few grants shows a toast,
 * and otherwise the code records "chat" under "from" in preferences and navigates to the crop
 * screen. In any other mode it is an `ActivityResult` from a picker: the returned Uri is appended
 * to `fragment.selectedFiles`, its name is resolved into `fragment.fileName`, and
 * `NewChatUiRunnable` is posted to the UI thread. The fragment must be attached when the result
 * arrives, because `requireContext` and `requireActivity` throw otherwise.
 */
package app.chat

import android.app.Activity.RESULT_OK
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.navigation.fragment.findNavController
import com.norrania.deepsearch.R
import com.norrania.deepsearch.ui.chat.ChatFragment

class ChatActivityResultCallback (private val fragment: ChatFragment,
                                  private val mode: Int
) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (mode) {
            0 -> {
                // Permission request result: every requested permission must be granted
                val answerMap: Map<String, Boolean> = result as Map<String, Boolean>
                // Fewer than two granted permissions is treated as refusal.
                if (answerMap.values.count { it } < 2) {
                    Toast.makeText(fragment.requireContext(), "Please Accept all the permissions", Toast.LENGTH_SHORT).show()
                } else {
                    // `apply()` updates the in-memory preferences at once and writes to disk in
                    // the background, so the value is already readable when `navigate` runs.
                    fragment.preferences.edit().putString("from", "chat").apply()
                    fragment.findNavController().navigate(R.id.home_to_crop)
                }
            }
            else -> {
                // This is an unchecked cast: a launcher registered with a non-zero mode must
                // deliver an `ActivityResult`, or a `ClassCastException` is thrown here.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == RESULT_OK) {
                    val data = activityResult.data
                    // A cancelled pick or an intent without data leaves `imageUri` null, so the
                    // `let` block is skipped and nothing is recorded.
                    val imageUri = data?.data
                    imageUri?.let {
                        // The Uri is added before its name is looked up, so it stays in
                        // `selectedFiles` even when no name is found.
                        fragment.selectedFiles.add(it)
                        val fileName: String

                        if (imageUri.scheme!!.startsWith("file")) {
                            fileName = imageUri.lastPathSegment!!
                            fragment.fileName = fileName
                        } else {

                            // Any other scheme, such as content, asks the ContentResolver for the
                            // `DISPLAY_NAME` column only. The query may return null.
                            val cursor = fragment.requireActivity().contentResolver.query(imageUri, arrayOf(MediaStore.Images.ImageColumns.DISPLAY_NAME), null, null, null)
                            try {
                                // If the cursor is null or has no rows, `fragment.fileName` keeps
                                // whatever value it held before.
                                if (cursor != null && cursor.moveToFirst()) {
                                    val displayName = cursor
                                        .getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME))
                                    Log.d("TAG", "name is $displayName")
                                    fileName = displayName
                                    fragment.fileName = fileName

                                }
                            } finally {
                                // The `finally` block closes the cursor even when `getString`
                                // throws, for example when the column index is -1.
                                cursor?.close()
                            }
                        }
                        fragment.requireActivity().runOnUiThread(NewChatUiRunnable(fragment, 0))

                    }
                }
            }
        }
    }
}
