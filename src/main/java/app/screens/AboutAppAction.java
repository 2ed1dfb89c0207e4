/*
 * A no-argument Kotlin lambda used for the settings "about" item; when run, it opens
 * AboutAppActivity from the fragment's activity.
 */
package app.screens;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import navigation.ActivityLauncher;
import kotlin.jvm.internal.Lambda;
import august.mendeleev.quiz.ui.AboutAppActivity;

public final class AboutAppAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;

    @Override
	public final Object invoke() {
        // Opens AboutAppActivity with an empty Pair array, so no extras are passed.
        ActivityLauncher.start(fragment.requireActivity(), AboutAppActivity.class, new Pair[0]);
        return Unit.INSTANCE;
    }

    public AboutAppAction(SettingsFragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = fragment;
    }
}
