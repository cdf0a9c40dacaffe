// Stand-in for ML Kit common's logging options.
package logoptions;

public final class LoggingOptions {
    public final String libraryName;

    public LoggingOptions(String libraryName, boolean enableLogging, int eventType) {
        this.libraryName = libraryName;
    }
}
