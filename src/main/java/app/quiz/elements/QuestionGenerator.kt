/*
 * Builds a list of multiple-choice questions about elements for one question type. Each pass picks
 * a correct element index from the user's element range through pickRandomElement and a slot 1..4,
 * then pickAnswers fills the other slots with wrong texts drawn from the same list and range, all
 * different from each other and from the right one. The branches then rewrite the answer texts
 * into display form from string resources and wrap them with the element's symbol in a
 * BaseTestModel. Type 10 stands apart: it draws a solubility group and reads its correct slot from
 * a table.
 */
package app.quiz.elements

import android.content.Context
import elements.ElementColors
import elements.ElementDescriptions
import elements.ElementLists
import elements.OxidationStates
import app.game.model.BaseTestModel
import app.game.model.GameTestAnswerData
import app.provider.Singletons
import app.quiz.elements.ElementGroups
import august.mendeleev.quiz.R
import kotlin.math.min
import kotlin.random.Random

object QuestionGenerator {

    // Генератор вопросов
    fun buildQuestions(context: Context, size: Int, typeQuestion: Int, lastIndex: Int): MutableList<BaseTestModel> {

        val questions: MutableList<BaseTestModel> = arrayListOf()

        val symbols = context.resources.getStringArray(R.array.element_symbol)

        // Four solubility labels used only by type 10, whose wrong answers take ids -1..-4 and
        // whose right slot is read from a table.
        val rastvor = arrayOf<String>(
            context.getString(R.string.rastvor_group1),
            context.getString(R.string.rastvor_group2),
            context.getString(R.string.rastvor_group3),
            context.getString(R.string.rastvor_group4)
        )

        // Each pass adds one question; a typeQuestion with no branch below, such as 1 or 4, adds
        // nothing, so the list then holds fewer than size entries.
        for (i in 0 until size) {

            val rnd = Random
            // number is a 0-based element index from the user's element range, below lastIndex.
            // posit, in 1..4, is the slot that holds the correct answer.
            val number = pickRandomElement(symbols.asList(), lastIndex).elementNumber - 1
            // nextInt excludes its upper bound, so posit is 1..4 and pickAnswers always places the
            // right answer.
            val posit = rnd.nextInt(1, 5)

            when (typeQuestion) {

                0 -> { // название элемента
                    // Names are loaded again on every pass; index number in this list matches the
                    // same index in the symbol array.
                    val defaultElements = context.resources.getStringArray(R.array.element_name).toList()

                    // Генерация вопроса с использованием defaultElements
                    val answers = pickAnswers(
                        defaultElements,
                        number,
                        posit,
                        lastIndex
                    )
                    // The element number is 1-based and the question shows the element's symbol;
                    // every branch except type 10 uses this form.
                    questions.add(
                        BaseTestModel(
                            number + 1, symbols[number], answers[0], answers[1], answers[2], answers[3], posit
                        )
                    )
                }

                2 -> {
                    // Options are element numbers as text, so the right text at index number is
                    // number + 1.
                    val answers = pickAnswers(
                        (1 .. lastIndex).map { it.toString() }, number, posit, lastIndex
                    )
                    questions.add(
                        BaseTestModel(
                            number + 1, symbols[number], answers[0], answers[1], answers[2], answers[3], posit
                        )
                    )
                }

                // группа
                3 -> {
                    val arrayAnswers = pickAnswers(
                        ElementLists.groups, number, posit, lastIndex
                    )

                    // Plus and equals signs in the group texts become the two localized group
                    // suffixes; this loop variable shadows the outer i.
                    for (i in 0 .. 3) {
                        arrayAnswers[i].text = arrayAnswers[i].text
                            .replace("+", context.getString(R.string.element_group_a))
                            .replace("=", context.getString(R.string.element_group_b))
                    }
                    questions.add(
                        BaseTestModel(
                            number + 1, symbols[number],
                            arrayAnswers[0], arrayAnswers[1], arrayAnswers[2], arrayAnswers[3], posit
                        )
                    )
                }

                5 -> {
                    val dopPostionArray = ElementColors.categories
                    val arrayAnswers = pickAnswers(dopPostionArray, number, posit, lastIndex)

                    for (i in 0 .. 3) {
                        // Category letters map to localized names; any letter not listed becomes
                        // the literal text Error(.
                        arrayAnswers[i].text = when (arrayAnswers[i].text) {
                            "A" -> context.getString(R.string.read_cat1)
                            "B" -> context.getString(R.string.read_cat2)
                            "C" -> context.getString(R.string.read_cat3)
                            "D" -> context.getString(R.string.read_cat4)
                            "E" -> context.getString(R.string.read_cat5)
                            "G" -> context.getString(R.string.read_cat6)
                            "H" -> context.getString(R.string.read_cat7)
                            "I" -> context.getString(R.string.read_cat8)
                            "J" -> context.getString(R.string.read_cat9)
                            "K" -> context.getString(R.string.read_cat10)
                            "L" -> context.getString(R.string.read_cat11)
                            else -> "Error("
                        }
                    }
                    questions.add(
                        BaseTestModel(
                            number + 1, symbols[number],
                            arrayAnswers[0], arrayAnswers[1], arrayAnswers[2], arrayAnswers[3], posit
                        )
                    )
                }

                // валентность
                6 -> {

                    // Nulls become the no-valence text before drawing, so elements without a
                    // valence share one text, and no two of them can appear together among the
                    // options.
                    val validnAnswers = pickAnswers(
                        ElementLists.valences.replaceNulls(context.getString(R.string.no_valence)),
                        number,
                        posit,
                        lastIndex
                    )

                    for (i in 0 .. 3) {
                        validnAnswers[i].text = validnAnswers[i].text.replace(",", "; ")
                    }

                    questions.add(
                        BaseTestModel(
                            number + 1, symbols[number],
                            validnAnswers[0], validnAnswers[1], validnAnswers[2], validnAnswers[3], posit
                        )
                    )
                }

                // степень окисления
                7 -> {

                    val arrayAnswers = pickAnswers(
                        OxidationStates.states,
                        number,
                        posit,
                        lastIndex
                    )

                    // Each comma-separated part is a slot: the first five take a minus sign and
                    // from the sixth on a plus, a dash marks an empty slot, and 0 stays bare. For
                    // example -,-,-,-,4,0,2,-,- becomes -4; 0; +2, and a text of only dashes gives
                    // a single dash.
                    for (i in arrayAnswers.indices) {

                        var plus = "-"
                        val answerParts = arrayAnswers[i].text.split(",")
                        var k = 0
                        val answer: MutableList<String> = mutableListOf()

                        for (part in answerParts) {
                            if (k == 5) plus = "+"
                            k++
                            when (part) {
                                "-" -> continue // no value in "answer"
                                "0" -> answer.add("0")
                                else -> answer.add(plus + answerParts[k - 1])
                            }
                        }
                        arrayAnswers[i].text = if (answer.isEmpty()) "-" else answer.joinToString("; ")
                    }
                    questions.add(
                        BaseTestModel(
                            number + 1, symbols[number],
                            arrayAnswers[0], arrayAnswers[1], arrayAnswers[2], arrayAnswers[3], posit
                        )
                    )
                } // case

                // ЭО
                8 -> {

                    val defaultElements = ElementDescriptions.negativities
                    // Missing electronegativities become one localized text, which is then
                    // compared as text like any other value.
                    val korrodList = defaultElements.replaceNulls(context.getString(R.string.no_en_negativity))

                    val answers = pickAnswers(korrodList, number, posit, lastIndex)

                    questions.add(
                        BaseTestModel(
                            number + 1, symbols[number], answers[0], answers[1], answers[2], answers[3], posit
                        )
                    )
                }


// растворимость
                10 -> {

                    val defaultElements = ElementGroups.solubilityGroups
                    // group is 1..321, and its table value, the correct slot, must be 1..4 for the
                    // index into answers below.
                    val group = rnd.nextInt(1, 322)

                    val number = defaultElements[group]
                    val question = ElementGroups.nameOf(group)
                    val answers = arrayOf(
                        GameTestAnswerData(rastvor[0], -1),
                        GameTestAnswerData(rastvor[1], -2),
                        GameTestAnswerData(rastvor[2], -3),
                        GameTestAnswerData(rastvor[3], -4)
                    )
                    // Only the correct slot carries the group as its id; rightAnswerNum is this
                    // table slot, not posit, which this branch ignores.
                    answers[number - 1] = GameTestAnswerData(rastvor[number - 1], group)
                    questions.add(
                        BaseTestModel(
                            element = group,
                            question = question,
                            answer1 = answers[0],
                            answer2 = answers[1],
                            answer3 = answers[2],
                            answer4 = answers[3],
                            rightAnswerNum = number
                        )
                    )
                }
            }
        }
        return questions
    }

