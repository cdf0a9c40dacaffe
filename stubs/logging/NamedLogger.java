// Stand-in for SLF4J's Logger (a named logger; the three calls default to doing nothing, as in NOPLogger).
package logging;

public interface NamedLogger {
    String getName();

    default void onOpen() {
    }

    default void onError(String message) {
    }

    default void onClose(String message) {
    }
}
