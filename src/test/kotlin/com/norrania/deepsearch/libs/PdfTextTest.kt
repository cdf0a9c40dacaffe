package com.norrania.deepsearch.libs

import pdf.PdfDocument
import app.handler.ConfigurableHandler
import app.util.getPageText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException

/** The text of a small PDF, page by page, through ConfigurableHandler.openFromPath and CommonUtils.getPageText. */
@RunWith(RobolectricTestRunner::class)
class PdfTextTest {
    /** A PDF with one page per entry; each line of an entry is shown 20 points below the one before. */
    private fun pdf(vararg pages: String): File {
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>", "", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val kids = pages.map { page ->
            val content = "BT /F1 12 Tf 72 720 Td " + page.lines().joinToString(" 0 -20 Td ") { "($it) Tj" } + " ET"
            objects += "<< /Length ${content.length} >>\nstream\n$content\nendstream"
            objects += "<< /Type /Page /Parent 2 0 R /Resources << /Font << /F1 3 0 R >> >> /Contents ${objects.size} 0 R >>"
            "${objects.size} 0 R"
        }
        objects[1] = "<< /Type /Pages /Kids [${kids.joinToString(" ")}] /Count ${pages.size} >>"
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return File(RuntimeEnvironment.getApplication().cacheDir, "test.pdf").apply { writeText(out.toString(), Charsets.ISO_8859_1) }
    }

    @Test
    fun eachPageOfAPdfFileIsReadLineByLine() {
        val file = pdf("Hello PDF\nSecond line", "Page two")
        val document = PdfDocument(ConfigurableHandler(0).openFromPath(file.path))
        assertEquals("Hello PDF\nSecond line", getPageText(document, 1))
        assertEquals("Page two", getPageText(document, 2))
    }

    @Test
    fun aPathThatIsNeitherAFileNorAResourceFails() {
        val error = assertThrows(IOException::class.java) { ConfigurableHandler(0).openFromPath("no/such/file.pdf") }
        assertTrue(error.message!!.contains("1.not.found.as.file.or.resource"))
    }
}
