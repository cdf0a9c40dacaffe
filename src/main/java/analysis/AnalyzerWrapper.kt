package analysis

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/** The ImageAnalysis.Analyzer that hands each frame to a Kotlin function. */
class AnalyzerWrapper(private val function: (ImageProxy) -> Unit) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) = function(image)
}
