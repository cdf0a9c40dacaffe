// Stand-in for Ktor's HttpRequestBuilder (R8-renamed E3.F): i is its headers.
package E3;

public class F_2 {
    public final K.a_2 i = new K.a_2();
}
