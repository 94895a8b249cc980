/*
 * Applies a custom font to a text span during both measuring and drawing, keeping the paint's
 * existing style, or style 0 when the paint has no typeface.
 */
package com.sollanor.chasto.views

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(val font: Typeface): MetricAffectingSpan() {

    private fun update(p: TextPaint?) {
        p?.apply {
            typeface = Typeface.create(font, typeface?.style ?: 0)
        }
    }

    override fun updateDrawState(tp: TextPaint?) {
        update(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        update(textPaint)
    }
}
