/*
 * A Canvas that swaps hardware bitmaps for software copies before each bitmap draw, because
 * drawing a hardware bitmap on a software canvas throws. Other bitmaps pass through untouched.
 */
package app.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build

@Suppress("DEPRECATION")
internal class HardwareBitmapSafeCanvas : Canvas() {
    override fun drawBitmapMesh(bitmap: Bitmap, meshWidth: Int, meshHeight: Int, verts: FloatArray, vertOffset: Int, colors: IntArray?, colorOffset: Int, paint: Paint?) {
        super.drawBitmapMesh(bitmap.ensureSoftwareBitmap(), meshWidth, meshHeight, verts, vertOffset, colors, colorOffset, paint)
    }

    override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
        super.drawBitmap(bitmap.ensureSoftwareBitmap(), left, top, paint)
    }

    override fun drawBitmap(bitmap: Bitmap, matrix: Matrix, paint: Paint?) {
        super.drawBitmap(bitmap.ensureSoftwareBitmap(), matrix, paint)
    }

    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) {
        super.drawBitmap(bitmap.ensureSoftwareBitmap(), src, dst, paint)
    }

    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?) {
        super.drawBitmap(bitmap.ensureSoftwareBitmap(), src, dst, paint)
    }

    /**
     * Makes a new immutable ARGB_8888 copy on every call, so repeated draws of the same hardware
     * bitmap each pay for a copy. Below API 26 the HARDWARE config does not exist, so the bitmap
     * is returned as is.
     */
    private fun Bitmap.ensureSoftwareBitmap(): Bitmap {
        return if (Build.VERSION.SDK_INT >= 26 && this.config == Bitmap.Config.HARDWARE) copy(Bitmap.Config.ARGB_8888, false) else this
    }
}
