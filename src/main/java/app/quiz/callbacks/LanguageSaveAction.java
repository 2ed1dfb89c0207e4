/*
 * Writes previousLanguage back under the lang preference key and then cancels the settings
 * activity's install session.
 */
package app.quiz.callbacks;

import android.content.SharedPreferences;

import app.provider.Singletons;
import data.Repository;
import august.mendeleev.quiz.ui.SettingsActivity;

public final class LanguageSaveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   /**
    * Taken at construction; this value is what gets written, whatever language is selected when
    * the action runs.
    */
   public final String previousLanguage;
   public final SettingsActivity activity;

   public LanguageSaveAction(String previousLanguage, SettingsActivity activity) {
      super(0);
      this.previousLanguage = previousLanguage;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Repository repository = Singletons.getRepository();
      SharedPreferences.Editor editor = repository.prefs.edit();
      editor.putString("lang", previousLanguage);
      // apply() commits to memory at once and writes to disk in the background, so the cancel
      // below does not wait for the disk write.
      editor.apply();
      // Then the install session (its id is kept in installSessionId) is cancelled.
      activity.getInstallManager().cancelInstall(activity.installSessionId);
      return kotlin.Unit.INSTANCE;
   }
}