    fun pickRandomElement(array: List<String>, maxElNum: Int): GameTestAnswerData {
        // The list must hold at least maxElNum entries even when the user's range is narrower.
        if (maxElNum > array.size) throw IndexOutOfBoundsException(
            "maxElNum > Array.size " + QuestionGenerator::class.java.simpleName
        )
        // Repository bounds are read on every call, so a change to the user's range takes effect
        // on the next draw.
        val max = min(Singletons.getRepository().userElementsMax, maxElNum)
        // The user's lowest element, but at least 25 below max, as in QuizBuilder.
        val min = min(max - 25, Singletons.getRepository().userElementsMin - 1)
        // nextInt gives a 0-based index in [min, max). With userElementsMax 118, maxElNum 50 and
        // userElementsMin 30, max is 50 and min is min(25, 29) = 25, so the index is 25..49 and is
        // returned as element number 26..50.
        val number = Random.nextInt(min, max)
        return GameTestAnswerData(array[number], number + 1)
    }

    /**
     * Draws four candidates whose texts differ from the correct answer's and from each other, then
     * drops the one whose slot posit takes. For example, posit 3 gives [minus, minus2, plus,
     * minus4]. The range must offer at least five different values or the retry loops never end. A
     * posit outside 1..4 leaves out the correct answer.
     */
    fun pickAnswers(array: List<String>, number: Int, posit: Int, maxElNum: Int): Array<GameTestAnswerData> {
        // The right answer keeps its 1-based number as id; the wrong ones take the number that
        // pickRandomElement returns.
        val plus = GameTestAnswerData(array[number], number + 1)
        var minus = pickRandomElement(array, maxElNum)
        while (minus.text == plus.text) {
            minus = pickRandomElement(array, maxElNum)
        }
        var minus2 = pickRandomElement(array, maxElNum)
        while (minus2.text == minus.text || minus2.text == plus.text) {
            minus2 = pickRandomElement(array, maxElNum)
        }
        var minus3 = pickRandomElement(array, maxElNum)
        while (minus3.text == minus.text || minus3.text == minus2.text || minus3.text == plus.text) {
            minus3 = pickRandomElement(array, maxElNum)
        }
        var minus4 = pickRandomElement(array, maxElNum)
        // Each retry draws again from the whole range until the text differs from every earlier
        // pick, so entries with equal texts count as one value.
        while (minus4.text == minus3.text || minus4.text == minus2.text || minus4.text == minus.text || minus4.text == plus.text) {
            minus4 = pickRandomElement(array, maxElNum)
        }
        return when (posit) {
            1 -> arrayOf(plus, minus2, minus3, minus4)
            2 -> arrayOf(minus, plus, minus3, minus4)
            3 -> arrayOf(minus, minus2, plus, minus4)
            4 -> arrayOf(minus, minus2, minus3, plus)
            else -> arrayOf(minus, minus2, minus3, minus4)
        }

    }

    /**
     * Maps null entries to the replacement text while keeping positions, so indexes still match
     * element numbers.
     */
    fun List<String?>.replaceNulls(replacement: String): List<String> {
        return this.map { it ?: replacement }
    }

    /** Kotlin takes no named arguments on the Java constructor; this one takes those the calls use. */
    private fun BaseTestModel(
        element: Int, question: String, answer1: GameTestAnswerData, answer2: GameTestAnswerData,
        answer3: GameTestAnswerData, answer4: GameTestAnswerData, rightAnswerNum: Int
    ) = app.game.model.BaseTestModel(element, question, answer1, answer2, answer3, answer4, rightAnswerNum)
}
