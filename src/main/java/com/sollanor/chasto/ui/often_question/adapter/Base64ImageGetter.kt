/*
 * Converts image sources embedded in HTML as data URIs into drawables for a TextView so that
 * Html.fromHtml can show them inline. Any other source, and any failure while decoding, gives
 * null.
 */
package com.sollanor.chasto.ui.often_question.adapter

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.Base64
import android.widget.TextView
import com.sollanor.chasto.utils.dp

// Resolves inline "data:image/..." sources in HTML into drawables
class Base64ImageGetter(private val textView: TextView) : Html.ImageGetter {
    override fun getDrawable(source: String): Drawable? {
        try {
            source.also {
                if (it.startsWith("data:image/")) {
                    // The Base64 payload follows the first comma
                    val str64 = source.substring(source.indexOf(",") + 1)
                    // Flag 0 is Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException,
                    // which the catch below handles.
                    val imageBytes = Base64.decode(str64, 0)
                    val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    var drawable: Drawable = BitmapDrawable(textView.resources, bitmap)
                    // Every image gets the same fixed 12×14 dp bounds, whatever its own pixel
                    // size. Html only draws an image drawable inside the bounds set on it.
                    drawable.setBounds(0, 0, 12.dp, 14.dp)
                    return drawable
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached for sources that do not start with "data:image/" and after any caught exception.
        return null
    }
}
