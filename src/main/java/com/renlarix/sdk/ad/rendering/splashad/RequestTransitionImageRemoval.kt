/*
 * Ends a splash transition as a no-argument callable by showing the controller's web view and then
 * detaching the image view from its parent.
 */
package com.renlarix.sdk.ad.rendering.splashad

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.renlarix.sdk.StabilityHelper
import com.renlarix.sdk.exception.ExceptionHandlingStrategy

internal class RequestTransitionImageRemoval(
    private val imageView: ImageView?,
    private val controller: SplashAdController
) : () -> Unit {
    override fun invoke() {
        // The strategy is fixed to LogAndIgnore, so any failure is logged and never rethrown to
        // the caller.
        val strategy = ExceptionHandlingStrategy.LogAndIgnore
        try {
            // The web view is shown before removal. A null image view or a non-ViewGroup parent
            // turns the removal into a no-op.
            controller.webView.visibility = View.VISIBLE
            (imageView?.parent as? ViewGroup)?.removeView(imageView)
        } catch (e: Throwable) {
            when (strategy) {
                ExceptionHandlingStrategy.LogAndIgnore -> StabilityHelper.logException("[Automatically caught]", e)
                ExceptionHandlingStrategy.Ignore -> Unit
            }
        }
    }
}
