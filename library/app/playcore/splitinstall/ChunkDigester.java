/*
 * Source of bytes of known length that feeds a byte range into several MessageDigests at once.
 */
package app.playcore.splitinstall;

import java.io.IOException;
import java.security.MessageDigest;

public interface ChunkDigester {
    long getLength();

    void updateDigests(MessageDigest[] digests, long offset, int length) throws IOException;
}
