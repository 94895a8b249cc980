/*
 * Wraps a mutable list and reports element additions and removals to a ListObserver.
 * Single-element mutators change the backing list first and then notify. Bulk operations are built
 * from add and remove, so each element gets its own callback. Replacing an element with set
 * reports the old element as removed before the new one as added. Reads, subList and list
 * iterators go straight to the backing list and notify nothing.
 */
package app.colors

import app.iterators.MultiIterator

open class ObservableList<E : Any?>(
    private val list: MutableList<E>,
    private val observer: ListObserver<E>
) : MutableList<E> {

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<E> =
        list.subList(fromIndex, toIndex)

    override fun add(index: Int, element: E) {
        list.add(index, element)
        observer.onAdded(element)
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        // inserting at the same index in reverse order keeps the original order
        val workingElements: List<E> =
            if (elements.size <= 1) elements.toList()
            else elements.toMutableList().also { it.reverse() }
        // Each element is inserted at the same index. With index 2, the input [a, b] is reversed
        // to [b, a]: b lands at 2, and then a is inserted at 2 and pushes b to 3.
        for (i in workingElements.indices) add(index, workingElements[i])
        return elements.isNotEmpty()
    }

    override fun listIterator(index: Int): MutableListIterator<E> = list.listIterator(index)

    override fun listIterator(): MutableListIterator<E> = list.listIterator()

    override fun remove(element: E): Boolean =
        if (list.remove(element)) {
            observer.onRemoved(element)
            true
        } else false

    override fun add(element: E): Boolean = list.add(element).also { observer.onAdded(element) }

    override fun addAll(elements: Collection<E>): Boolean {
        // The indexed loop is used only for List input. Either way, each element passes through
        // add and is reported once.
        if (elements is List<E>) for (i in elements.indices) add(elements[i])
        else for (e in elements) add(e)
        return elements.isNotEmpty()
    }

    override fun clear() {
        // The elements are copied before clearing, so the observer still gets one onRemoved for
        // each of them, in their old order.
        val copy = ArrayList(this)
        list.clear()
        for (i in copy.indices) {
            val e = copy[i]
            observer.onRemoved(e)
        }
    }

    override fun containsAll(elements: Collection<E>): Boolean = list.containsAll(elements)

    override fun contains(element: E): Boolean = list.contains(element)

    override fun get(index: Int): E = list[index]

    override fun indexOf(element: E): Int = list.indexOf(element)

    override fun isEmpty(): Boolean = list.isEmpty()

    override fun iterator(): MutableIterator<E> = MultiIterator(2, this)

    override fun lastIndexOf(element: E): Int = list.lastIndexOf(element)

    /**
     * Each given element removes at most its first match, and onRemoved fires once for each
     * removal that succeeds.
     */
    override fun removeAll(elements: Collection<E>): Boolean =
        if (elements is List<E>) {
            var rv = false
            for (i in elements.indices) {
                val e = elements[i]
                if (remove(e)) {
                    rv = true
                }
            }
            rv
        } else {
            var rv = false
            for (e in elements) if (remove(e)) {
                rv = true
            }
            rv
        }

    override fun removeAt(index: Int): E = list.removeAt(index).also { observer.onRemoved(it) }

    override fun retainAll(elements: Collection<E>): Boolean {
        var rv = false
        val it = MultiIterator(2, this)
        while (it.hasNext()) {
            val e = it.next()
            if (!elements.contains(e)) {
                rv = true
                it.remove()
                observer.onRemoved(e)
            }
        }
        return rv
    }

    override fun set(index: Int, element: E): E = list.set(index, element).also {
        observer.onRemoved(it)
        observer.onAdded(element)
    }

    override val size:Int
        get() = list.size

    override fun toString(): String = list.toString()

}
