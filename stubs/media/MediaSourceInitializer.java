// Stand-in for Glide's VideoDecoder.MediaInitializer (setDataSource form).
package media;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import java.io.IOException;

public interface MediaSourceInitializer {
    void setDataSource(MediaExtractor extractor, Object data) throws IOException;

    void setRetrieverSource(MediaMetadataRetriever retriever, Object data);
}
