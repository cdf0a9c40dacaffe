// Stand-in for Firebase's FirebaseApp as the heartbeat factory reads it: its persistence key.
package core;

public class AppHandle {
    public final String name;

    public AppHandle(String name) {
        this.name = name;
    }

    public String getPersistenceKey() {
        return name;
    }
}
