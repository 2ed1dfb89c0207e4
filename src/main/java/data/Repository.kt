package data

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The player's stored state: coins, play time, the rate-prompt counters, the language and the
 * element range of the games. It wraps the default preferences, where the settings screen keeps
 * "lang" and the element range.
 */
class Repository(context: Context) {
    @JvmField
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var balance: Int
        get() = prefs.getInt("coins", 0)
        set(value) = prefs.edit().putInt("coins", value).apply()

    /** Milliseconds spent in games. */
    var playTime: Int
        get() = prefs.getInt("playTime", 0)
        set(value) = prefs.edit().putInt("playTime", value).apply()

    val language: String
        get() = prefs.getString("lang", "") ?: ""

    val userElementsMin: Int
        get() = prefs.getInt("userElementsMin", 1)

    val userElementsMax: Int
        get() = prefs.getInt("userElementsMax", 127)

    fun saveLaunchCount(count: Int) = prefs.edit().putInt("launchNumForRate", count).apply()

    /** Games won since the rate prompt was last put off; the island offers it from the third. */
    fun setWinNumForRate(count: Int) = prefs.edit().putInt("WIN_NUM_FOR_RATE", count).apply()

    /** The player answered the rate prompt; the island no longer shows it. */
    fun markRated() = prefs.edit().putBoolean("rateViewIsShowed", true).apply()
}
