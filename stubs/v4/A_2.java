// Stand-in for kotlinx.coroutines' Job.Key (v4.A_2.b).
package v4;

public final class A_2 {
    public static final Object b = new A_2();
}
