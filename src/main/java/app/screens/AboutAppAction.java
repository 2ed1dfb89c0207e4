package app.screens;

import app.core.NoResult;
import app.core.ValuePair;
import app.functions.ValueProducer;
import app.navigation.ActivityLauncher;
import app.runtime.LambdaBase;
import august.mendeleev.quiz.ui.AboutAppActivity;

public final class AboutAppAction extends LambdaBase implements ValueProducer {
    public final SettingsFragment fragment;

    @Override
	public final Object get() {
        // Opens AboutAppActivity with an empty ValuePair array, so no extras are passed.
        ActivityLauncher.launch(fragment.X(), AboutAppActivity.class, new ValuePair[0]);
        return NoResult.INSTANCE;
    }

    public AboutAppAction(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
