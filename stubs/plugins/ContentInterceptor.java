// Stand-in for a Ktor BodyProgress interceptor lambda (what it was built with).
package plugins;

public final class ContentInterceptor {
    public final Object target;
    public final int arity;

    public ContentInterceptor(Object target, Object continuation, int arity) {
        this.target = target;
        this.arity = arity;
    }
}
