package app.screens

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine that DispatchingListener launches for a beaten record: it shows the record tip
 * under the fastest answer and takes it away again (StatisticFragment2.checkRecord).
 */
class CheckRecordAnimator(
    private val fragment: StatisticFragment2,
    private val recordTip: View,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.checkRecord(recordTip)
    }
}
