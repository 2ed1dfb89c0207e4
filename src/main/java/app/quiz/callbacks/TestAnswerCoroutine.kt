/*
 * Handles one tapped answer. It locks all options and highlights the right one, plus the chosen
 * one if wrong. After a pause it restores them and updates the view model's answers, attempts and
 * question index.
 */
package app.quiz.callbacks

import androidx.appcompat.widget.AppCompatTextView
import august.mendeleev.quiz.R
import august.mendeleev.quiz.ui.TestingActivity
import kotlinx.coroutines.delay

suspend fun TestingActivity.checkAnswer(
            optionViews: Array<out AppCompatTextView>,
    correctOptionView: AppCompatTextView,
    correctAnswer: Int,
    answerNum: Int,
    optionView: AppCompatTextView
) {
    // A right answer pauses 150 ms and a wrong one 400 ms, so the fail highlight stays visible
    // longer.
    var delay = 150L

    optionViews.forEach {
        it.isEnabled = false
    }

    correctOptionView.setBackgroundResource(R.drawable.btn_test_right)

    if (correctAnswer != answerNum) {
        optionView.setBackgroundResource(R.drawable.btn_test_fail)

        delay = 400
    } else {
        correctCount++
    }

    delay(delay)
    optionViews.forEach {
        it.isEnabled = true
    }
    correctOptionView.setBackgroundResource(R.drawable.btn_test_default)
    optionView.setBackgroundResource(R.drawable.btn_test_default)


    with(viewModel) {
        val question = questions[_curQuestionIndex.value!!]
        // answerNum is 1-based, and any value outside 1..4 throws IllegalStateException.
        val newElementNumber = when (answerNum) {
            1 -> question.answer1
            2 -> question.answer2
            3 -> question.answer3
            4 -> question.answer4
            else -> error("Unknown userAnswerNum: $answerNum")
        }
        userElementNumbers.add(newElementNumber.elementNumber)

        if (question.rightAnswerNum != answerNum) attemptsLeft.value = attemptsLeft.value!! - 1

        _curQuestionIndex.value = _curQuestionIndex.value!!.plus(1)

        // The index has already advanced, so after the last question, or once attempts hit zero,
        // nothing more is loaded.
        if (_curQuestionIndex.value!! < questions.size && attemptsLeft.value!! > 0) loadNextQuestion()
    }
}
