// Stand-in for a Ktor BodyProgress interceptor lambda (nothing it is built with is kept).
package plugins;

public final class ContentInterceptor {
    public ContentInterceptor(Object target, Object continuation, int arity) {
    }
}
