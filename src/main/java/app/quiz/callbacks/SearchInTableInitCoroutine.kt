package app.quiz.callbacks

import august.mendeleev.quiz.ui.SearchInTableActivity
import kotlinx.coroutines.delay

/**
 * Waits 1.5 seconds before finishing the game.
 */
suspend fun SearchInTableActivity.searchInTableInit() {
    delay(1500)
    finishGame()
}
