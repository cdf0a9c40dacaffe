/*
 * Transition callable whose invocation has no effect, for use wherever an action is required.
 */
package com.renlarix.sdk.ad.rendering.splashad

internal object RequestTransitionNoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
