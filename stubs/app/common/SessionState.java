// Stand-in for Play's SplitInstallSessionState, under the name the app uses. Status codes are
// Play's: 2 DOWNLOADING, 4 INSTALLING, 5 INSTALLED, 7 CANCELED, 9 CANCELING.
package app.common;

import java.util.List;

public final class SessionState {
    public static final int DOWNLOADING = 2;
    public static final int INSTALLING = 4;
    public static final int INSTALLED = 5;
    public static final int CANCELED = 7;
    public static final int CANCELING = 9;

    private final int sessionId;
    private final int status;
    private final long downloadedBytes;
    private final long totalBytes;
    private final List<String> languages;

    public SessionState(int sessionId, int status, long downloadedBytes, long totalBytes, List<String> languages) {
        this.sessionId = sessionId;
        this.status = status;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.languages = languages;
    }

    public int sessionId() {
        return sessionId;
    }

    public int status() {
        return status;
    }

    public long downloadedBytes() {
        return downloadedBytes;
    }

    public long totalBytes() {
        return totalBytes;
    }

    /** Language codes of the session, e.g. "de". */
    public List<String> languages() {
        return languages;
    }
}
