// Stand-in for Glide's GifDrawable as the GIF bytes transcoder reads it (state.source.reader.buffer: the GIF data).
package holder;

import java.nio.ByteBuffer;

public class BufferHolder {
    public static final class Reader {
        public final ByteBuffer buffer;

        Reader(ByteBuffer buffer) {
            this.buffer = buffer;
        }
    }

    public static final class Source {
        public final Reader reader;

        Source(ByteBuffer buffer) {
            this.reader = new Reader(buffer);
        }
    }

    public static final class State {
        public final Source source;

        State(ByteBuffer buffer) {
            this.source = new Source(buffer);
        }
    }

    public final State state;

    public BufferHolder(ByteBuffer buffer) {
        this.state = new State(buffer);
    }
}
