package app.billing;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.SearchInTableActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;
import august.mendeleev.quiz.ui.TestingActivity;

import app.screens.SettingsFragment;
import app.game.model.BaseTestModel;
import app.game.model.SearchInTableHelper;
import app.islands.SearchResultsAdapter;

import i3.j_2;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import o3.h_2;
import o3.i_2;

import p5.g0_2;
import p5.i0_2;
import p5.x;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves several callback interfaces. kind picks the body, and target holds the
 * captured object that each branch casts to its own type.
 */
public final class TaskCallbacks implements Observer, Preference.e_2, o5.b_2, o3.a_2 {
  // Selects which of the merged callback bodies runs.
  public final int kind;
  public final Object target;

  public TaskCallbacks(Object arg, int selector) {
    this.kind = selector;
    this.target = arg;
  }

  @Override
  public final void onChanged(Object arg) {
    // Kinds 1 to 3 are matched explicitly. Every other value falls to the question renderer, which
    // casts target to TestingActivity and fails with ClassCastException if target is anything
    // else.
    switch (this.kind) {
      default:
        final TestingActivity renderQuestionData = (TestingActivity) this.target;
        BaseTestModel exam = (BaseTestModel) arg;
        int noValue = TestingActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(renderQuestionData, "this$0");
        ((AppCompatTextView) renderQuestionData.findCachedView(R.id.answerBtn1))
            .setText(exam.answer1.text);
        ((AppCompatTextView) renderQuestionData.findCachedView(R.id.answerBtn2))
            .setText(exam.answer2.text);
        ((AppCompatTextView) renderQuestionData.findCachedView(R.id.answerBtn3))
            .setText(exam.answer3.text);
        ((AppCompatTextView) renderQuestionData.findCachedView(R.id.answerBtn4))
            .setText(((BaseTestModel) exam).answer4.text);
        ((TextView) renderQuestionData.findCachedView(R.id.questionTv))
            .setText(((BaseTestModel) exam).question);
        return;
      case 1:
        RecyclerView.e_2 adapter = (SearchResultsAdapter) this.target;
        SearchInTableHelper dataSource = (SearchInTableHelper) arg;
        int defaultIndex = SearchInTableActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullExpressionValue(dataSource, "it");
        adapter.g(dataSource.position, dataSource);
        return;
      case 2:
        SearchInTableActivity searchInTableActivity = (SearchInTableActivity) this.target;
        Integer counter = (Integer) arg;
        int searchDefaultIndex = SearchInTableActivity.DEFAULT_INDEX;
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
        if (bool) {
          subscribeActivity.finish();
        }
    }
  }

  @Override
  public final Object e(h_2 task) {
    // Kind 8 returns a Boolean telling whether the report was enqueued. Every other kind passes
    // the task outcome on to target and returns null.
    switch (this.kind) {
      default:
        final i_2 deferral = (i_2) this.target;
        ExecutorService executorService = i0_2.a;
        if (task.k()) {
          deferral.b(task.h());
        } else {
          Exception e = task.g();
          // A failed task must carry an exception. A null one throws here before the deferral is
          // completed.
          Objects.requireNonNull(e);
          deferral.a(e);
        }
        return null;
      case 8:
        Objects.requireNonNull((g0_2) this.target);
        boolean enqueued;
        if (task.k()) {
          x report = (x) task.h();
          j_2 logger = j_2.n;
          logger.d(
              "Crashlytics report successfully enqueued to DataTransport: " +
              report.c()
          );
          File file = report.b();
          // The report file is deleted only after a successful enqueue. If the delete fails, it is
          // only logged and the result stays true.
          if (file.delete()) {
            logger.d("Deleted report file: " + file.getPath());
          } else {
            logger.h("Crashlytics could not delete report file: " + file.getPath(), null);
          }
          enqueued = true;
        } else {
          Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
              task.g());
          enqueued = false;
        }
        return enqueued;
    }
  }

  @Override
  public final void a(final Preference preference) {
    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
    int initialValue = SettingsFragment.initialValue;
    Intrinsics.checkNotNullParameter(action, "$action");
    Intrinsics.checkNotNullParameter(preference, "it");
    action.invoke();
  }

  public final void onSkuDetailsResponse(
      e2.c_2 billingResult,
      List skuDetails) {
    final BillingRepository repository = (BillingRepository) this.target;
    Intrinsics.checkNotNullParameter(repository, "this$0");
    Intrinsics.checkNotNullParameter(billingResult, "result");
    repository.logEvent(
        "BillingClient.BillingResponseCode result", billingResult.a);
    // Code 0 is the billing OK code. A null or empty list leaves the list and the status
    // unchanged.
    if (billingResult.a == 0 && skuDetails != null && !skuDetails.isEmpty()) {
      repository.logEvent("querySkuDetails", "success rSkuList.isNotEmpty");
      // Entries are appended, so the price shown always comes from the first entry ever added.
      repository.skuDetailsList.addAll(skuDetails);
      repository.statusMessage.j(repository.skuDetailsList.get(0).b.optString(
          "price"));
    }
  }

  @Override
  public final void b(final o5.a_2 provider) {
    l5.a_2 proxy = (l5.a_2) this.target;
    // Checking b and adding to c under the proxy's lock keeps both steps atomic for callers that
    // lock the same proxy. The provider is always handed to b, whether or not it was recorded in
    // c.
    synchronized (proxy) {
      if (proxy.b instanceof o5.c_2) {
        proxy.c.add(provider);
      }
      proxy.b.b(provider);
    }
  }
}
