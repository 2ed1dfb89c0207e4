package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.game.model.BaseTestModel
import app.quiz.elements.QuestionGenerator

/**
 * The test game's state: its questions, the index of the current one, the hearts left and the
 * element number of every answer given.
 */
class TestViewModel(application: Application) : AndroidViewModel(application) {

    /** Every question built for this game; infinity mode appends a batch when all are answered. */
    @JvmField
    val questionList = mutableListOf<BaseTestModel>()

    /** The questions in play, taken from questionList by refreshQuestions. */
    var questions: Array<BaseTestModel> = emptyArray()
        private set

    /** Infinity mode's refill step, 1 to 3. */
    @JvmField
    val level = MutableLiveData(1)

    /** The element number of each answer given; a timeout adds -100. */
    @JvmField
    val userElementNumbers = mutableListOf<Int>()

    val _curQuestionIndex = MutableLiveData<Int>()

    /** The index of the current question. */
    val curQuestionIndex: LiveData<Int> get() = _curQuestionIndex

    val attemptsLeft = MutableLiveData<Int>()

    /** Hearts left: 3 at the start, one less per wrong answer. */
    val livesLeft: LiveData<Int> get() = attemptsLeft

    private val currentQuestion = MutableLiveData<BaseTestModel>()

    val question: LiveData<BaseTestModel> get() = currentQuestion

    /** Builds count questions of the category over the elements up to maxElement and shows the first. */
    fun startGame(count: Int, category: Int, maxElement: Int) {
        questionList.clear()
        questionList.addAll(QuestionGenerator.buildQuestions(getApplication(), count, category, maxElement))
        refreshQuestions()
        userElementNumbers.clear()
        level.value = 1
        attemptsLeft.value = 3
        _curQuestionIndex.value = 0
        loadNextQuestion()
    }

    fun refreshQuestions() {
        questions = questionList.toTypedArray()
    }

    /** Shows the question at the current index. */
    fun loadNextQuestion() {
        currentQuestion.value = questions[_curQuestionIndex.value!!]
    }

    /** The element number each question asks about, in question order. */
    fun getElementNumbers(): IntArray = IntArray(questions.size) { questions[it].elementNumber }
}
