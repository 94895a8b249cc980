/*
 * Multiplies a packed ARGB color's alpha by a fixed factor, leaving RGB unchanged.
 */
package app.colors

import android.graphics.Color

class AlphaScaler(private val alpha:Float):(Int)->Int {
    override fun invoke(p1: Int): Int = Color.argb(
        (Color.alpha(p1) * alpha).toInt(),
        Color.red(p1),
        Color.green(p1),
        Color.blue(p1)
    )
}
