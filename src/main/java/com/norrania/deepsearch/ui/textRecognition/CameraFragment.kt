package com.norrania.deepsearch.ui.textRecognition

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.dispatch.MultiTaskRunnable
import app.platform.adapters.TaggedDispatcher
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.norrania.deepsearch.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Scans text with the back camera and hands it back to the chat that opened it (preference `from`). */
class CameraFragment : Fragment() {
    lateinit var previewView: PreviewView
    lateinit var cameraExecutor: ExecutorService
    lateinit var preferences: SharedPreferences
    private val recognizer by lazy { TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS) }
    private var delivered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_camera, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        previewView = view.findViewById(R.id.previewView)
        preferences = requireActivity().getSharedPreferences("my_app_prefs", Context.MODE_PRIVATE)
        cameraExecutor = Executors.newSingleThreadExecutor()
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener(MultiTaskRunnable(future, 26, this), ContextCompat.getMainExecutor(requireContext()))
    }

    /** One analysed frame: recognise its text; a failure is logged and the frame closed. */
    fun processImageProxy(imageProxy: ImageProxy) {
        val image = InputImage.fromBitmap(imageProxy.toBitmap(), imageProxy.imageInfo.rotationDegrees)
        recognizer.process(image)
            .addOnSuccessListener(TaggedDispatcher(0, { result: Any? ->
                imageProxy.close()
                onTextRecognized((result as Text).text)
            }))
            .addOnFailureListener(TaggedDispatcher(0, imageProxy))
    }

    /** Sends the first text found back to the chat named by the preference `from`. */
    fun onTextRecognized(text: String) {
        if (text.isBlank() || delivered || view == null) return
        delivered = true
        val destination = if (preferences.getString("from", "chat") == "saved") R.id.savedChatFragment else R.id.navigation_chat
        val navController = findNavController()
        navController.getBackStackEntry(destination).savedStateHandle.set(SCANNED_TEXT, text)
        navController.popBackStack(destination, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cameraExecutor.shutdown()
    }

    companion object {
        /** Key of the recognised text in the opening chat's back-stack entry. */
        const val SCANNED_TEXT = "scannedText"

        /** Puts text read by the camera screen into field: it comes back in the opener's saved state (after the view state is restored). */
        fun receiveScannedText(opener: Fragment, field: android.widget.EditText) {
            (opener.parentFragment as? androidx.navigation.fragment.NavHostFragment)?.navController?.currentBackStackEntry?.savedStateHandle?.let { state ->
                state.getLiveData<String>(SCANNED_TEXT).observe(opener.viewLifecycleOwner) { field.setText(it); state.remove<String>(SCANNED_TEXT) }
            }
        }
    }
}
