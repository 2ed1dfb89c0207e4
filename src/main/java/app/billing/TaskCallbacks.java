/*
 * Bundles small callbacks behind one class: kind picks the LiveData observer body and target holds
 * the object each body casts and updates. Kind 1 pushes a found table cell to its adapter, kind 2
 * writes the infinity score, kind 3 closes the subscribe screen once the observed flag is true,
 * and any other kind, including 0, fills the testing screen with a question and its four answers.
 * The preference and SKU callbacks ignore kind and need target to be a Function0 or a
 * BillingRepository.
 */
package app.billing;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.SearchInTableActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;
import august.mendeleev.quiz.ui.TestingActivity;

import app.game.model.BaseTestModel;
import app.game.model.SearchInTableHelper;
import app.islands.TableAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.billing.api.BillingResult;
import app.billing.api.SkuDetailsResponseListener;

public final class TaskCallbacks implements Observer, Preference.OnPreferenceClickListener, SkuDetailsResponseListener {
  // Selects which of the merged callback bodies runs.
  public final int kind;
  public final Object target;

  public TaskCallbacks(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged(Object arg) {
    switch (this.kind) {
      // Default comes first but still covers every kind not listed below; it writes the question
      // text and the text of all four answers from one model.
      default:
        final TestingActivity testingActivity = (TestingActivity) this.target;
        BaseTestModel exam = (BaseTestModel) arg;
        Intrinsics.checkNotNullParameter(testingActivity, "this$0");
        ((AppCompatTextView) testingActivity.findCachedView(R.id.answerBtn1))
            .setText(exam.answer1.text);
        ((AppCompatTextView) testingActivity.findCachedView(R.id.answerBtn2))
            .setText(exam.answer2.text);
        ((AppCompatTextView) testingActivity.findCachedView(R.id.answerBtn3))
            .setText(exam.answer3.text);
        ((AppCompatTextView) testingActivity.findCachedView(R.id.answerBtn4))
            .setText(exam.answer4.text);
        ((TextView) testingActivity.findCachedView(R.id.questionTv))
            .setText(exam.question);
        return;
      case 1:
        RecyclerView.Adapter adapter = (TableAdapter) this.target;
        SearchInTableHelper answer = (SearchInTableHelper) arg;
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullExpressionValue(answer, "it");
        // Only the cell at gridPosition is rebound, with the helper itself as the payload for a
        // partial bind.
        adapter.notifyItemChanged(answer.gridPosition, answer);
        return;
      case 2:
        SearchInTableActivity searchInTableActivity = (SearchInTableActivity) this.target;
        Integer counter = (Integer) arg;
        Intrinsics.checkNotNullParameter(searchInTableActivity, "this$0");
        ((TextView) searchInTableActivity.findViewCachedById(R.id.infinityScore))
            .setText(searchInTableActivity.getString(
                R.string.search_in_table_infinity_score, counter));
        return;
      case 3:
        final SubscribeActivity subscribeActivity = (SubscribeActivity) this.target;
        Boolean bool = (Boolean) arg;
        SubscribeActivity.Launcher launcher = SubscribeActivity.launcher;
        Intrinsics.checkNotNullParameter(subscribeActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // A false value leaves the screen open; only true finishes it.
        if (bool) {
          subscribeActivity.finish();
        }
    }
  }

  @Override
  public final boolean onPreferenceClick(final Preference preference) {
    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
    Intrinsics.checkNotNullParameter(action, "$action");
    Intrinsics.checkNotNullParameter(preference, "it");
    // Runs the stored action and returns true, which marks the click as handled.
    action.invoke();
    return true;
  }

  public final void onSkuDetailsResponse(
      BillingResult billingResult,
      List skuDetails) {
    final BillingRepository repository = (BillingRepository) this.target;
    Intrinsics.checkNotNullParameter(repository, "this$0");
    Intrinsics.checkNotNullParameter(billingResult, "result");
    repository.logEvent(
        "BillingClient.BillingResponseCode result", billingResult.a);
    // Details are stored only when the response field equals 0 and the list is non-empty. The
    // price published to statusMessage is always read from the first stored entry, so later
    // responses append without changing it.
    if (billingResult.a == 0 && skuDetails != null && !skuDetails.isEmpty()) {
      repository.logEvent("querySkuDetails", "success rSkuList.isNotEmpty");
      repository.skuDetailsList.addAll(skuDetails);
      repository.statusMessage.setValue(repository.skuDetailsList.get(0).b.optString(
          "price"));
    }
  }
}
