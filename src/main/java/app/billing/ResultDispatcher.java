/*
 * Routes several unrelated callbacks through one class. The kind chosen at construction picks
 * which LiveData observer body onChanged runs, and target holds the adapter, screen or fragment
 * that body casts and updates. Kinds 1 to 4 refresh an islands list, a subscription price label,
 * the testing quiz counter and the yes/no card counter; any other kind fills a game-end statistics
 * fragment. Both quiz counters append a fresh batch when the index reaches the loaded total in
 * infinity mode, and end the game when it reaches the fixed difficulty. onPurchasesUpdated ignores
 * kind and expects target to be a BillingRepository.
 */
package app.billing;

import android.app.Application;
import android.text.Spanned;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.core.text.HtmlCompat;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.ArchipelagosActivity;
import august.mendeleev.quiz.ui.SubscribeActivity;
import august.mendeleev.quiz.ui.TestingActivity;
import august.mendeleev.quiz.ui.YesNoActivity;

import app.quiz.callbacks.StatsViewModel;
import app.entities.GameResultEntity;
import app.islands.IslandsAdapter;
import app.quiz.elements.QuestionGenerator;
import app.quiz.elements.QuizBuilder;
import app.screens.StatisticFragment;
import app.game.model.BaseTestModel;
import app.game.model.GameEndModel;
import app.game.model.YesNoCardModel;
import viewmodel.TestViewModel;
import viewmodel.YesNoViewModel;

import com.android.billingclient.api.Purchase;

import app.billing.api.BillingResult;
import app.billing.api.PurchasesUpdatedListener;

import io.realm.RealmQuery;

import java.util.List;

public final class ResultDispatcher implements Observer, PurchasesUpdatedListener {
  // Selects which of the merged callback bodies runs.
  public final int kind;
  /**
   * The object's type must match kind, or be a BillingRepository when this is used as a purchases
   * listener; a mismatch fails with ClassCastException at the first cast in the callback.
   */
  public final Object target;

