package com.norrania.deepsearch

import android.app.Application
import com.google.gson.Gson
import com.norrania.deepsearch.data.Prompts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The build: resources and assets in the APK, Gson on the data models, Robolectric on SDK 35. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromptsAssetTest {
    @Test
    fun promptIdeasAssetReadsIntoTheDataModels() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("DeepSearch", context.getString(R.string.app_name))
        val json = context.assets.open("spark-ideas.json").bufferedReader().use { it.readText() }
        val category = Gson().fromJson(json, Prompts::class.java).prompt_category.first()
        val types = category.prompt_boxes!!.flatMap { box -> box.dialogs.map { it.dialog_type } }.toSet()
        assertEquals(setOf("text_input", "number_input", "long_text_input", "multi_choice", "image_input"), types)
        assertTrue(category.prompt_boxes!!.all { Regex("\\[\\d]").containsMatchIn(it.prompt_format) })
    }
}
