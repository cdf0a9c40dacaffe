/*
 * One response choice; logprobs is typed Any, so its shape is unchecked.
 */
package com.norrania.deepsearch.data

data class Choice(
    val finish_reason: String,
    val index: Int,
    val logprobs: Any,
    val message: MessageResponse
)
