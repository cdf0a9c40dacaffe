// Stand-in for SLF4J's NOPLogger: one shared logger that drops everything.
package loghelpers;

import logging.NamedLogger;

public final class SharedLogger implements NamedLogger {
    public static final SharedLogger INSTANCE = new SharedLogger();

    public String getName() {
        return "NOP";
    }
}
