/*
 * Component factory that fetches one of four qualifier-tagged `Executor` bindings from the
 * container and wraps it in an `ExecutorHolder`. The `mode` fixed at construction picks the
 * qualifier, and the companion offers one shared factory per mode.
 */
package executor

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import dispatch.ExecutorHolder
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor

public class ExecutorProvider(
    public val mode: Int): ComponentFactory<Any> {
    override public fun create(c: ComponentContainer): Any {
        // 0 maps to `Blocking`, 1 to `Lightweight`, 2 to `Background`, and any other value to
        // `UiThread`.
        when (mode) {
            0 -> return ExecutorHolder(c.get(Qualified(Blocking::class.java, Executor::class.java)))
            1 -> return ExecutorHolder(c.get(Qualified(Lightweight::class.java, Executor::class.java)))
            2 -> return ExecutorHolder(c.get(Qualified(Background::class.java, Executor::class.java)))
            else -> return ExecutorHolder(c.get(Qualified(UiThread::class.java, Executor::class.java)))
        }
    }

    companion object {
        @JvmField
        public val blockingExecutor: ExecutorProvider = ExecutorProvider(0)

        @JvmField
        public val lightweightExecutor: ExecutorProvider = ExecutorProvider(1)

        @JvmField
        public val backgroundExecutor: ExecutorProvider = ExecutorProvider(2)

        @JvmField
        public val uiExecutor: ExecutorProvider = ExecutorProvider(3)
    }
}
