package com.norrania.deepsearch.data

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotations pin the serialized keys, so the Kotlin properties can be renamed
 * safely.
 */
data class Message(
    @SerializedName("role")
    val role: String,
    @SerializedName("content")
    val content: String
)
