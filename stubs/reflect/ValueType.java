// Stand-in for Ktor's TypeInfo.
package reflect;

public final class ValueType {
    public ValueType(Class<?> type) {
    }
}
