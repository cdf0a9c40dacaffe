/*
 * Wraps the text of one entry in a Dialog's multi_choice_items list.
 */
package com.norrania.deepsearch.data

data class MultiChoiceItem(
    val item_text: String
)
