/*
 * Builds a feedback email, prefilled with app and device details, and hands it to a mail app. If
 * no app can take the SEND intent, it shows a toast instead.
 */
package app.screens;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import august.mendeleev.quiz.R;

public final class FeedbackEmailAction extends Lambda implements Function0 {
    public final SettingsFragment fragment;

    @Override
	public final Object invoke() {
        // The text comes out as "App name: <name> - <locale>", then the version, "Device: <device>
        // <model>", then "Android: <release> (SDK:<n>) ". It ends with "Your message: " so the
        // user types after that label.
        StringBuilder message = new StringBuilder("App name: ");
        message.append(fragment.getString(R.string.app_name));
        message.append(" - ").append(Locale.getDefault()).append('\n');
        message.append("App version: 0.3.4");
        message.append('\n').append("Device: ");
        message.append(Build.DEVICE).append(' ');
        message.append(Build.MODEL);
        message.append('\n').append("Android: ");
        message.append(Build.VERSION.RELEASE);
        message.append(" (SDK:").append(Build.VERSION.SDK_INT).append(") ");
        message.append('\n').append("Your message: ");

        // The message/rfc822 type set below limits the matches to apps that accept email content.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example", "team@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "Periodic Table GAME - Report");
        intent.putExtra("android.intent.extra.TEXT", message.toString());
        // Starts the mail app in a new task rather than on top of the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("message/rfc822");

        // Checks for a handler before starting the intent, because startActivity would throw when
        // no app matches.
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
            // Pins the send intent to whichever app handles mailto: links, so a mail app is
            // chosen. If none resolves, or the system's chooser ("android") answers for several,
            // the intent stays unpinned.
            Intent dataIntent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:support@mail.example"));
            ComponentName dataActivityComponent = dataIntent.resolveActivity(fragment.requireContext().getPackageManager());
            if (dataActivityComponent != null && !"android".equals(dataActivityComponent.getPackageName()))
                intent.setPackage(dataActivityComponent.getPackageName());
            fragment.startActivity(intent);
        } else {
            // This branch runs when nothing can handle the send intent, so nothing is launched.
            Toast.makeText(fragment.requireActivity(), R.string.app_mail_not_found, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }

    public FeedbackEmailAction(SettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
