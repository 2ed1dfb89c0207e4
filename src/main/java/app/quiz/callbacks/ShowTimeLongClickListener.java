/*
 * On a long press, shows a long toast with the stored play time formatted as hours, minutes and
 * seconds, and returns true to consume the press.
 */
package app.quiz.callbacks;

import android.view.View;
import android.widget.Toast;

import august.mendeleev.quiz.ui.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import app.provider.Singletons;

public final class ShowTimeLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public ShowTimeLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The play time is formatted as milliseconds since the epoch in GMT, so 3,725,000 shows as
        // 01:02:05 and whole days are dropped.
        Toast.makeText(activity, "Время, проведённое в игре: " + sdf.format(Integer.valueOf(Singletons.getRepository().getPlayTime())), Toast.LENGTH_LONG).show();
        return true;
    }
}
