package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import august.mendeleev.quiz.R;
import callbacks.ClickListenerAdapter;
import kotlin.jvm.functions.Function0;

/**
 * The settings' language-pack download dialog: a header, the progress bar with its percentage,
 * and Cancel, which runs the given action. SettingsDownloadObserver and its runnables update and
 * close it as the install session moves on.
 */
public final class DownloadDialog extends AlertDialog {
    public DownloadDialog(Context context, Function0 cancelAction) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download_language, null);
        view.findViewById(R.id.cancelBtn).setOnClickListener(new ClickListenerAdapter(cancelAction));
        setView(view);
    }
}
