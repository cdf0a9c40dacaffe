// Stand-in for kotlin.coroutines.CoroutineContext.Element (R8-renamed a4.f): its key.
package a4;

public interface f_2 {
    Object getKey();
}
