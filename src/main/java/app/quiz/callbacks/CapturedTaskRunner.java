package app.quiz.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.billing.DispatchingListener;
import app.common.ItemLayouts;
import app.components.ComponentKey;
import app.defaults.DispatcherDefaults;
import app.dispatch.WorkDispatcher;
import app.encoding.PayloadEncoding;
import app.eventstore.EventRowReader;
import app.eventstore.EventStore;
import app.eventstore.StoredEvent;
import app.eventstore.StoredEventEntry;
import app.game.model.GameEndModel;
import app.inject.LazyProvider;
import app.inject.ValueSource;
import kotlin.jvm.internal.Intrinsics;
import app.provider.Singletons;
import app.registry.ComponentRegistry;
import app.scheduling.EventUploader;
import app.stats.AnswerStat;
import app.stats.GameStat;
import app.sync.SyncGuard;
import app.tasks.TaskSource;
import app.transport.EventContext;
import app.transport.EventData;
import app.ui.CompositeHandler;
import app.values.ResultValue;
import august.mendeleev.quiz.ui.IslandActivity;

import io.realm.RealmQuery;
import io.realm.internal.OsObject;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * A two-slot capture shared by unrelated callbacks. Each method casts first and second to its own
 * types, so a pair must be built for the one method that will call it.
 */
public final class CapturedTaskRunner implements io.realm.p_2.a_2, Observer, SyncGuard.CriticalBlock, EventStore.DbFunction, LazyProvider.Handler {
    public final Object first;
    public final Object second;

    public CapturedTaskRunner(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Stores one GameStat, with an AnswerStat for each answer duration, then fills in its max, min
     * and total time.
     */
    @Override // io.realm.p_2.a_2
    public final void b(io.realm.p_2 realm) {
        GameEndModel gameEndModel = (GameEndModel) this.first;
        List list = (List) this.second;
        Intrinsics.checkNotNullParameter(gameEndModel, "$gameEndModel");
        Intrinsics.checkNotNullParameter(list, "$answerDurations");
        Intrinsics.checkNotNullExpressionValue(realm, "it");
        Long timestamp = gameEndModel.timestamp;
        realm.a();
        List<String> emptyList = Collections.emptyList();
        Table table = realm.t.c(GameStat.class);
        // The game's timestamp is the primary key of the stored game.
        io.realm.v_2 model = realm.m.j.h(GameStat.class, realm, OsObject.createWithPrimaryKey(table, timestamp), realm.t.a(GameStat.class), true, emptyList);
        Intrinsics.checkNotNullExpressionValue(model, "this.createObject(T::class.java, primaryKeyValue)");
        GameStat gameStat = (GameStat) model;
        gameStat.setCategory(gameEndModel.gameCategory);
        String str = gameEndModel.gameId;
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        gameStat.setGameId(str);
        gameStat.setDifficulty(gameEndModel.difficult);
        gameStat.setUserWin(gameEndModel.isUserWin);
        // Element i of the durations pairs with questionsData[i] and userAnswers[i].
        Iterator it = list.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            Boolean correct = null;
            // Stops if the int counter wraps past Integer.MAX_VALUE.
            if (index < 0) {
                ItemLayouts.throwIndexOverflow();
                throw null;
            }
            int intValue = ((Number) next).intValue();
            // Durations beyond either array are not stored; their sizes are logged as
            // stat_size_error. For example, 10 durations and 9 questions store 9 answers and log
            // index 9.
            if (index < gameEndModel.questionsData.length && index < gameEndModel.userAnswers.length) {
                io.realm.v_2 answerModel = realm.k(AnswerStat.class);
                Intrinsics.checkNotNullExpressionValue(answerModel, "this.createObject(T::class.java)");
                AnswerStat answerStat = (AnswerStat) answerModel;
                answerStat.setCategory(gameEndModel.gameCategory);
                String str2 = gameEndModel.gameId;
                Intrinsics.checkNotNullParameter(str2, "<set-?>");
                answerStat.setGameId(str2);
                answerStat.setDifficulty(gameEndModel.difficult);
                answerStat.setTime(intValue);
                answerStat.setElementNumber(gameEndModel.questionsData[index]);
                answerStat.setUserElementNumber(gameEndModel.userAnswers[index]);
                int userElementNumber = answerStat.getUserElementNumber();
                // -100 marks a question left unanswered (the countdown adds it on timeout), so
                // correct stays null rather than false.
                if (userElementNumber == answerStat.getElementNumber()) {
                    correct = Boolean.TRUE;
                } else if (userElementNumber != -100) {
                    correct = Boolean.FALSE;
                }
                answerStat.setCorrect(correct);
                gameStat.getAnswers().add(answerStat);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("gameId", gameEndModel.gameId);
                bundle.putInt("difficultId", gameEndModel.difficult);
                bundle.putInt("index", index);
                bundle.putInt("answersTimeSize", list.size());
                bundle.putInt("elementNumbersSize", gameEndModel.questionsData.length);
                bundle.putInt("userElementNumbersSize", gameEndModel.userAnswers.length);
                Singletons.getAnalytics().logEvent("stat_size_error", bundle);
            }
            index = nextIndex;
        }
        // Max and min are taken over the stored answers' time; -1 when no answer was stored.
        Number maxTime = gameStat.getAnswers().p().h("time");
        gameStat.setMaxTime(maxTime != null ? maxTime.intValue() : -1);
        Number minTime = gameStat.getAnswers().p().g("time");
        gameStat.setMinTime(minTime != null ? minTime.intValue() : -1);
        // The sum of time is read according to the column's stored type; any non-numeric type
        // throws.
        RealmQuery query = gameStat.getAnswers().p();
        query.b.a();
        long columnKey = query.d.a("time");
        double sum;
        Number total;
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
        // The total is truncated to int.
        gameStat.setTotalTime(total.intValue());
        // Hands the stored game's id back to the caller through the model.
        gameEndModel.reserved = gameStat.getId();
    }

