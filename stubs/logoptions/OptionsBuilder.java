// Stand-in for ML Kit common's logging options builder (setFlags marks the fields set).
package logoptions;

public final class OptionsBuilder {
    public String libraryName;
    public boolean enableLogging;
    public byte setFlags;
    public int eventType;

    public LoggingOptions build() {
        if (libraryName == null || (setFlags & 3) != 3) throw new IllegalStateException("Missing required properties");
        return new LoggingOptions(libraryName, enableLogging, eventType);
    }
}
