// Stand-in for CameraX DualSurfaceProcessor's GL-renderer init task: no GL here, so it completes the init future.
package app.dispatch;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class RendererInitTask implements Runnable {
    private final CallbackToFutureAdapter.Completer<Void> completer;

    public RendererInitTask(DualSurfaceProcessor processor, DynamicRange dynamicRange, CallbackToFutureAdapter.Completer<Void> completer) {
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
