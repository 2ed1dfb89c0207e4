package app.quiz.elements

import app.provider.Singletons
import kotlin.random.Random

/**
 * The restore-order puzzles: a run of consecutive elements (by atomic number, inside the player's
 * element range) laid out in two rows of `length` cells, shuffled.
 */
object ElementSequences {

    /**
     * One puzzle. [rightOrder] holds the element numbers in order; [currentOrder] (also [items])
     * is the order the cells are in now.
     */
    class Sequence(val currentOrder: MutableList<Int>, val columns: Int, val rightOrder: List<Int>) {
        val items: MutableList<Int> get() = currentOrder
    }

    fun create(length: Int): Sequence {
        val count = length * 2
        val repository = Singletons.getRepository()
        val last = maxOf(repository.userElementsMax - count + 1, repository.userElementsMin)
        val first = Random.nextInt(repository.userElementsMin, last + 1)
        val rightOrder = List(count) { first + it }
        var current = rightOrder.shuffled()
        while (current == rightOrder) current = rightOrder.shuffled()
        return Sequence(current.toMutableList(), length, rightOrder)
    }
}
