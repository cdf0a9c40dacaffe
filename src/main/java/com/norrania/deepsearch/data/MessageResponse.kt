/*
 * A reply's content and role, without Message's SerializedName key annotations.
 */
package com.norrania.deepsearch.data

data class MessageResponse(
    val content: String,
    val role: String
)
