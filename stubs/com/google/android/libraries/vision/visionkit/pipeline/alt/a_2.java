// Stand-in for ML Kit VisionKit's native pipeline interface (pipeline.alt): handles, frames in, result bytes out.
package com.google.android.libraries.vision.visionkit.pipeline.alt;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;

public interface a_2 {
    long initialize(byte[] data, long phase, long taskRunner, long executor, long timeout, long metaDataParser);

    long initializeFrameBufferReleaseCallback(long bufferFlow);

    long initializeFrameManager();

    long initializeIsolationCallback();

    long initializeResultsCallback();

    byte[] process(long handle, long frameId, long timestamp, byte[] data, int width, int height, int rotation, int format);

    byte[] processBitmap(long handle, long timestamp, Bitmap bitmap, int width, int height, int rotation, int format);

    byte[] processYuvFrame(long handle, long timestamp, ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height, int rowStride, int uvRowStride, int uvPixelStride, int rotation);

    void start(long handle);

    boolean stop(long handle);

    void waitUntilIdle(long handle);

    void close(long handle, long reasonA, long reasonB, long reasonC, long reasonD);
}
