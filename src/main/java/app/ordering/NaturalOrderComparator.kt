/*
 * Orders comparables naturally when mode is 0 and in reverse for any other mode; reversed()
 * returns the shared instance of the opposite mode.
 */
package app.ordering

class NaturalOrderComparator(val mode: Int) : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = when (mode) {
        0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = when (mode) {
        0 -> REVERSE_ORDER
        else -> NATURAL_ORDER
    }

    companion object {
        val NATURAL_ORDER: NaturalOrderComparator = NaturalOrderComparator(0)
        val REVERSE_ORDER: NaturalOrderComparator = NaturalOrderComparator(1)
    }
}
