package app.quiz.callbacks

import august.mendeleev.quiz.ui.SearchInTableActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Waits 1.5 seconds before finishing the game.
 */
suspend fun SearchInTableActivity.finishGameAfterDelay() {
    delay(1500)
    finishGame()
}

/**
 * The same wait-then-finish as a coroutine block, for Java callers that launch it with
 * BuildersKt.launch. The continuation argument is not used.
 */
class FinishGameCoroutine(
    private val activity: SearchInTableActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.finishGameAfterDelay()
}
