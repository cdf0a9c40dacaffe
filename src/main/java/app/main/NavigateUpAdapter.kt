/*
 * Provides an up-navigation listener that always returns false, reporting the event as unhandled.
 * Equality and hashing both go through the shared function delegate.
 */
package app.main

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class NavigateUpAdapter: AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    @Suppress("NullableProblems")

    override fun getFunctionDelegate(): Function<*> = NavigateUpFunction.instance

    override fun onNavigateUp(): Boolean {
        return false
    }


    /**
     * Two adapters are equal when both have this listener shape and wrap the same delegate, which
     * keeps equals consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is AppBarConfiguration.OnNavigateUpListener &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
