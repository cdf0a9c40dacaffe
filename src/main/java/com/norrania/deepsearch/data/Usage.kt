/*
 * Holds three token counts, completion, prompt and total, as Int values.
 */
package com.norrania.deepsearch.data

data class Usage(
    val completion_tokens: Int,
    val prompt_tokens: Int,
    val total_tokens: Int
)
