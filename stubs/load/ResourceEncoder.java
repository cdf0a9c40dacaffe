// Stand-in for Glide's ResourceEncoder: writes a resource to a file.
package load;

import core.ConverterContext;
import java.io.File;

public interface ResourceEncoder {
    boolean encodeToFile(Object resource, File file, ConverterContext options);

    int getVersion(ConverterContext options);
}
