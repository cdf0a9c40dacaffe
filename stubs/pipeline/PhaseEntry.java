// Stand-in for Ktor's PhaseContent: a pipeline phase and where it was inserted.
package pipeline;

public final class PhaseEntry {
    public final Object phase;
    public final Object relation;

    public PhaseEntry(Object phase, Object relation) {
        this.phase = phase;
        this.relation = relation;
    }
}
