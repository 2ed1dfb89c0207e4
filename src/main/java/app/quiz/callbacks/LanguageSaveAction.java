package app.quiz.callbacks;

import android.content.SharedPreferences;

import app.provider.Singletons;
import data.Repository;
import august.mendeleev.quiz.ui.SettingsActivity;

public final class LanguageSaveAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final String lang;
   public final SettingsActivity activity;

   public LanguageSaveAction(String lang, SettingsActivity activity) {
      super(0);
      this.lang = lang;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Repository preferences = Singletons.getRepository();
      String language = this.lang;
      // apply() commits in memory at once and writes to disk asynchronously.
      SharedPreferences.Editor editor = preferences.prefs.edit();
      editor.putString("lang", language);
      editor.apply();
      SettingsActivity settingsActivity = this.activity;
      int zeroIndex = SettingsActivity.ZERO_INDEX;
      // Then the install session (its id is kept in selectedTheme) is cancelled.
      settingsActivity.getViewModel().reload(this.activity.selectedTheme);
      return kotlin.Unit.INSTANCE;
   }
}
