// Stand-in for Glide's GIF header parser (GifHeaderParser): its current data and header, cleared before it is pooled.
package parser;

import java.nio.ByteBuffer;

public final class HeaderParser {
    public ByteBuffer data;
    public Object header;
}
