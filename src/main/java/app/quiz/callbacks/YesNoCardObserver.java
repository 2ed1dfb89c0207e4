package app.quiz.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.coroutines.AppScope;
import app.coroutines.main.MainDispatcher;
import app.game.model.YesNoCardModel;
import app.util.Extensions;
import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.YesNoActivity;

/**
 * One class serves two observers. observerType 0 takes card models, and any other value takes
 * answer results as Boolean.
 */
public final class YesNoCardObserver implements Observer {
    public final int observerType;
    public final YesNoActivity activity;

    public YesNoCardObserver(YesNoActivity yesNoActivity, int i) {
        this.observerType = i;
        this.activity = yesNoActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0: {
                YesNoActivity activity = this.activity;
                YesNoCardModel card = (YesNoCardModel) obj;
                // The line drawable is looked up by a name built from the card's lineCategory.
                // Both the front and back name views get the card name.
                View view = activity.findCachedView(R.id.topCard);
                ((TextView) view.findViewById(R.id.elSymTv)).setText(card.symbol);
                ((TextView) view.findViewById(R.id.elMassTv)).setText(card.mass);
                ((TextView) view.findViewById(R.id.elNumTv)).setText(card.number);
                ((ImageView) view.findViewById(R.id.elLineIv))
                        .setBackgroundResource(view.getResources()
                        .getIdentifier(android.support.v4.media.d_2.a("line_ccat").append(card.lineCategory).toString(),
                        "drawable", activity.getPackageName()));
                ((TextView) view.findViewById(R.id.findingElName)).setText(card.name);
                ((TextView) view.findViewById(R.id.findingElNameBack)).setText(card.name);
                return;
            }
            default: {
                YesNoActivity activity = this.activity;
                Boolean isRight = (Boolean) obj;
                // This unboxes the value, so a null Boolean would throw here.
                if (isRight) {
                    // The score is counted before the feedback task is launched, so the task
                    // already sees the updated count.
                    activity.rightAnswers++;
                }
                Extensions.launch(AppScope.INSTANCE, MainDispatcher.dispatcher, new AnswerFeedbackTask(activity, isRight, null));
                return;
            }
        }
    }
}
