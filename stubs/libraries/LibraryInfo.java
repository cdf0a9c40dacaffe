// Stand-in for Firebase's LibraryVersion component type.
package libraries;

public interface LibraryInfo {
}
