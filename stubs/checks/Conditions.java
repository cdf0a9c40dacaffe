// Stand-in for Ktor's LogLevel.body: whether the level logs bodies.
package checks;

public final class Conditions {
    public static boolean isActive(Object level) {
        return level != null && String.valueOf(level).contains("BODY");
    }
}
