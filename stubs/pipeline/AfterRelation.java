// Stand-in for Ktor's PipelinePhaseRelation.After.
package pipeline;

public final class AfterRelation {
    public final Object relativeTo;

    public AfterRelation(Object relativeTo) {
        this.relativeTo = relativeTo;
    }
}
