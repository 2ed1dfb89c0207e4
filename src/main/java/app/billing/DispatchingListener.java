/*
 * One listener class serves four callback interfaces, and each callback casts target to the type
 * it expects: settings activity for onSuccess, table adapter or statistics fragment for onChanged,
 * island activity for onActivityResult, and billing repository for purchase acknowledgement. Only
 * onChanged reads variant. The statistics branch reads the finished game from Realm, fills the
 * fast and slow answer views, may grant a record reward, updates the combo counter in a
 * transaction and lists the wrong answers. A callback invoked on a listener built with another
 * target type fails with a ClassCastException.
 */
package app.billing;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import app.answers.IncorrectAnswersAdapter;
import app.billing.api.AcknowledgePurchaseResponseListener;
import app.billing.api.BillingResult;
import app.entities.ComboEntity;
import app.entities.ComboUpdateTransaction;
import app.entities.GameResultEntity;
import app.entities.StatsInitTransaction;
import app.game.model.GameEndModel;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.playtasks.SuccessListener;
import app.provider.Singletons;
import app.quiz.callbacks.RateDialogCoroutine;
import androidx.lifecycle.LifecycleOwnerKt;
import app.screens.CheckRecordAnimator;
import app.screens.StatisticFragment2;
import app.islands.TableAdapter;
import data.Repository;
import androidx.core.text.HtmlCompat;
import kotlinx.coroutines.Dispatchers;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.IslandActivity;
import august.mendeleev.quiz.ui.SettingsActivity;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;

