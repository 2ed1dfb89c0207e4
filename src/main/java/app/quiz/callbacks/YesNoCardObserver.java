/*
 * Observes two kinds of yes/no screen data, chosen by observerType. Type 0 receives a card model
 * and fills the top card's views. Any other type receives a Boolean answer result, counts it if it
 * is correct and flashes the answer overlay.
 */
package app.quiz.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;
import app.game.model.YesNoCardModel;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.YesNoActivity;

public final class YesNoCardObserver implements Observer {
    public final int observerType;
    public final YesNoActivity activity;

    public YesNoCardObserver(YesNoActivity yesNoActivity, int observerType) {
        this.observerType = observerType;
        this.activity = yesNoActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0: {
                YesNoActivity activity = this.activity;
                YesNoCardModel card = (YesNoCardModel) obj;
                // The line drawable is found by name: a lineNumber of 4 gives line_ccat4, and
                // getIdentifier returns 0 when no such drawable exists. findingValue is written to
                // both the front and the back label.
                View view = activity.findCachedView(R.id.topCard);
                ((TextView) view.findViewById(R.id.elSymTv)).setText(card.centerText);
                ((TextView) view.findViewById(R.id.elMassTv)).setText(card.bottomText);
                ((TextView) view.findViewById(R.id.elNumTv)).setText(card.numberText);
                ((ImageView) view.findViewById(R.id.elLineIv))
                        .setBackgroundResource(view.getResources()
                        .getIdentifier("line_ccat" + card.lineNumber,
                        "drawable", activity.getPackageName()));
                ((TextView) view.findViewById(R.id.findingElName)).setText(card.findingValue);
                ((TextView) view.findViewById(R.id.findingElNameBack)).setText(card.findingValue);
                return;
            }
            default: {
                YesNoActivity activity = this.activity;
                Boolean isRight = (Boolean) obj;
                if (isRight) {
                    // The result callback resets correctCount to 0 when a round is replayed.
                    activity.correctCount++;
                }
                // The overlay runs as a coroutine on the main dispatcher, so onChanged returns
                // without waiting for it.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> AnswerOverlayCoroutineKt.flashAnswerOverlay(activity, isRight, continuation));
                return;
            }
        }
    }
}
