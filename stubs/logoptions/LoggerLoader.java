// Stand-in for ML Kit common's logger cache: one logger per logging options.
package logoptions;

import com.google.android.gms.internal.mlkit_common.zzsh;
import java.util.HashMap;
import java.util.Map;

public final class LoggerLoader {
    private final Map<Object, zzsh> loggers = new HashMap<>();

    public LoggerLoader(int kind) {
    }

    public synchronized Object p(LoggingOptions options) {
        zzsh logger = loggers.get(options.libraryName);
        if (logger == null) loggers.put(options.libraryName, logger = new zzsh(options));
        return logger;
    }
}