  public ResultDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged(Object arg) {
    switch (this.kind) {
      case 1: {
        final IslandsAdapter setupAdapter = (IslandsAdapter) this.target;
        Boolean visited = (Boolean) arg;
        int zeroIndex = ArchipelagosActivity.ZERO_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setupAdapter, "$adapter");
        int i1 = setupAdapter.getItemCount();
        Integer n = 1;
        // Rebinds every item with payload 1 rather than as a full change, so the adapter can do a
        // partial refresh; the observed Boolean itself is not read.
        setupAdapter.notifyItemRangeChanged(0, i1, n);
        return;
      }
      case 2: {
        SubscribeActivity subscribeActivity = (SubscribeActivity) this.target;
        String str = (String) arg;
        SubscribeActivity.Launcher launcher = SubscribeActivity.launcher;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeActivity, "this$0");
        TextView textView = (TextView) subscribeActivity.findCachedView(R.id.priceTextTv);
        // The observed string becomes the format argument of the subscription price string.
        textView.setText(subscribeActivity.getString(R.string.subscription_price, str));
        return;
      }
      case 3: {
        TestingActivity testingActivity = (TestingActivity) this.target;
        Integer questionIndex = (Integer) arg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(testingActivity, "this$0");
        TextView textView;
        StringBuilder sb;
        int shownNumber;
        if (testingActivity.isInfinityMode()) {
          int count = testingActivity.resolveCount(testingActivity.difficulty);
          int loaded = testingActivity.getViewModel().getQuestions().length;
          // When the observed index equals the number of questions already loaded, the player has
          // run past the end of the list in infinity mode, so another batch is generated before
          // the label is drawn.
          if (questionIndex != null && questionIndex.intValue() == loaded) {
            // new list required
            TestViewModel viewModel = testingActivity.getViewModel();
            int category = testingActivity.category;
            int maxElement = testingActivity.getMaxElement();
            Object value = viewModel.level.getValue();
            kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            // The level grows by one per batch only while it is below 3, so a level starting at 0
            // reaches 3 after three batches and then stays there.
            if (((Number) value).intValue() < 3) {
              MutableLiveData<Integer> levelData = viewModel.level;
              Object current = levelData.getValue();
              kotlin.jvm.internal.Intrinsics.checkNotNull(current);
              levelData.setValue(((Number) current).intValue() + 1);
            }
            QuestionGenerator generator = QuestionGenerator.INSTANCE;
            Application application = viewModel.getApplication();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
            List<BaseTestModel> questions =
                generator.buildQuestions(application, count, category, maxElement);
            viewModel.questionList.addAll(questions);
            // New questions are appended to questionList and refreshQuestions is then called, so
            // the view model republishes the longer list; the batch size passed in is
            // resolveCount(difficulty).
            viewModel.refreshQuestions();
          }
          textView = (TextView) testingActivity.findCachedView(R.id.curTestNumTv);
          sb = new StringBuilder();
          sb.append(testingActivity.getString(R.string.game_test_question));
          sb.append(' ');
          // Infinity mode shows only the 1-based question number, with no total.
          shownNumber = questionIndex.intValue() + 1;
        } else {
          int difficulty = testingActivity.difficulty;
          // In fixed mode difficulty acts as the question total: once the index reaches it,
          // results open and no label is written.
          if (questionIndex != null && questionIndex.intValue() == difficulty) {
            testingActivity.openResults();
            return;
          }
          textView = (TextView) testingActivity.findCachedView(R.id.curTestNumTv);
          sb = new StringBuilder();
          sb.append(testingActivity.getString(R.string.game_test_question));
          sb.append(' ');
          sb.append(questionIndex.intValue() + 1);
          sb.append('/');
          // Example: difficulty 10 and index 3 give the question label followed by " 4/10".
          shownNumber = testingActivity.difficulty;
        }
        textView.setText(sb.append(shownNumber).toString());
        return;
      }
      case 4: {
        YesNoActivity yesNoActivity = (YesNoActivity) this.target;
        Integer cardIndex = (Integer) arg;
        /* checking questions number */
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(yesNoActivity, "this$0");
        if (yesNoActivity.isInfinityMode(yesNoActivity.difficulty)) {
          // The batch size passed to the builder comes from resolveCount.
          int cardCount = yesNoActivity.resolveCount(yesNoActivity.difficulty);
          int loaded = yesNoActivity.getViewModel().getCards().length;
          // Same batch rule as the testing quiz: reaching the loaded card count appends new cards
          // and refreshes them, after raising the level by one while it is below 3.
          if (cardIndex != null && cardIndex.intValue() == loaded) {
            // new list required
            YesNoViewModel viewModel = yesNoActivity.getViewModel();
            int category = yesNoActivity.gameCategory;
            int maxElement = yesNoActivity.getMaxElement();
            Object value = viewModel.level.getValue();
            kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            if (((Number) value).intValue() < 3) {
              MutableLiveData<Integer> levelData = viewModel.level;
              Object current = levelData.getValue();
              kotlin.jvm.internal.Intrinsics.checkNotNull(current);
              levelData.setValue(((Number) current).intValue() + 1);
            }
            QuizBuilder builder = QuizBuilder.INSTANCE;
            Application application = viewModel.getApplication();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
            List<YesNoCardModel> cards = builder.buildQuestions(application, cardCount, category, maxElement);
            viewModel.cardList.addAll(cards);
            viewModel.refreshCards();
          }
          AppCompatTextView cardCountTv = (AppCompatTextView) yesNoActivity.findCachedView(R.id.curCardNumTv);
          // Infinity mode shows the bare 1-based card number.
          cardCountTv.setText(String.valueOf(cardIndex.intValue() + 1));
        } else {
          int difficulty = yesNoActivity.difficulty;
          if (cardIndex == null || cardIndex.intValue() != difficulty) {
            AppCompatTextView curCardNumTv = (AppCompatTextView) yesNoActivity.findCachedView(R.id.curCardNumTv);
            // Example: difficulty 20 and index 4 show "5/20"; index 20 instead falls through to
            // launchGameEnd.
            curCardNumTv.setText(cardIndex.intValue() + 1 + "/" + yesNoActivity.difficulty);
            return;
          }
          /* game finished */
          yesNoActivity.launchGameEnd();
        }
        return;
      }
      default: {
        final StatisticFragment fragment = (StatisticFragment) this.target;
        final GameEndModel gameResult = (GameEndModel) arg;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gameResult, "it");
        // Averages gameDuration over winning games with the same category, gameId and difficulty,
        // excluding the record whose timestamp matches this result, so the current game does not
        // count toward its own baseline.
        RealmQuery winsQuery =
            ((StatsViewModel) fragment.viewModel.getValue()).realm.where(GameResultEntity.class);
        winsQuery.notEqualTo("timeStamp", gameResult.timestamp);
        winsQuery.equalTo("category", gameResult.gameCategory);
        winsQuery.equalTo("gameId", gameResult.gameId);
        winsQuery.equalTo("difficultId", gameResult.difficult);
        winsQuery.equalTo("isWin", Boolean.TRUE);
        double average = winsQuery.average("gameDuration");
        // The cast truncates the average toward zero, and an average of 0 suppresses the arrow
        // below.
        final int averageDuration = (int) average;
        final int ms = gameResult.gameDuration;
        int arrowIcon;
        // An arrow is drawn only when the game lasted at least 5000 ms or was won, and the average
        // is nonzero: up when slower than the average, down when faster, none when equal. Example:
        // 12000 ms against an average of 9000 gives ic_arrow_up.
        if ((ms >= 5000 || gameResult.isUserWin) && averageDuration != 0) {
          if (ms > averageDuration) {
            arrowIcon = R.drawable.ic_arrow_up;
          } else if (ms < averageDuration) {
            arrowIcon = R.drawable.ic_arrow_down;
          } else {
            arrowIcon = 0;
          }
        } else {
          arrowIcon = 0;
        }
        AppCompatTextView gameTimeTv = (AppCompatTextView) fragment.getCachedView(R.id.gameTime);
        Double secondTime = ((double) ms) / 1000.0;
        Object secondsLabel = fragment.getString(R.string.statistic_popup_seconds);
        // Milliseconds become seconds with two decimals, so 12345 ms gives "12.35" followed by the
        // seconds label; String.format without a locale uses the default locale's decimal
        // separator.
        String formatedTime = String.format("%.2f %s", secondTime, secondsLabel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatedTime, "format(format, *args)");
        gameTimeTv.setText(formatedTime);
        gameTimeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(arrowIcon, 0, 0, 0);
        TextView correctAnswersTv = (TextView) fragment.getCachedView(R.id.correctAnswers);
        int allQuestions = gameResult.questionsData.length;
        int userFinishedQUestions = gameResult.userAnswers.length;