public final class DispatchingListener implements ActivityResultCallback<ActivityResult>, Observer, SuccessListener,
        AcknowledgePurchaseResponseListener {
    /**
     * 2 selects the table update in onChanged; any other value selects the statistics screen.
     */
    public final int variant;
    public final Object target;

    public DispatchingListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object sessionId) {
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        // The session id must arrive as an Integer for this cast.
        settingsActivity.installSessionId = ((Integer) sessionId);
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.variant) {
            case 2: {
                TableAdapter adapter = (TableAdapter) this.target;
                ArrayList items = (ArrayList) value;
                // Clearing before adding makes the adapter's list equal the new list instead of
                // growing.
                adapter.items.clear();
                adapter.items.addAll(items);
                adapter.refresh();
                return;
            }
            default: {
                StatisticFragment2 statisticFragment2 = (StatisticFragment2) this.target;
                GameEndModel gameEndModel = (GameEndModel) value;
                long timestamp = gameEndModel.timestamp;
                // The game is found by its timestamp; a stored result with that timestamp must
                // exist, because its answers are read next.
                RealmQuery gameQuery = statisticFragment2.getStatisticViewModel().realm.where(GameResultEntity.class);
                gameQuery.equalTo("timeStamp", timestamp);
                GameResultEntity gameResult = (GameResultEntity) gameQuery.findFirst();
                io.realm.RealmList answers = gameResult.getAnswers();
                // Only the correct answers of this game; reused for the fastest and slowest times
                // and for the all-correct count.
                RealmQuery correctQuery = answers.where();
                correctQuery.equalTo("isCorrect", Boolean.TRUE);
                // Stored results narrowed by this game's fields to wins only; feeds the best time
                // and the most recent win.
                RealmQuery winsQuery = statisticFragment2.getStatisticViewModel().realm.where(GameResultEntity.class);
                winsQuery.equalTo("gameId", gameResult.getGameType());
                winsQuery.equalTo("category", gameResult.getCategory());
                winsQuery.equalTo("gameId", gameResult.getLevelId());
                winsQuery.equalTo("difficultId", gameResult.getDifficultId());
                winsQuery.equalTo("isWin", Boolean.TRUE);
                Number minTimeNumber = winsQuery.min("minAnswerTime");
                // Without any matching win the best time is -1.
                int absMinTime = minTimeNumber == null ? -1 : minTimeNumber.intValue();
                Number fastNumber = correctQuery.min("time");
                // Fastest and slowest stay null when the game has no correct answers.
                Integer fastTime = fastNumber == null ? null : fastNumber.intValue();
                Number slowNumber = correctQuery.max("time");
                Integer slowTime = slowNumber == null ? null : slowNumber.intValue();
                Number lastTimeStamp = winsQuery.max("timeStamp");
                // Adding the latest timestamp as a filter makes findFirst return the most recent
                // win; with no wins, the -1 filter matches nothing and lastWin is null.
                winsQuery.equalTo("timeStamp", (lastTimeStamp == null ? -1L : lastTimeStamp.longValue()));
                GameResultEntity lastWin = (GameResultEntity) winsQuery.findFirst();
                AppCompatTextView fastAnswerView = (AppCompatTextView) statisticFragment2.findCachedView(R.id.fastAnswer);
                // The arrow compares this game's time with the last win's time for the same
                // measure.
                statisticFragment2.bindTimeView(fastAnswerView, fastTime, statisticFragment2.arrowIconFor(gameResult, fastTime, (lastWin == null ? null : lastWin.getMinAnswerTime())));
                AppCompatTextView slowAnswerView = (AppCompatTextView) statisticFragment2.findCachedView(R.id.slowAnswer);
                statisticFragment2.bindTimeView(slowAnswerView, slowTime, statisticFragment2.arrowIconFor(gameResult, slowTime, (lastWin == null ? null : lastWin.getMaxAnswerTime())));
                statisticFragment2.logStat("LAST minAnswerTime", (lastWin == null ? null : lastWin.getMinAnswerTime()));
                statisticFragment2.logStat("LAST maxAnswerTime", (lastWin == null ? null : lastWin.getMaxAnswerTime()));
                // Titles fall back to "----" when there is no time or formatRoundTitle returns
                // null.
                String slowTitle = "----";
                String fastTitle = fastTime == null ? null : statisticFragment2.formatRoundTitle(answers, fastTime.intValue(), gameResult.getCategory());
                if (fastTitle == null) {
                    fastTitle = "----";
                }
                if (slowTime != null) {
                    String title = statisticFragment2.formatRoundTitle(answers, slowTime.intValue(), gameResult.getCategory());
                    if (title != null) {
                        slowTitle = title;
                    }
                }
                ((TextView) statisticFragment2.findCachedView(R.id.fastAnswerTitle)).setText(statisticFragment2.getString(R.string.fast_answer, fastTitle));
                ((TextView) statisticFragment2.findCachedView(R.id.slowAnswerTitle)).setText(statisticFragment2.getString(R.string.slow_answer, slowTitle));
                statisticFragment2.logStat("absMinTime", absMinTime);
                // The record check runs only when the total time reaches 5000.
                boolean longGame = gameResult.getTotalTime() >= 5000;
                if (longGame && fastTime != null) {
                    int fastest = fastTime.intValue();
                    // For example, fastest 800 against a best of 1000 adds 15 to the balance and
                    // shows the record tip; with a best of -1, no non-negative time is lower.
                    if (fastest < absMinTime) {
                        Repository preferences = Singletons.getRepository();
                        preferences.setBalance(preferences.getBalance() + 15);
                        View recordTip = statisticFragment2.getLayoutInflater().inflate(R.layout.include_record_tip, ((ViewGroup) statisticFragment2.getView()), false);
                        View rewardView = recordTip.findViewById(R.id.reward);
                        Spanned spanned = HtmlCompat.fromHtml("+15<font color='#EC9A29'>A</font>", HtmlCompat.FROM_HTML_MODE_LEGACY);
                        ((TextView) rewardView).setText(spanned);
                        // The inflated tip gets a fresh id and starts invisible before it is added
                        // to the layout; the launched job is kept in checkJob on the fragment.
                        recordTip.setId(View.generateViewId());
                        recordTip.setVisibility(View.INVISIBLE);
                        View statFragment = statisticFragment2.findCachedView(R.id.statFragment2);
                        ((ConstraintLayout) statFragment).addView(recordTip);
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(statisticFragment2);
                        statisticFragment2.checkJob = BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new CheckRecordAnimator(statisticFragment2, recordTip, null));
                    }
                }
                // True when the correct-answer count equals the total answer count.
                boolean allCorrect = correctQuery.findAll().size() == gameResult.getAnswers().size();
                Realm realm = statisticFragment2.getStatisticViewModel().realm;
                // StatsInitTransaction runs before ComboEntity is read, so the read sees its
                // effects.
                realm.executeTransaction(StatsInitTransaction.INSTANCE);
                ComboEntity comboEntity = (ComboEntity) realm.where(ComboEntity.class).findFirst();
                // The combo update runs in the realm that owns the entity.
                Realm entityRealm = RealmObject.getRealm(comboEntity);
                entityRealm.executeTransaction(new ComboUpdateTransaction(allCorrect, comboEntity));
                int combo = comboEntity.getCombo();
                statisticFragment2.logStat("combo", combo);
                // Combo 3 passes 3 and 20. Each multiple of 5 passes 40 per five, so 5 gives 40,
                // 10 gives 80 and 15 gives 120.
                if (combo == 3) {
                    statisticFragment2.showComboView(3, 20);
                } else if (combo > 0 && combo % 5 == 0) {
                    statisticFragment2.showComboView(combo, 40 * (combo / 5));
                }
                int category = gameResult.getCategory();
                RealmQuery incorrectQuery = answers.where();
                incorrectQuery.equalTo("isCorrect", Boolean.FALSE);
                RealmResults incorrectAnswers = incorrectQuery.findAll();
                TextView incorrectTitle = (TextView) statisticFragment2.findCachedView(R.id.incorrectTitle);
                int titleRes;
                // Categories 0 to 11 each map to a title string; any other value throws before the
                // list is shown.
                switch (category) {
                    case 0:
                        titleRes = R.string.chapter_el_name;
                        break;
                    case 1:
                        titleRes = R.string.chapter_el_symbol;
                        break;
                    case 2:
                        titleRes = R.string.chapter_el_number;
                        break;
                    case 3:
                        titleRes = R.string.chapter_el_period;
                        break;
                    case 4:
                        titleRes = R.string.chapter_el_mass;
                        break;
                    case 5:
                        titleRes = R.string.chapter_el_category;
                        break;
                    case 6:
                        titleRes = R.string.chapter_el_valence;
                        break;
                    case 7:
                        titleRes = R.string.chapter_el_oxid_sates;
                        break;
                    case 8:
                        titleRes = R.string.chapter_el_electro_negativity;
                        break;
                    case 9:
                        titleRes = R.string.chapter_el_radioactivity;
                        break;
                    case 10:
                        titleRes = R.string.solubility;
                        break;
                    case 11:
                        titleRes = R.string.chapter_restore_order;
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown gameCategory " + category);
                }
                incorrectTitle.setText((statisticFragment2.getString(titleRes) + ':'));
                // With no wrong answers, the correct message is shown and no adapter is set.
                if (incorrectAnswers.isEmpty()) {
                    TextView correctView = (TextView) statisticFragment2.findCachedView(R.id.correctTv);
                    correctView.setVisibility(View.VISIBLE);
                    return;
                }
                // A limit of -1 joins every wrong answer without truncation.
                statisticFragment2.logStat("initIncorrectAnswers data", CollectionsKt.joinToString(incorrectAnswers, ", ", "", "", -1, "...", null));
                RecyclerView recyclerView = (RecyclerView) statisticFragment2.findCachedView(R.id.incorrectRecycler);
                recyclerView.setAdapter(new IncorrectAnswersAdapter(category, incorrectAnswers));
            }
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        IslandActivity islandActivity = (IslandActivity) this.target;
        Intent data = result.getData();
        // Counts as a win only when result data exists and its GAME_STATE extra is true.
        boolean won = data == null ? false : data.getBooleanExtra("GAME_STATE", false);
        if (won) {
            Repository preferences = Singletons.getRepository();
            // Each win adds one to the stored win counter.
            preferences.setWinNumForRate(preferences.prefs.getInt("WIN_NUM_FOR_RATE", 0) + 1);
        }
        // The rate dialog launches on a win once the counter exceeds 2 (for example on the third
        // win), and only while rateViewIsShowed is false.
        if (won && Singletons.getRepository().prefs.getInt("WIN_NUM_FOR_RATE", 0) > 2 && !Singletons.getRepository().prefs.getBoolean("rateViewIsShowed", false)) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(islandActivity);
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new RateDialogCoroutine(islandActivity, null));
        }
    }

    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingRepository repository = (BillingRepository) this.target;
        // Field a is logged and tested as the response code. 0 marks the user premium, while any
        // other code only logs field b.
        repository.logEvent("handlePurchase", ("acknowledgePurchase responseCode " + billingResult.a));
        int code = billingResult.a;
        if (code == 0) {
            repository.isPremium.setValue(Boolean.TRUE);
            return;
        }
        repository.logEvent("acknowledgeSubscription", ("response is " + billingResult.b));
    }
}
