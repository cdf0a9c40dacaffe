// Stand-in for Ktor's ContentType.
package http;

public final class MimeType {
    public MimeType(String value) {
    }
}
