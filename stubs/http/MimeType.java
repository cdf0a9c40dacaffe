// Stand-in for Ktor's ContentType.
package http;

public final class MimeType {
    public final String value;

    public MimeType(String value) {
        this.value = value;
    }
}
