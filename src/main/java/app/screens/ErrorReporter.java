package app.screens;

import androidx.preference.Preference;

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

    public ErrorReporter(Object reporter, Object errors) {
        this.reporter = reporter;
        this.errors = errors;
    }
}
