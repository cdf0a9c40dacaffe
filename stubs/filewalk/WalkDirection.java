// Stand-in for Kotlin's FileWalkDirection.
package filewalk;

public enum WalkDirection {
    TOP_DOWN, BOTTOM_UP
}
