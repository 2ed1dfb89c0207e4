package app.provider;

import android.os.Bundle;

/** Logs each finished game to analytics: game, chapter, level and whether the player won. */
public final class GameResults {
   public static void logResult(String gameId, int category, int difficulty, boolean won) {
      Bundle params = new Bundle();
      params.putString("game", gameId);
      params.putInt("category", category);
      params.putInt("difficulty", difficulty);
      params.putBoolean("win", won);
      Singletons.getAnalytics().logEvent("game_result", params);
   }
}
