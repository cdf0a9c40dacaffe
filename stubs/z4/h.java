// Stand-in for kotlinx.coroutines' SafeCollector (R8-renamed z4.h): b is the collecting context, G its get(key).
package z4;

public class h {
    public interface Context {
        Object G(Object key);
    }

    public final Context b;

    public h(Context b) {
        this.b = b;
    }
}
