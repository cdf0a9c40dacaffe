// Stand-in for Ktor's HttpTimeout capability configuration.
package engine;

public final class TimeoutSettings {
    public final Long connectTimeoutMillis;
    public final Long socketTimeoutMillis;

    public TimeoutSettings(Long connectTimeoutMillis, Long socketTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.socketTimeoutMillis = socketTimeoutMillis;
    }
}
