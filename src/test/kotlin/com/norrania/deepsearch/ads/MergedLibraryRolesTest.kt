package com.norrania.deepsearch.ads

import ads.adapter.AdListenerAdapter
import android.app.Application
import android.graphics.Rect
import android.view.ContextThemeWrapper
import app.ads.DtbMraidBridge
import http.StringValuesBuilderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.google.android.material.R as MaterialR

/** Library roles of the merged ad classes whose results were dropped: URL-decoded parameters, calendar item style. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MergedLibraryRolesTest {
    @Test
    fun urlDecodedParametersStoreEncodedAndReadDecoded() {
        val encoded = StringValuesBuilderImpl()
        val params = AdListenerAdapter(encoded)
        params.setValues("q term", listOf("a+b c"))
        assertEquals(listOf("a%2Bb+c"), encoded.getAll("q%20term"))
        assertEquals(setOf("q term"), params.names())
        assertEquals(setOf("q term"), params.getNames())
        assertEquals(listOf("a+b c"), params.getValues("q term"))
    }

    @Test
    fun calendarItemStyleKeepsWhatItRead() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), MaterialR.style.Theme_MaterialComponents_Light)
        val style = DtbMraidBridge.fromStyleResource(context, MaterialR.style.Widget_MaterialComponents_MaterialCalendar_Day)
        assertEquals(Rect(3, 1, 3, 1), style.insets)
        assertNotNull(style.textColor)
        assertNotNull(style.shape)
        assertThrows(IllegalArgumentException::class.java) { DtbMraidBridge.fromStyleResource(context, 0) }
    }
}
