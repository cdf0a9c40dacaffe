// Stand-in for SLF4J's ILoggerFactory, giving the stand-in logger (logging.NamedLogger).
package org.slf4j;

import logging.NamedLogger;

public interface ILoggerFactory {
    NamedLogger getLogger(String name);
}
