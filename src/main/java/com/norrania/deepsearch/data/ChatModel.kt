/*
 * Groups a chat's identity and its messages, with nullable image link and bot name.
 */
package com.norrania.deepsearch.data

data class ChatModel(
    val id: Long,
    val title: String,
    val messages: List<Messages>,
    val gptModel: String,
    val imgLink: String?,
    val botName: String?
)
