// Stand-in for firebase-common's GlobalLibraryVersionRegistrar (the shared registry of library versions).
package versions;

public final class ItemRegistry {
    public static volatile ItemRegistry instance;

    public ItemRegistry(int kind) {
    }
}
