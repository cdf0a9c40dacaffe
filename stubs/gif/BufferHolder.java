// Stand-in for Glide's GifDrawable: state.frameLoader.decoder.data is the GIF's bytes.
package gif;

import java.nio.ByteBuffer;

public class BufferHolder {
    public final State state = new State();

    public static class State {
        public final FrameLoader frameLoader = new FrameLoader();
    }

    public static class FrameLoader {
        public final Decoder decoder = new Decoder();
    }

    public static class Decoder {
        public ByteBuffer data = ByteBuffer.allocate(0);
    }
}
