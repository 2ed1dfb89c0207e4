package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.game.model.YesNoCardModel
import app.quiz.elements.QuizBuilder

/**
 * The yes/no round: the cards from QuizBuilder, the current card, whether the last answer was
 * right, the current card's index and the lives left.
 */
class YesNoViewModel(application: Application) : AndroidViewModel(application) {
    val currentCard = MutableLiveData<YesNoCardModel>()
    val lastAnswerRight = MutableLiveData<Boolean>()
    val cardIndex = MutableLiveData<Int>()
    val livesLeft = MutableLiveData<Int>()

    /** Raised per infinity batch, up to 3. */
    @JvmField
    val level = MutableLiveData<Int>()

    @JvmField
    val cardList = mutableListOf<YesNoCardModel>()

    /** Per answered card: its element number when the answer was right, 0 when wrong, -100 on timeout. */
    val userElementNumbers = mutableListOf<Int>()
    private var index = 0

    /** Builds cardCount cards of the category and deals the first; three lives. */
    fun setup(cardCount: Int, category: Int, maxElement: Int) {
        index = 0
        userElementNumbers.clear()
        cardList.clear()
        cardList.addAll(QuizBuilder.INSTANCE.buildQuestions(getApplication(), cardCount, category, maxElement))
        level.value = 1
        livesLeft.value = 3
        cardIndex.value = index
        refreshCards()
    }

    fun getCards(): Array<YesNoCardModel> = cardList.toTypedArray()

    /** Element numbers of the cards of the round, in order. */
    fun getElementIds(): IntArray = cardList.map { it.numberText.toInt() }.toIntArray()

    /** Deals the card at the current index, if there is one. */
    fun refreshCards() {
        if (index < cardList.size) currentCard.value = cardList[index]
    }

    /**
     * Answers the current card: yes is [answer] true. A wrong answer costs a life; at none left no
     * card follows. Once the lives or the cards have run out, answers count no more.
     */
    fun submit(answer: Boolean) {
        if (livesLeft.value == 0) return
        val card = cardList.getOrNull(index) ?: return
        val isRight = answer == card.isYesAnswer
        userElementNumbers.add(if (isRight) card.numberText.toInt() else 0)
        lastAnswerRight.value = isRight
        if (!isRight) livesLeft.value = livesLeft.value!! - 1
        if (livesLeft.value == 0) return
        index++
        cardIndex.value = index
        refreshCards()
    }
}
