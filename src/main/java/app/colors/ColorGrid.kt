/*
 * Holds a width-by-height grid of packed ARGB colors stored row by row in one array, whose size is
 * checked at construction, with content-based equality and hashing and a text form grouped by
 * rows.
 */
package app.colors

import app.iterators.MultiIterator

class ColorGrid(val width: Int, val height: Int, vararg val colors: Int) : Iterable<Int> {

    constructor(color: Int) : this(1, 1, color)

    init {
        // The array must hold exactly one color per cell: a 2x3 grid needs 6 colors, and a 0x0
        // grid needs none.
        if (colors.size != width * height) throw IllegalArgumentException("Wrong colors size")
    }

    companion object {

        val TRANSPARENT = ColorGrid(0x00000000)

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorGrid) return false
        return width == other.width && height == other.height && colors.contentEquals(other.colors)
    }

    override fun hashCode(): Int {
        var result = colors.contentHashCode()
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun iterator(): Iterator<Int> = MultiIterator(1, this)

    override fun toString(): String = StringBuilder("[").also{
        for(y in 0 until height){
            it.append('[')
            for(x in 0 until width){
                // Cells are indexed row by row, so in a 3-wide grid the cell at x=1, y=2 reads
                // colors[7].
                it.append(String.format("#%08X", colors[y * width + x]))
                if(x != width - 1) it.append(", ")
            }
            it.append(']')
            if(y != height - 1) it.append(", ")
        }
        it.append(']')
    }.let{ "Colors(width: $width, height: $height, colors: $it)" }

}