        /* calculating amount of correct answers */
        int correct = 0;
        // Only the answered prefix is compared, position by position against questionsData, so
        // unanswered questions never count as correct toward the total.
        for (int i = 0; i < userFinishedQUestions; i++) {
          if (gameResult.userAnswers[i] == gameResult.questionsData[i]) {
            correct++;
          }
        }
        String answers;
        // Difficulty -3 shows just the number of answers given; otherwise, for example, 7 matches
        // out of 10 questions shows "7/10".
        if (gameResult.difficult == -3) {
          answers = String.valueOf(gameResult.userAnswers.length);
        } else {
          answers = correct + "/" + allQuestions;
        }
        correctAnswersTv.setText(answers);
        TextView rewardTv = (TextView) fragment.getCachedView(R.id.reward);
        // The reward is parsed from HTML in legacy mode so the trailing letter takes the font
        // color set in the markup.
        Spanned spanned = HtmlCompat.fromHtml("+" + gameResult.winReward + "<font color='#EC9A29'>A</font>", HtmlCompat.FROM_HTML_MODE_LEGACY);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
            spanned, "fromHtml(this, flags, imageGetter, tagHandler)"
        );
        rewardTv.setText(spanned);
        return;
      }
    }
  }

  public final void onPurchasesUpdated(
      final BillingResult billingResult,
      List list) {
    final BillingRepository repository = (BillingRepository) this.target;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "<anonymous parameter 0>");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "purchases");
    // Logs the list size before any filtering; the BillingResult is not read.
    repository.logEvent("checkPurchases", "list size = " + list.size());
    for (Purchase purchase : (List<Purchase>) list) {
      // Only purchases whose b() result contains the pro features product id reach
      // processPurchase; others are skipped.
      if (purchase.b().contains("august.mendeleev.quiz_pro_features")) {
        repository.processPurchase(purchase);
      }
    }
  }
}
