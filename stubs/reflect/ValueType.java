// Stand-in for Ktor's TypeInfo.
package reflect;

public final class ValueType {
    public final Class<?> type;

    public ValueType(Class<?> type) {
        this.type = type;
    }
}
