/*
 * Describes a dialog by its text, type string and selectable items.
 */
package com.norrania.deepsearch.data

data class Dialog(
    val dialog_text: String,
    val dialog_type: String,
    val multi_choice_items: List<MultiChoiceItem>
)
