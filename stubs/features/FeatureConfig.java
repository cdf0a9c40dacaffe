// Stand-in for Ktor's Logging.Config: logger, level, filters and sanitized headers.
package features;

public final class FeatureConfig {
    public Object storage;
    public Object settings;
    public Object requestHandler;
    public Object responseHandler;
}
