// Stand-in for a library wrapper around a MessageDigest.
package digest;

import java.security.MessageDigest;

public final class DigestHolder {
    public DigestHolder(MessageDigest digest) {
    }
}
