// Stand-in for Ktor's receive and response pipeline phases.
package phases;

public final class ResponsePhases {
    public static final String receivePhase = "State";
    public static final String afterPhase = "After";
    public static final String transformPhase = "Transform";
    public static final String parsePhase = "Parse";
}
