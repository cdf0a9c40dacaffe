// Stand-in for iText's MapFailedIOException: a file could not be memory-mapped.
package app.util;

import java.io.IOException;

public class MappingFailedException extends IOException {
    public MappingFailedException(Throwable cause) {
        super(cause);
    }
}
