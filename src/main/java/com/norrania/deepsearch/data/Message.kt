package com.norrania.deepsearch.data

import serialization.FieldName

/**
 * The FieldName annotations pin the serialized keys, so the Kotlin properties can be renamed
 * safely.
 */
data class Message(
    @FieldName("role")
    val role: String,
    @FieldName("content")
    val content: String
)
