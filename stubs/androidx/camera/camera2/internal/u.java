// Stand-in for a CameraX internal no-op Runnable (androidx.camera.camera2.internal.u): the failure action of a GL task.
package androidx.camera.camera2.internal;

public final class u implements Runnable {
    public u(int kind) {
    }

    @Override
    public void run() {
    }
}
