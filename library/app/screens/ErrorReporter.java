// The library-only part of the R8-merged class app.screens.ErrorReporter: the DataTransport
// uploader's dropped-event metrics (SynchronizationGuard critical section). The app part, the
// "lang" preference change listener, is src/main/java's LanguageChangeListener. Kept here as it
// was; not built.
package app.screens;

import java.util.Map;
import java.util.Set;
import app.events.EventLogger;
import app.metrics.DroppedEvent;
import app.scheduling.TaskGuard;

public final class ErrorReporter implements Preference.d_2, TaskGuard.GuardedTask {
    public final Object reporter;
    public final Object errors;

    @Override
	public final Object reportErrors() {
        EventLogger logger = (EventLogger) reporter;
        Map errors = (Map) this.errors;

        // Each entry is recorded as dropped with reason INVALID_PAYLOD, passing the Integer value
        // and the String key; any other value type fails the cast.
        for (Map.Entry entry : (Set<Map.Entry>) errors.entrySet()) {
            logger.eventStore.recordDropped(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        // Always returns null.
        return null;
    }
}