    @Override // app.eventstore.EventStore.DbFunction
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.first;
        EventContext eventContext = (EventContext) this.second;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        PayloadEncoding encoding = EventStore.ENCODING;
        Objects.requireNonNull(eventStore);
        ArrayList arrayList = new ArrayList();
        Long contextId = eventStore.findContextId(sQLiteDatabase, eventContext);
        if (contextId != null) {
            EventStore.withCursor(sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.config.loadBatchSize())), new EventRowReader(eventStore, arrayList, eventContext));
        }
        HashMap hashMap = new HashMap();
        // Builds a filter such as "event_id IN (3,7,9)" from the loaded ids, in load order.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < arrayList.size(); index++) {
            sb.append(((StoredEvent) arrayList.get(index)).getId());
            if (index < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        EventStore.withCursor(sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new DispatchingListener(hashMap, 5));
        // An event with metadata is replaced in place by a copy carrying every entry, so id,
        // context and list order are kept.
        ListIterator listIterator = arrayList.listIterator();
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

    /**
     * Completes the task with the exception when present, otherwise with the captured value. Never
     * both.
     */
    public final void completeCallback(Exception exc) {
        TaskSource taskSource = (TaskSource) this.first;
        ResultValue value = (ResultValue) this.second;
        WorkDispatcher dispatcher = DispatcherDefaults.DEFAULT;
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
        handler.onAnalyticsAvailable(source);
        handler2.onAnalyticsAvailable(source);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        IslandActivity islandActivity = (IslandActivity) this.first;
        CompositeHandler compositeHandler = (CompositeHandler) this.second;
        Boolean bool = (Boolean) obj;
        int defaultLevel = IslandActivity.DEFAULT_LEVEL;
        Intrinsics.checkNotNullParameter(islandActivity, "this$0");
        Intrinsics.checkNotNullParameter(compositeHandler, "$prefs");
        islandActivity.setupLevelButtons(compositeHandler);
    }
}
