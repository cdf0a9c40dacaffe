// Stand-in for one event_metadata row (name, value) of datatransport's event store.
package persistence;

import java.util.Objects;

public final class Metadata {
    public final String name;
    public final String value;

    public Metadata(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Metadata && Objects.equals(((Metadata) o).name, name) && Objects.equals(((Metadata) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
