// Stand-in for datatransport's Dagger InstanceFactory holding the application Context.
package holder;

public class ContextHolder implements javax.inject.Provider<Object> {
    public final Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
