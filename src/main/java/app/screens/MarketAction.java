package app.screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The "market" preference: opens the app's page in the store, as the island's rate prompt does. */
public final class MarketAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;

    @Override
    public final Object invoke() {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=august.mendeleev.quiz")));
        } catch (ActivityNotFoundException e) {
            // No app here opens the store link.
        }
        return Unit.INSTANCE;
    }

    public MarketAction(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
