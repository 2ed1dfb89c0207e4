// The library-only parts of the R8-merged CapturedTaskRunner, moved here verbatim from src/main/java
// and not built: Google DataTransport (SQLiteEventStore.loadBatch, the Uploader critical section), a
// Play-tasks completion and Firebase components' deferred chaining; and the Realm internals R8 had
// inlined into its transaction (createObject with a primary key, RealmQuery.sum), which the app now
// reaches through Realm.createObject and RealmQuery.sum.
package app.quiz.callbacks;

import android.database.sqlite.SQLiteDatabase;
import app.billing.DispatchingListener;
import app.components.ComponentKey;
import app.defaults.DispatcherDefaults;
import app.dispatch.WorkDispatcher;
import app.encoding.PayloadEncoding;
import app.eventstore.EventRowReader;
import app.eventstore.EventStore;
import app.eventstore.StoredEvent;
import app.eventstore.StoredEventEntry;
import app.inject.LazyProvider;
import app.inject.ValueSource;
import app.registry.ComponentRegistry;
import app.scheduling.EventUploader;
import app.sync.SyncGuard;
import app.tasks.TaskSource;
import app.transport.EventContext;
import app.transport.EventData;
import app.values.ResultValue;
import io.realm.RealmQuery;
import io.realm.internal.OsObject;
import io.realm.internal.Table;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Methods that each cast the two captured fields, first and second, to what they need. apply loads
 * up to loadBatchSize events for one context from the events table. It then fetches all their
 * metadata rows in one IN query, grouped per id into a map by a DispatchingListener. Each event
 * that has metadata is rebuilt with those name/value pairs added. execute loads events for a
 * context through the uploader's store. completeCallback settles a task source with the error or
 * the value, and onAnalyticsAvailable hands one source to two handlers in order. The loose blocks
 * create a GameStat keyed by timestamp and sum the time column of a game's answers.
 */
public final class CapturedTaskRunner implements io.realm.p_2.a_2, Observer, SyncGuard.CriticalBlock, EventStore.DbFunction, LazyProvider.Handler {

    // inlined into b(Realm): Realm.createObject(GameStat.class, timestamp)
        realm.a();
        List<String> emptyList = Collections.emptyList();
        /**
         * The row is created in GameStat's table with timestamp as its primary key, and the
         * returned object is built over that row.
         */
        Table table = realm.t.c(GameStat.class);
        io.realm.v_2 model = realm.m.j.h(GameStat.class, realm, OsObject.createWithPrimaryKey(table, timestamp), realm.t.a(GameStat.class), true, emptyList);

    // inlined into b(Realm): RealmQuery.sum("time")
        // The sum of time is read according to the column's stored type; any non-numeric type
        // throws.
        RealmQuery query = gameStat.getAnswers().p();
        query.b.a();
        long columnKey = query.d.a("time");
        double sum;
        Number total;
        /**
         * The INTEGER branch keeps s()'s Number as is, while FLOAT and DOUBLE read a double into
         * sum and box it. Any other column type throws IllegalArgumentException naming time.
         */
        switch (query.a_5.f(columnKey)) {
            case INTEGER:
                total = query.c.s(columnKey);
                break;
            case FLOAT:
                sum = query.c.r(columnKey);
                total = sum;
                break;
            case DOUBLE:
                sum = query.c.q(columnKey);
                total = sum;
                break;
            default:
                throw new IllegalArgumentException(String.format(Locale.US, "Field '%s': type mismatch - %s expected.", "time", "int, float or double"));
        }

    @Override // app.eventstore.EventStore.DbFunction
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.first;
        EventContext eventContext = (EventContext) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        PayloadEncoding encoding = EventStore.ENCODING;
        Objects.requireNonNull(eventStore);
        ArrayList arrayList = new ArrayList();
        // With no stored id for the context, the events query is skipped and the list stays empty.
        // The metadata query below still runs, as "event_id IN ()".
        Long contextId = eventStore.findContextId(sQLiteDatabase, eventContext);
        if (contextId != null) {
            // Only rows with this context id are read, and the LIMIT argument caps them at
            // loadBatchSize. The reader is given arrayList, which the later steps treat as the
            // loaded batch.
            EventStore.withCursor(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.config.loadBatchSize())), new EventRowReader(eventStore, arrayList, eventContext));
        }
        HashMap hashMap = new HashMap();
        // Builds the id list with a comma between ids but none after the last, so ids 4, 7 and 9
        // give "event_id IN (4,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < arrayList.size(); index++) {
            sb.append(((StoredEvent) arrayList.get(index)).getId());
            if (index < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // All metadata for the batch comes from one query rather than one per event, grouped by
        // event id into hashMap.
        EventStore.withCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new DispatchingListener(hashMap, 5));
        ListIterator listIterator = arrayList.listIterator();
        // Events without metadata stay untouched. Each other event is replaced in place through
        // the iterator's set, which keeps list order, id and context while the event gains its
        // name/value pairs.
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            if (hashMap.containsKey(storedEvent.getId())) {
                EventData.Builder builder = storedEvent.getEvent().toBuilder();
                for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(storedEvent.getId())) {
                    builder.addMetadata(metadata.name, metadata.value);
                }
                long id = storedEvent.getId();
                EventContext context = storedEvent.getContext();
                EventData event = builder.build();
                listIterator.set(new StoredEventEntry(id, context, event));
            }
        }
        return arrayList;
    }

    @Override // app.sync.SyncGuard.CriticalBlock
    public final Object execute() {
        EventUploader uploader = (EventUploader) this.first;
        EventContext eventContext = (EventContext) this.second;
        return uploader.eventStore.loadEvents(eventContext);
    }

    public final void completeCallback(Exception exc) {
        TaskSource taskSource = (TaskSource) this.first;
        ResultValue value = (ResultValue) this.second;
        WorkDispatcher dispatcher = DispatcherDefaults.DEFAULT;
        // A non-null exception wins, and the captured value is then ignored. Otherwise the value
        // is set as the result.
        if (exc != null) {
            taskSource.setError(exc);
        } else {
            taskSource.setResult(value);
        }
    }

    @Override // app.inject.LazyProvider.Handler
    public final void onAnalyticsAvailable(ValueSource source) {
        LazyProvider.Handler handler = (LazyProvider.Handler) this.first;
        LazyProvider.Handler handler2 = (LazyProvider.Handler) this.second;
        ComponentKey key = ComponentRegistry.DEFAULT_KEY;
        // The first handler runs before the second, so an exception from the first stops the
        // second from being called.
        handler.onAnalyticsAvailable(source);
        handler2.onAnalyticsAvailable(source);
    }
}
