// Stand-in for a library supplier of message digests (SHA-256).
package app.ui;

public interface DigestProvider {
    Object createDigest();
}
