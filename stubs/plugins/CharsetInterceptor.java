// Stand-in for a Ktor HttpPlainText interceptor lambda (what it was built with).
package plugins;

public final class CharsetInterceptor {
    public final Object target;
    public final int arity;

    public CharsetInterceptor(Object target, Object continuation, int arity) {
        this.target = target;
        this.arity = arity;
    }
}
