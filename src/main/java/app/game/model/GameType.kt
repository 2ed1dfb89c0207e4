package app.game.model

import androidx.annotation.StringRes
import august.mendeleev.quiz.R
import elements.GameCatalog

/**
 * The games as the game-end screen names them: each constant is a game id of the catalogue, with
 * the title shown on that screen.
 */
enum class GameType(@StringRes val title: Int) {
    searchInTable(R.string.search_in_table_title),
    yesNo(R.string.yes_no_game),
    testing(R.string.game_test_title),
    restoreOrder(R.string.chapter_restore_order);

    fun model(): GameModel = GameCatalog.valueOf(name)
}
