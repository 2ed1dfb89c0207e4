/*
 * Builds and starts the looping background animations of the main screen when run. The kind field
 * selects the work: only kind 0 is handled, and any other value makes run do nothing. For kind 0
 * the target must be a MainActivity and the payload an ArrayList. All new animators are appended
 * to that list, and then the activity's shared animatorSet plays them together.
 */
package app.quiz.callbacks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import august.mendeleev.quiz.R;
import august.mendeleev.quiz.ui.MainActivity;
import august.mendeleev.quiz.ui.custom.ChemElementView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class AnimationStarter implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The argument order differs from the field order: target and payload come first and the kind
     * selector comes last.
     */
    public AnimationStarter(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                ArrayList animations = (ArrayList) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(animations, "$animations");
                AppCompatImageView[] decorViews = {(AppCompatImageView) activity.findCachedView(R.id.decor1),
                        (AppCompatImageView) activity.findCachedView(R.id.decor2), (AppCompatImageView) activity.findCachedView(R.id.decor3),
                        (AppCompatImageView) activity.findCachedView(R.id.decor4), (AppCompatImageView) activity.findCachedView(R.id.decor5)};
                // Each of the five decor images turns a full circle every 40 seconds at constant
                // speed and restarts forever, so the spin looks seamless.
                for (int index = 0; index < 5; index++) {
                    ObjectAnimator rotation = ObjectAnimator.ofFloat(decorViews[index], "rotation", new float[]{0.0F, 360.0F});
                    rotation.setDuration(TimeUnit.SECONDS.toMillis(40L));
                    rotation.setRepeatMode(ValueAnimator.RESTART);
                    rotation.setRepeatCount(ValueAnimator.INFINITE);
                    rotation.setInterpolator(new LinearInterpolator());
                    animations.add(rotation);
                }
                ChemElementView[] elementViews = {(ChemElementView) activity.findCachedView(R.id.chemEl1),
                        (ChemElementView) activity.findCachedView(R.id.chemEl2), (ChemElementView) activity.findCachedView(R.id.chemEl3),
                        (ChemElementView) activity.findCachedView(R.id.chemEl4)};
                // Each of the four element views gets two animators, a vertical float and a sway,
                // so with the five spins thirteen animators are added in all.
                for (int index = 0; index < 4; index++) {
                    View view = elementViews[index];
                    ObjectAnimator floating = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, 60.0F});
                    Random.Default random = Random.Default;
                    long millis = 1000;
                    // nextLong's upper bound is exclusive, so each cycle lasts 3, 4 or 5 seconds,
                    // chosen separately for each animator.
                    floating.setDuration(random.nextLong(3L, 6L) * millis);
                    // REVERSE with infinite repeats moves the view 60 pixels down and back up,
                    // instead of jumping back to the start each cycle.
                    floating.setRepeatMode(ValueAnimator.REVERSE);
                    floating.setRepeatCount(ValueAnimator.INFINITE);
                    // Every element but the first starts after a random delay
                    if (index > 0) {
                        // The delay is 1, 2 or 3 seconds, which staggers the elements so they do
                        // not bob in step.
                        floating.setStartDelay(random.nextLong(1L, 4L) * millis);
                    }
                    ObjectAnimator swaying = ObjectAnimator.ofFloat(view, "rotation",
                            new float[]{view.getRotation(), view.getRotation() + random.nextInt(-1, 1) * 10});
                    swaying.setDuration(random.nextLong(3L, 6L) * millis);
                    swaying.setRepeatMode(ValueAnimator.REVERSE);
                    swaying.setRepeatCount(ValueAnimator.INFINITE);
                    if (index > 0) {
                        swaying.setStartDelay(random.nextLong(1L, 4L) * millis);
                    }
                    animations.add(floating);
                    animations.add(swaying);
                }
                AnimatorSet animatorSet = activity.animatorSet;
                // The list is appended to and never cleared, so anything the caller put in it
                // beforehand also plays in this set.
                animatorSet.playTogether(animations);
                animatorSet.start();
                return;
            }
        }
    }
}
