// Stand-in for Firebase components' Qualified (a type with an optional qualifier annotation).
package components;

import java.util.Objects;

public final class QualifiedKey<T> {
    public final Class<?> qualifier;
    public final Class<T> type;

    public QualifiedKey(Class<?> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> QualifiedKey<T> of(Class<T> type) {
        return new QualifiedKey<>(null, type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QualifiedKey && Objects.equals(((QualifiedKey<?>) o).qualifier, qualifier) && ((QualifiedKey<?>) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
