package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.game.model.SearchInTableHelper

/**
 * The search-in-table game's state. SearchInTableActivity fills the grid (shuffledElements) and
 * the question order (elementNumbers), and starts the round; a tap on a cell is judged by [answer].
 */
class GameViewModel : ViewModel() {
    /** The asked elements, in the order they are asked (infinity mode appends a new pass). */
    val elementNumbers: MutableList<Int> = ArrayList()

    /** The element tapped for each question; -100 when time ran out. */
    @JvmField
    val userElementNumbers: MutableList<Int> = ArrayList()

    /** The round's start time, then the time of each answer. */
    val answerTimeCodes: MutableList<Long> = ArrayList()

    var isInfinity = false
    var currentIndex = 0

    /** The elements in grid order. */
    val shuffledElements = MutableLiveData<ArrayList<Int>>()

    /** The element to find. */
    val currentElement = MutableLiveData<Int>()

    /** Right answers. */
    val points = MutableLiveData<Int>()

    /** Hearts left. */
    val triesLeft = MutableLiveData<Int>()

    /** True once the round is over: taps are ignored. */
    val isLocked = MutableLiveData<Boolean>()

    /** The last answer, for the grid to show it on its cell. */
    val animationTask = MutableLiveData<SearchInTableHelper>()

    /** True when every element of the grid was asked (not in infinity mode): the game ends. */
    val gameResult = MutableLiveData<Boolean>()

    fun startRound() {
        gameResult.value = false
        answerTimeCodes.add(System.currentTimeMillis())
    }

    fun finishQuestion() {
        answerTimeCodes.add(System.currentTimeMillis())
    }

    /** A tap on the cell at [position] showing [elementNumber]. */
    fun answer(elementNumber: Int, position: Int) {
        if (isLocked.value == true || currentElement.value == null) return
        finishQuestion()
        userElementNumbers.add(elementNumber)
        val right = elementNumber == currentElement.value
        animationTask.value = SearchInTableHelper(right, isInfinity, elementNumber, position)
        if (right) {
            points.value = (points.value ?: 0) + 1
        } else {
            triesLeft.value = (triesLeft.value ?: 0) - 1
            if (triesLeft.value!! <= 0) {
                isLocked.value = true
                return
            }
        }
        currentIndex++
        if (currentIndex == elementNumbers.size) {
            if (isInfinity) {
                elementNumbers.addAll(shuffledElements.value!!.shuffled())
            } else {
                isLocked.value = true
                gameResult.value = true
                return
            }
        }
        currentElement.value = elementNumbers[currentIndex]
    }
}
