// Stand-in for Ktor's Logger.
package logging;

public interface Logger {
    void log(String message);
}
