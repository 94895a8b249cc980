/*
 * Picasso transformation that crops a bitmap to its centered square and draws it as an antialiased
 * circle on a new bitmap of the same config.
 */
package com.sollanor.chasto.views

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleTransform : Transformation {
    override fun transform(source: Bitmap): Bitmap? {
        // A 400×300 source gives size 300, x 50 and y 0, keeping the middle square.
        val size: Int = Math.min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val squaredBitmap: Bitmap = Bitmap.createBitmap(source, x, y, size, size)
        // The source is recycled only when cropping produced a new bitmap.
        if (squaredBitmap != source) {
            source.recycle()
        }
        // If the source has no config, no bitmap is created and the result is null.
        val bitmap: Bitmap? = source.config?.let { Bitmap.createBitmap(size, size, it) }
        var canvas: Canvas? = null
        if (bitmap != null) {
            canvas = Canvas(bitmap)
        }
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true
        val r = size / 2f
        canvas?.drawCircle(r, r, r, paint)
        squaredBitmap.recycle()
        return bitmap
    }

    override fun key(): String {
        // Picasso includes this key in its cache key, so circular results are cached apart from
        // the plain image.
        return "circle"
    }
}
