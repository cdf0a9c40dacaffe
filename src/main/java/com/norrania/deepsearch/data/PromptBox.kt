/*
 * Describes one prompt box: its dialogs, title, subtitle, prompt format, emoji and image URL.
 */
package com.norrania.deepsearch.data

data class PromptBox(
    val dialogs: List<Dialog>,
    val emoji: String,
    val image_url: String,
    val is_emoji: Boolean,
    val prompt_format: String,
    val subtitle: String,
    val title: String
)
