package com.norrania.deepsearch.data

/**
 * The lowercase class name is kept as is; its single property holds the prompt_category list.
 */
data class prompts(
    val prompt_category: List<PromptCategory>,
)
