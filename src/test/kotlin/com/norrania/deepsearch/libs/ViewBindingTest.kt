package com.norrania.deepsearch.libs

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.handler.ConfigurableHandler
import app.misc.MultiRoleHelper
import app.ui.TextRecognitionBinding
import com.norrania.deepsearch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The generated view bindings bind Home's step overlays, whose numeric ids they use. */
@RunWith(RobolectricTestRunner::class)
class ViewBindingTest {
    @Test
    fun homeStepOverlaysAreBoundAndAMissingViewIsNamed() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_DeepSearch)
        val home = LayoutInflater.from(context).inflate(R.layout.home_fragment, null)
        val textStep = home.findViewById<View>(R.id.editPromptWithSteps)
        val imageStep = home.findViewById<View>(R.id.illustrateLayout)
        val longTextStep = home.findViewById<View>(R.id.Background)

        assertSame(textStep, ConfigurableHandler.bind(textStep).root)
        assertSame(imageStep, MultiRoleHelper.bind(imageStep).root)
        assertSame(longTextStep, TextRecognitionBinding.bind(longTextStep).root)

        val error = assertThrows(NullPointerException::class.java) { TextRecognitionBinding.bind(textStep) }
        assertEquals("Missing required view with ID: com.norrania.deepsearch:id/longUserInput", error.message)
    }
}
