/*
 * Counts uses of an event loop and queues unconfined tasks in a growable ring buffer:
 * dispatchUnconfined appends, creating the buffer on first use, and processUnconfinedEvent takes
 * and runs one task from the head. useCount adds 1 shl 32 per unconfined use and 1 per other use,
 * which also sets shared.
 */
package app.eventloop

import app.threadcontext.RingQueue

internal abstract class EventLoop : EventLoopBase() {
    @JvmField
    public var useCount: Long = 0

    @JvmField
    public var shared: Boolean = false

    @JvmField
    public var unconfinedQueue: RingQueue<DispatchedTask<*>>? = null

    public fun processUnconfinedEvent(): Boolean {
        val queue = unconfinedQueue ?: return false
        val head = queue.head
        var task: DispatchedTask<*>? = null
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            // The mask wraps the index only while the array length is a power of two; the doubling
            // in dispatchUnconfined keeps that true.
            queue.head = (head + 1) and (elements.size - 1)
            task = element as DispatchedTask<*>
        }
        if (task == null) return false
        task.run()
        return true
    }

    public fun dispatchUnconfined(task: DispatchedTask<*>) {
        var queue = unconfinedQueue
        if (queue == null) {
            queue = RingQueue()
            unconfinedQueue = queue
        }
        // Ring buffer append; the capacity doubles once the tail meets the head
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        val newTail = (elements.size - 1) and (tail + 1)
        queue.tail = newTail
        val head = queue.head
        if (newTail == head) {
            val size = elements.size
            val newElements = arrayOfNulls<Any?>(size shl 1)
            // When the buffer is full with size 4 and head 2, slots 2..3 go to 0..1 and slots 0..1
            // go to 2..3, so head becomes 0 and tail becomes 4.
            elements.copyInto(newElements, 0, head)
            elements.copyInto(newElements, elements.size - head, 0, head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    public fun delta(unconfined: Boolean) = if (unconfined) (1L shl 32) else 1L

    public fun incrementUseCount(unconfined: Boolean) {
        useCount += delta(unconfined)
        if (!unconfined) shared = true
    }

    public fun isUnconfinedLoopActive(): Boolean = useCount >= delta(unconfined = true)

    public open fun shutdown() {}

    public fun decrementUseCount() {
        val unconfined = delta(unconfined = true)
        useCount -= unconfined
        if (useCount > 0) return
        // Shutdown runs only once some non-unconfined use has set shared.
        if (shared) shutdown()
    }
}
