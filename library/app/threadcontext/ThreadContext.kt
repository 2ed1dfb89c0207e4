/*
 * Swaps thread-context elements of a coroutine context in and out: updateThreadContext installs
 * each element's value and returns what restoreThreadContext needs to undo it. That state is a
 * marker when there are no elements, the single element's old value when there is one, or a
 * ThreadState holding old values when there are several.
 */
package app.threadcontext

import app.common.Symbol
import app.eventloop.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 10)

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // elements are restored in the reverse order of their update
        for (i in oldState.elements.size - 1 downTo 0) {
            oldState.elements[i]!!.restoreThreadContext(oldState.values[i])
        }
        return
    }
    // slow-path -- use fold
    val contextElement = context.fold<ThreadContextElement<*>?>(null) { found, element ->
        found ?: element as? ThreadContextElement<*>
    }
    // Reached in the single-element case, where the first such element in fold order is the only
    // one and oldState is its own old value.
    @Suppress("UNCHECKED_CAST")
    val threadElement = contextElement as ThreadContextElement<Any?>
    threadElement.restoreThreadContext(oldState)
}

/**
 * The fold yields 0 with no elements, the element itself with one, and the count with more: the
 * second element sees a non-Int, so as? Int gives 1 and the result is 2, then 3 for a third.
 */
internal fun threadContextElements(context: CoroutineContext): Any =
    context.fold<Any?>(0) { countOrElement, element ->
        if (element is ThreadContextElement<*>) {
            val count = countOrElement as? Int ?: 1
            if (count == 0) element else count + 1
        } else countOrElement
    }!!

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    val state = oldState ?: threadContextElements(context)
    return when {
        state == 0 -> NO_THREAD_ELEMENTS
        // Previous values are stored in fold order. restoreThreadContext undoes them from the last
        // index down.
        state is Int -> context.fold(ThreadState(context, state)) { threadState, element ->
            if (element is ThreadContextElement<*>) {
                @Suppress("UNCHECKED_CAST")
                val ctxElem = element as ThreadContextElement<Any?>
                val oldValue = ctxElem.updateThreadContext(threadState.context)
                threadState.values[threadState.index] = oldValue
                threadState.elements[threadState.index++] = ctxElem
            }
            threadState
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val element = state as ThreadContextElement<Any?>
            element.updateThreadContext(context)
        }
    }
}
