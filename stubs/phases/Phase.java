// Stand-in for Ktor's PipelinePhase.
package phases;

public final class Phase {
    public final String name;

    public Phase(String name, int arity) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Phase && ((Phase) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Phase('" + name + "')";
    }
}
