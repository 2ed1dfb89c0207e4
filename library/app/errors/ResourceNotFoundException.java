/*
 * An unchecked exception whose message comes from a wrapped cause, a caller's text, or an id
 * together with the names that were tried and the ids that exist.
 */
package app.errors;

import java.util.Arrays;

import app.playcore.splitinstall.NullChecks;
import app.util.Messages;

public final class ResourceNotFoundException extends RuntimeException {

    public ResourceNotFoundException(Throwable cause) {
        super(cause);
    }

    public ResourceNotFoundException(String message, int i) {
        super(message);
        // The null check on message runs only when i equals 1; any other value skips it.
        if (i != 1) {
        } else {
            NullChecks.checkParameterIsNotNull(message, "message");
        }
    }

    public ResourceNotFoundException(String id, String[] candidates, String[] availableIds) {
        super(Messages.finish(new StringBuilder().append("Could not find '").append(id).append("'. Looked for: ")
                .append(Arrays.toString(candidates)).append(", but only found: "), Arrays.toString(availableIds), "."));
    }
}
