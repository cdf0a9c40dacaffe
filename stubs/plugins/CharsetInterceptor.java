// Stand-in for a Ktor HttpPlainText interceptor lambda (nothing it is built with is kept).
package plugins;

public final class CharsetInterceptor {
    public CharsetInterceptor(Object target, Object continuation, int arity) {
    }
}
