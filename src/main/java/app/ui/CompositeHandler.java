/*
 * Stores one boolean flag per chapter, game and difficulty in the "GamesData" preferences. Chapter
 * 3, game "Reef" and difficulty 2 give the key ChapterP3GameReefDiff2. Flags are only written as
 * true, and an unwritten key reads false. The preference methods cast target to SharedPreferences,
 * which the Context constructor guarantees; any other target makes them throw ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

/**
 * The chapter progress flags of the island screens, kept in the "GamesData" preferences. (The
 * library parts R8 had merged into this class are kept under library/app/ui/CompositeHandler.java.)
 */
public final class CompositeHandler {
    // What target holds depends on kind.
    public Object target;
    public final int kind;

    public CompositeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets kind to 2 and keeps the opened preferences as target. A null context fails the
     * parameter check before the preferences are opened.
     */
    public CompositeHandler(Context c) {
        kind = 2;
        Intrinsics.checkNotNullParameter(c, "c");
        SharedPreferences localSharedPreferences = c.getSharedPreferences("GamesData", 0);
        this.target = localSharedPreferences;
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.target;
    }

    /**
     * Builds the same key as hasChapterFlag from a Pair. Its first element must be a String; for
     * the second, any Number works through intValue, so 2L or 2.9 both give Diff2.
     */
    public final boolean getChapterFlag(int chapterNum, Pair key) {
        boolean bool;
        SharedPreferences localSharedPreferences = (SharedPreferences) this.target;
        StringBuilder localStringBuilder = new StringBuilder().append("ChapterP").append(chapterNum).append("Game");
        String gameId = (String) key.getFirst();
        int difficulty = ((Number) key.getSecond()).intValue();
        String rem = localStringBuilder.append(gameId).append("Diff").append(difficulty).toString();
        bool = localSharedPreferences.getBoolean(rem, false);
        return bool;
    }

    public final boolean hasChapterFlag(int chapterNum, String gameId, int difficulty) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        String localStringBuilder = "ChapterP" + chapterNum + "Game" + gameId + "Diff" + difficulty;
        boolean exists = ((SharedPreferences) this.target).getBoolean(localStringBuilder, false);
        return exists;
    }

    public final void setChapterFlag(int chapterNum, String gameId, int difficulty) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        SharedPreferences localSharedPreferences = (SharedPreferences) this.target;
        Intrinsics.checkNotNullExpressionValue(localSharedPreferences, "prefs");
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(localEditor, "editor");
        String localStringBuilder = "ChapterP" + chapterNum + "Game" + gameId + "Diff" + difficulty;
        localEditor.putBoolean(localStringBuilder, true);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following hasChapterFlag already sees true.
        localEditor.apply();
    }

}
