package com.norrania.deepsearch.data

/**
 * The root of a prompts file: its single property holds the prompt_category list.
 */
data class Prompts(
    val prompt_category: List<PromptCategory>,
)
