/*
 * Collects four corner treatments, four corner sizes and four edge styles in untyped fields, then
 * copies them into a new ShapeSpec on build, casting each one to its expected type. The
 * no-argument constructor fills in round corners of size 0 and EdgeStyle(0) edges, while the Int
 * constructor leaves all twelve null. The companion adds a corner-treatment type check and a
 * system-locale lookup.
 */
package app.logging

import android.content.res.Resources
import android.support.v4.media.session.a_2
import shape.CornerSizing
import shape.CutCorner
import shape.EdgeStyle
import shape.FixedCornerSizing
import shape.RoundCorner
import shape.ShapeSpec
import java.util.Locale

class ShapeBuilder {
    @JvmField
    var topLeftCorner: Any? = null

    @JvmField
    var topRightCorner: Any? = null

    @JvmField
    var bottomRightCorner: Any? = null

    @JvmField
    var bottomLeftCorner: Any? = null

    @JvmField
    var topLeftSize: Any? = null

    @JvmField
    var topRightSize: Any? = null

    @JvmField
    var bottomRightSize: Any? = null

    @JvmField
    var bottomLeftSize: Any? = null

    @JvmField
    var topEdge: Any? = null

    @JvmField
    var rightEdge: Any? = null

    @JvmField
    var bottomEdge: Any? = null

    @JvmField
    var leftEdge: Any? = null

    constructor() {
        topLeftCorner = RoundCorner()
        topRightCorner = RoundCorner()
        bottomRightCorner = RoundCorner()
        bottomLeftCorner = RoundCorner()
        topLeftSize = FixedCornerSizing(0.0f)
        topRightSize = FixedCornerSizing(0.0f)
        bottomRightSize = FixedCornerSizing(0.0f)
        bottomLeftSize = FixedCornerSizing(0.0f)
        topEdge = EdgeStyle(0)
        rightEdge = EdgeStyle(0)
        bottomEdge = EdgeStyle(0)
        leftEdge = EdgeStyle(0)
    }

    // Leaves every field unset.
    constructor(@Suppress("UNUSED_PARAMETER") marker: Int)

    /**
     * Each cast is nullable, so unset fields pass through as null; a field holding an object of
     * the wrong type throws ClassCastException here.
     */
    fun build(): ShapeSpec {
        val spec = ShapeSpec(0)
        spec.topLeftCorner = topLeftCorner as a_2?
        spec.topRightCorner = topRightCorner as a_2?
        spec.bottomRightCorner = bottomRightCorner as a_2?
        spec.bottomLeftCorner = bottomLeftCorner as a_2?
        spec.topLeftSize = topLeftSize as CornerSizing?
        spec.topRightSize = topRightSize as CornerSizing?
        spec.bottomRightSize = bottomRightSize as CornerSizing?
        spec.bottomLeftSize = bottomLeftSize as CornerSizing?
        spec.topEdge = topEdge as EdgeStyle?
        spec.rightEdge = rightEdge as EdgeStyle?
        spec.bottomEdge = bottomEdge as EdgeStyle?
        spec.leftEdge = leftEdge as EdgeStyle?
        return spec
    }

    companion object {
        @JvmStatic
        fun validateCornerTreatment(cornerTreatment: a_2?) {
            // Reads the runtime class only for RoundCorner or CutCorner; any other value,
            // including null, falls through with no effect.
            if (cornerTreatment is RoundCorner) {
                cornerTreatment.javaClass
            } else if (cornerTreatment is CutCorner) {
                cornerTreatment.javaClass
            }
        }

        @JvmStatic
        fun getDefaultLocale(): Locale {
            // Reads the system-wide configuration rather than an app's own resources, returning
            // its first locale, or the JVM default when the list is empty.
            val rawLocaleList = Resources.getSystem().configuration.locales
            return if (rawLocaleList.isEmpty) {
                Locale.getDefault()
            } else {
                rawLocaleList[0]
            }
        }
    }
}
