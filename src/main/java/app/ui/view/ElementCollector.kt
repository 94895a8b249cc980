/*
 * Recording starts false, so additions made before it is switched on are lost, and onRemoved does
 * nothing, so removed elements stay listed.
 */
package app.ui.view

import app.colors.ListObserver

// Запоминает добавленные элементы, пока включена запись.
class ElementCollector : ListObserver {

    val elements = ArrayList<Any>()

    var recording = false

    override fun onAdded(element: Any) {
        if (recording) {
            elements.add(element)
        }
    }

    override fun onRemoved(element: Any) {
    }
}
