// Stand-in for Glide's VideoDecoder.MediaInitializer.
package media;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import java.io.IOException;

public interface MediaInitializer {
    void initExtractor(MediaExtractor extractor, Object data) throws IOException;
    void initRetriever(MediaMetadataRetriever retriever, Object data);
}
