// Stand-in for Ktor's HttpRequestRetry delay context: a is the response that asked for the retry (or null).
package u3;

public class K_2 {
    public final B3.c_2 a;

    public K_2(B3.c_2 a) {
        this.a = a;
    }
}
