/*
 * Groups prompt boxes under a type and main titles; the box list may be null.
 */
package com.norrania.deepsearch.data

data class PromptCategory(
    val type : String,
    val main_subtitle: String,
    val main_title: String,
    val prompt_boxes : List<PromptBox>?
)
