package app.lambdas

import androidx.camera.core.ImageProxy
import com.norrania.deepsearch.ui.textRecognition.CameraFragment

/** Frame lambdas picked by mode; 11 = CameraFragment's text recognition. */
class ImageAnalyzerCallback(private val mode: Int, private val target: Any) : (ImageProxy) -> Unit {
    override fun invoke(image: ImageProxy) = (target as CameraFragment).processImageProxy(image)
}
