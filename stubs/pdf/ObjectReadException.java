// Stand-in for iText's ExceptionConverter: a checked failure rethrown unchecked.
package pdf;

public class ObjectReadException extends RuntimeException {
    public ObjectReadException(Exception cause) {
        super(cause);
    }
}
