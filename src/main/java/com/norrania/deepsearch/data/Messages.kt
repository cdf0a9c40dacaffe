/*
 * A chat message tied to its chat by chatId, holding up to two optional bitmaps; isSentByUser
 * marks its author.
 */
package com.norrania.deepsearch.data

import android.graphics.Bitmap

data class Messages(
    val id: Long,
    val chatId: Long,
    val text: String,
    val image: Bitmap?,
    val image2: Bitmap?,
    val link: String?,
    val file: String?,
    val isSentByUser: Boolean,
    val gptModel: String
)
