/*
 * Reacts to a tap on one answer of a test question: it reads the chosen number from the tapped
 * view's tag, finds the view of the right answer, records the tap time and launches the answer
 * check on the main thread.
 */
package app.quiz.callbacks;

import androidx.appcompat.widget.AppCompatTextView;

import app.game.model.BaseTestModel;
import august.mendeleev.quiz.ui.TestingActivity;

public final class AnswerClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final AppCompatTextView answerView;
   public final TestingActivity activity;
   public final AppCompatTextView[] answerViews;

   public AnswerClickHandler(AppCompatTextView answerView, TestingActivity activity, AppCompatTextView[] answerViews) {
      super(0);
      this.answerView = answerView;
      this.activity = activity;
      this.answerViews = answerViews;
   }

   @Override
   public final Object invoke() {
      // The tag must hold a decimal integer, or Integer.parseInt throws NumberFormatException.
      int chosenAnswer = Integer.parseInt(this.answerView.getTag().toString());
      BaseTestModel test = activity.getViewModel().getQuestion().getValue();
      int number = test.rightAnswerNum;
      // rightAnswerNum counts from 1, so a value of 3 picks answerViews[2].
      AppCompatTextView rightView = this.answerViews[number - 1];
      // Adds this answer's time to the activity's shared timestamp list before checking starts.
      this.activity.answerTimeCodes.add(System.currentTimeMillis());
      androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity);
      kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> TestAnswerCoroutineKt.checkAnswer(this.activity, this.answerViews, rightView, test.rightAnswerNum, chosenAnswer, this.answerView, c));
      return kotlin.Unit.INSTANCE;
   }
}
