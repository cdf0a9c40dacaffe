// Stand-in for SLF4J's SubstituteLogger (the logger that queued events are replayed to).
package loghelpers;

public class LoggerReference {
    public LoggerReference(String name) {
    }
}
