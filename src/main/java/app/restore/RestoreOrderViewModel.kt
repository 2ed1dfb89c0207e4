/*
 * Holds the state of one restore-order round and publishes it through LiveData. startGame resolves
 * the length, resets position, hints, timer and timestamps, and posts a new sequence from
 * ElementSequences.create. It then calls initTimer, which replaces any earlier ticking job. The
 * timer counts on the main dispatcher until its job is cancelled or viewModelScope ends.
 */
package app.restore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quiz.elements.ElementSequences
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RestoreOrderViewModel : ViewModel() {

    var length = 0
    var randomLength = false
    var total  = 0
    var position = 0

    val defaultLimit = 5

    val timestamps = mutableListOf<Long>()

    private val _progressText = MutableLiveData<String>()

    private val _timerSeconds = MutableLiveData<Int>()

    private val _sequence = MutableLiveData<ElementSequences.Sequence>()

    private val _running = MutableLiveData<Boolean>()

    private val _limit = MutableLiveData<Int>()

    var elapsedTime = 0L

    var job: Job = Job()

    val progressText: LiveData<String> get() = _progressText

    val timerSeconds: MutableLiveData<Int> get() = _timerSeconds

    val sequence: MutableLiveData<ElementSequences.Sequence> get() = _sequence

    val running: MutableLiveData<Boolean> get() = _running

    val limit: MutableLiveData<Int> get() = _limit


    /**
     * Cancels a still-active previous job first so two loops never increment the same counter; the
     * loop reads _timerSeconds.value!!, so the value must be set beforehand, as startGame does
     * with 0.
     */
    fun initTimer() {
        if (!job.isCompleted) {
            job.cancel()
        }

        job = viewModelScope.launch(Dispatchers.Main) {
            delay(1000)

            while (true) {
                _timerSeconds.value = _timerSeconds.value!! + 1
                delay(1000)
            }
        }
    }

    fun updateProgressText() {
        // Random games hide the total, so position 2 of 4 shows "2" rather than "2/4".
        _progressText.value = if (randomLength) "$position" else "$position/$total"
    }

    /**
     * Random games report -3 instead of the drawn length, so the value passed to startGame comes
     * back unchanged.
     */
    val lengthSetting: Int get() = if (randomLength) -3 else length

    fun getDifficulty(): Int = lengthSetting

    val sequenceData get() = sequence
    val progressTextData get() = progressText
    val timerSecondsData get() = timerSeconds
    val runningData get() = running
    val limitData get() = limit

    /** Hints at the start of a game. */
    val initialHints get() = defaultLimit
    val hintsLeft get() = limit

    fun startGame(length: Int) {
        // -3 selects a random length between 3 and 5
        randomLength = length == -3

        // The upper bound 6 is exclusive, giving 3, 4 or 5.
        this.length = if (randomLength) Random.nextInt(3, 6) else length
        this.position = 1
        this.total = this.length

        updateProgressText()
        _timerSeconds.value = 0
        _limit.value = defaultLimit

        _sequence.value = ElementSequences.create(this.length)
        _running.value = true

        elapsedTime = 0L

        timestamps.clear()
        // Records the start time as the first entry.
        timestamps.add(System.currentTimeMillis())

        initTimer()
    }



}
