// Stand-in for Ktor's InvalidPhaseException.
package pipeline;

public class PhaseException extends RuntimeException {
    public PhaseException(String message, int arity) {
        super(message);
    }
}
