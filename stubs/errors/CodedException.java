// Stand-in for Firebase components' DependencyException (and other coded exceptions).
package errors;

public class CodedException extends RuntimeException {
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
}
