// Stand-in for Ktor's request and send pipeline phases.
package pipeline;

public final class RequestPhases {
    public static final String beforePhase = "Before";
    public static final String statePhase = "Monitoring";
    public static final String renderPhase = "Render";
    public static final String sendPhase = "Send";
}
