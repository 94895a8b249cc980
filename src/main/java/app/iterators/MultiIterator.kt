/*
 * Adapts several source shapes to one iterator, choosing behaviour on every call from the integer
 * kind, with position as the shared cursor. For kind 0, position instead counts elements still to
 * skip from a wrapped iterator; they are consumed lazily on the first hasNext or next. Only kinds
 * 2 and 3 support remove, which steps the cursor back to delete the last returned element.
 */
package app.iterators

import app.colors.ColorGrid
import app.colors.ObservableList
import app.notification.NotificationParams
import java.util.NoSuchElementException

/**
 * Iterator over one of several source kinds: a sequence with leading elements skipped (0),
 * a color grid (1), an observable list (2), notification params holding a list (3),
 * an array (4) or an indexed list (any other kind).
 */
class MultiIterator(
    private val kind: Int,
    private val source: Any
) : MutableIterator<Any?> {

    private var position: Int = 0

    constructor(array: Array<*>) : this(4, array)

    /**
     * sliceSource.position becomes a skip count: with position 3, three elements are dropped
     * before the first one returned.
     */
    constructor(sliceSource: SliceSource) : this(0, sliceSource.items.iterator()) {
        position = sliceSource.position
    }

    private fun skip(iter: Iterator<*>) {
        // Stops early if the iterator runs out, so an oversized skip leaves hasNext false rather
        // than throwing.
        while (position > 0 && iter.hasNext()) {
            iter.next()
            position--
        }
    }

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> {
                val I = source as Iterator<*>
                skip(I)
                I.hasNext()
            }
            1 -> position < (source as ColorGrid).colors.size
            2 -> position != (source as ObservableList).list.size
            3 -> position < ((source as NotificationParams).value as ObservableList).list.size
            4 -> position < (source as Array<*>).size
            else -> position < (source as AbstractList<*>).size
        }
    }

    override fun next(): Any? {
        return when (kind) {
            0 -> {
                val I = source as Iterator<*>
                skip(I)
                I.next()
            }
            1 -> (source as ColorGrid).colors[position++]
            2 -> (source as ObservableList).list[position++]
            // A null element raises IllegalStateException through error instead of being returned.
            3 -> ((source as NotificationParams).value as ObservableList).list[position++] ?: error(":(")
            4 -> {
                try {
                    (source as Array<*>)[position++]
                } catch (ex: ArrayIndexOutOfBoundsException) {
                    // The failed read already advanced position, so it is moved back and the
                    // cursor stays at the array's size.
                    position--
                    throw NoSuchElementException(ex.message)
                }
            }
            else -> {
                if (!hasNext()) throw NoSuchElementException()
                (source as AbstractList<*>).get(position++)
            }
        }
    }

    override fun remove() {
        when (kind) {
            // Decrementing first targets the element last returned by next. It also leaves the
            // cursor on the next unvisited index after the list shifts down.
            2 -> (source as ObservableList).remove(--position)
            3 -> ((source as NotificationParams).value as ObservableList).remove(--position)
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
