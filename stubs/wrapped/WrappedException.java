// Stand-in for Ktor's StreamAdapterIOException (an IOException carrying the real cause).
package wrapped;

import java.io.IOException;

public class WrappedException extends IOException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
