/*
 * Implements many small interfaces in one open class, where each override either does nothing or
 * delegates to one helper. h and m post and remove the same shared frame callback on the shared
 * choreographer. Other members build a storage object from a client configuration, trim long stack
 * traces, pick a preference summary, unpack two-element arrays and size card shadow padding. A
 * single shared instance can be kept in INSTANCE, which starts null.
 */
package app.core.hooks

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.TextUtils

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.m_2

import app.colors.ColorChangeListener
import app.colors.FrameCallbacks

import h6.p_2

import s.a_2
import s.b_2
import s.c_2

import java.io.File
import java.io.Serializable
import java.util.function.Function

import kotlin.math.ceil

open class LibraryHooks : A1.e_2, G4.a_2, I1.c_2, Q0.d_2, a1.a_2, m_2, a6.c_2,
    a6.b_2, ColorChangeListener, m3.c_2, p1.a_2, q0.c_2,
    t0.e_2, x3.g_2 {

    constructor(ignored: Any?)

    constructor()

    override fun i() = Unit

    override fun a(result: Any?) { }

    override fun r() = Unit

    override fun h() = FrameCallbacks.choreographer.postFrameCallback(FrameCallbacks.frameCallback)

    override fun d() = Unit

    override fun e(target: A1.f_2) {
        target.b()
    }

    override fun m() = FrameCallbacks.choreographer.removeFrameCallback(FrameCallbacks.frameCallback)

    override fun j() = Unit

    override fun n(target: A1.f_2) { }

    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    override fun l(trace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Example: a 1500-frame trace yields a new 1024-slot array holding frames 0–511 and then
        // 988–1499. A trace of 1024 frames or fewer is returned as the same array, not copied.
        return if (trace.size <= 1024) trace else arrayOfNulls<StackTraceElement?>(1024).apply {
            System.arraycopy(trace, 0, this, 0, 512)
            System.arraycopy(trace, trace.size - 512, this, 512, 512)
        }
    }

    /**
     * The preferences file name appends configuration.d, so clients whose d differs get separate
     * files. The intercept file sits under configuration.a().
     */
    override fun k(client: E0.e_2): L0.f_2 {
        val configuration = client.a as E0.h_2
        val fileName = "amplitude-identify-intercept-" + configuration.d
        val interceptSharedPreferences = configuration.a.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val storage = configuration.f.m(client)
        val interceptStorageFile = File(configuration.a(), "identify-intercept")
        return L0.f_2(
            configuration.d,
            storage,
            interceptSharedPreferences,
            interceptStorageFile,
            client.o
        )
    }

    override fun o() = Unit

    override fun s(key: String, value: String): String? = null

    override fun g(id: Int, value: Serializable?) { }

    override fun q(context: Context, name: String, q: Boolean): Int = m3.e_2.d(context, name, q)

    override fun c(context: Context, name: String): Int = m3.e_2.a(context, name)

    override fun f(preference: Preference): CharSequence {
        val editTextPreference = preference as EditTextPreference
        // Falls back to a string resource when the text is null or empty.
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(2131952060) else editTextPreference.text
    }

    override fun p(key: k1.d_2, writer: n1.e_2) { }

    override fun b(key: k1.d_2): File? = null

    override fun create(configuration: t0.d_2): t0.f_2 =
        u0.i(configuration.a, configuration.b, configuration.c, configuration.d, configuration.e)

    override fun accept(error: Any?) {
        // The error must be a Throwable; any other value throws ClassCastException before it is
        // wrapped and handed on.
        android.support.v4.media.session.a_2.F(Z5.d_2(error as Throwable))
    }

    override fun apply(input: Any): Any? {
        val array = input as Array<*>
        // Exactly two elements are required: a String, then a j5.a_2. Any other size throws here,
        // and wrong element types throw ClassCastException.
        if (array.size != 2) throw IllegalArgumentException("Array of size 2 expected but got ${array.size}")
        return d5.d_2(array[0] as String, array[1] as j5.a_2)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String) : Array<Signature>? {
        // Throws NameNotFoundException when the package is not installed.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    fun applyToInts(value: Int, function : Function<Int, Any?>) : IntArray? {
        // The function's result must be an IntArray or null, otherwise the cast throws.
        return function.apply(value) as IntArray?
    }

    fun updateCardShadow(cad: p_2, d: Float) {
        val drawable = cad.b as b_2
        val cardView = cad.c as a_2
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable is updated and invalidated only when the elevation, the compat padding or
        // the corner-overlap setting changed, so repeated calls with the same values cause no
        // redraw.
        if (d != drawable.e || drawable.f != useCompatPadding || drawable.g != preventCornerOverlap) {
            drawable.e = d
            drawable.f = useCompatPadding
            drawable.g = preventCornerOverlap
            drawable.b(null)
            drawable.invalidateSelf()
        }
        // Without compat padding no space is reserved, so all four paddings are zero.
        if (!cardView.useCompatPadding) {
            cad.G(0, 0, 0, 0)
        } else {
            val shadowDrawable = cad.b as b_2
            val elevation = shadowDrawable.e
            val e: Float = shadowDrawable.a
            val dimension: Float = c_2.a(elevation, e, cardView.preventCornerOverlap)
            val widthSpace = c_2.b(elevation, e, cardView.preventCornerOverlap)
            // Rounding up keeps the padding at least as large as the computed value, so 3.2
            // becomes 4. The dimension fills the first and third slots, and the width space fills
            // the second and fourth.
            val roundedDimension = ceil(dimension.toDouble()).toInt()
            val roundedWidthSpace = ceil(widthSpace.toDouble()).toInt()
            cad.G(roundedDimension, roundedWidthSpace, roundedDimension, roundedWidthSpace)
        }
    }

    companion object {
        @JvmField
        var INSTANCE: LibraryHooks? = null
    }
}
