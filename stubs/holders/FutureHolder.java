// Stand-in for the holder of a settable future (AndroidX/Guava futures style).
package holders;

public class FutureHolder {
    public Object future;
}
