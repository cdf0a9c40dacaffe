// Stand-in for Ktor's HttpTimeout plugin (its capability key).
package engine;

public final class TimeoutPlugin {
    public static final String KEY = "TimeoutPlugin";
}
