/*
 * Inspects Paint objects: it reduces a paint to one ARGB color, rates its shadow as absent, light
 * or dark, and formats its settings as a debug string. Color resolution draws into a 1×1 bitmap
 * and canvas held once by this object and restores the paint fields it changes, so every call
 * shares that pixel. The shadow threshold is computed from screen density once, when the object is
 * first used.
 */
package app.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import app.colors.ScreenMetrics
import util.ClassLoaderHelper

object PaintUtils {

    /**
     * ARGB_8888 keeps the full alpha of the sampled pixel.
     */
    val pixelBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    val pixelCanvas: Canvas = Canvas(pixelBitmap)
    /**
     * When this is null, the RuntimeShader check is skipped.
     */
    val runtimeShaderClass: Class<*>? = ClassLoaderHelper.findClass("android.graphics.RuntimeShader")
    /**
     * Shadows with a smaller blur radius are not counted; for example, density 3 gives 15 px.
     */
    val shadowRadiusThreshold: Float = 5f * ScreenMetrics.density

    // Цвет краски; если у неё есть шейдер или фильтры — цвет пикселя, нарисованного ею. Для RuntimeShader возвращает 0.
    fun resolveSolidColor(paint: Paint): Int {
        val runtimeShader = runtimeShaderClass
        // isInstance is false for a null shader, so paints without one go on to the next check.
        if (runtimeShader != null && runtimeShader.isInstance(paint.shader)) {
            return 0
        }
        if (paint.shader == null && paint.colorFilter == null && paint.maskFilter == null) {
            return paint.color
        }
        // Path effect, cap and stroke style could leave the 1×1 rect partly unpainted, so they are
        // forced to a plain fill and put back after drawing.
        val savedPathEffect = paint.pathEffect
        val savedStrokeCap = paint.strokeCap
        val savedStyle = paint.style
        paint.pathEffect = null
        paint.strokeCap = Paint.Cap.BUTT
        paint.style = Paint.Style.FILL
        // Clearing to transparent keeps a pixel from an earlier call out of the result.
        pixelBitmap.setPixel(0, 0, 0)
        pixelCanvas.drawRect(0f, 0f, 1f, 1f, paint)
        paint.pathEffect = savedPathEffect
        paint.strokeCap = savedStrokeCap
        paint.style = savedStyle
        return pixelBitmap.getPixel(0, 0)
    }

    // 0 — заметной тени нет, 1 — светлая тень, 2 — тёмная.
    fun shadowLightness(paint: Paint): Int {
        // Shadow layer getters exist only from API 29, so earlier versions always report 0.
        if (Build.VERSION.SDK_INT >= 29) {
            val shadowColor = paint.shadowLayerColor
            // A shadow counts only with a radius at or above the threshold, a non-zero color and
            // an alpha of at least 25 out of 255.
            if (!(paint.shadowLayerRadius < shadowRadiusThreshold) &&
                shadowColor != 0 && Color.alpha(shadowColor) >= 25
            ) {
                // Weighted lightness in 0..255; pure red (255,0,0) gives 299*255/1000 = 76, below
                // 128, so it is dark (2), while white gives 255, so it is light (1).
                val lightness = (299 * Color.red(shadowColor) +
                    587 * Color.green(shadowColor) +
                    114 * Color.blue(shadowColor)) / 1000
                return if (lightness >= 128) {
                    1
                } else {
                    2
                }
            }
        }
        return 0
    }

    fun describe(paint: Paint): String {
        // Blend mode is readable only from API 29, so older devices print null.
        val blendMode = if (Build.VERSION.SDK_INT >= 29) paint.blendMode else null
        // Filters, effects and the shader appear only by simple class name, or null when unset.
        val colorFilterName = paint.colorFilter?.javaClass?.simpleName
        val maskFilterName = paint.maskFilter?.javaClass?.simpleName
        val pathEffectName = paint.pathEffect?.javaClass?.simpleName
        val shaderName = paint.shader?.javaClass?.simpleName
        return buildString {
            append("Paint(color: ")
            // Eight hex digits with alpha first; opaque red prints as #FFFF0000.
            append(String.format("#%08X", paint.color))
            append(", blendMode: ")
            append(blendMode)
            append(", colorFilter: ")
            append(colorFilterName)
            append(", maskFilter: ")
            append(maskFilterName)
            append(", pathEffect: ")
            append(pathEffectName)
            append(", shader: ")
            append(shaderName)
            append(", style: ")
            append(paint.style)
            append(", strokeWidth: ")
            append(paint.strokeWidth)
            append(", textSize: ")
            append(paint.textSize)
            append(", textScaleX: ")
            append(paint.textScaleX)
            append(')')
        }
    }
}
