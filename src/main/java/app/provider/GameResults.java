package app.provider;

import android.os.Bundle;

/** Reports each finished round of a game to analytics. */
public final class GameResults {
    private GameResults() {
    }

    public static void logResult(String gameId, int category, int difficulty, boolean won) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putInt("category", category);
        bundle.putInt("difficulty", difficulty);
        bundle.putBoolean("won", won);
        Singletons.getAnalytics().logEvent("game_result", bundle);
    }
}
