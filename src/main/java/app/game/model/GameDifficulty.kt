package app.game.model

import androidx.annotation.StringRes
import august.mendeleev.quiz.R
import elements.GameCatalog

/**
 * The games as the game-end screen names them: each constant is a game id of the catalogue, with
 * the title shown on that screen.
 */
enum class GameDifficulty(@StringRes val title: Int) {
    searchInTable(R.string.game_name_search),
    yesNo(R.string.game_name_yes_no),
    testing(R.string.game_name_test),
    restoreOrder(R.string.game_name_restore);

    fun model(): GameModel = GameCatalog.valueOf(name)
}
