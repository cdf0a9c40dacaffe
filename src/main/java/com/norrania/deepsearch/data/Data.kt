/*
 * Top-level response; backticks let the property use the keyword name object.
 */
package com.norrania.deepsearch.data

data class Data(
    val choices: List<Choice>,
    val created: Int,
    val id: String,
    val model: String,
    val `object`: String,
    val system_fingerprint: String,
    val usage: Usage
)
