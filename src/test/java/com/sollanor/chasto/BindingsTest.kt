/*
 * Finds the generated binding classes by listing the class files in the databinding package
 * directory. It calls each one's static inflate(LayoutInflater, ViewGroup, Boolean) by reflection
 * and checks that a root view comes back.
 */
package com.sollanor.chasto

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every binding class inflates its layout and binds it as the screens do: a view missing from the
 * layout or of another type than the binding's field fails here.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // The app theme is applied so that layouts resolving theme attributes inflate as they do
        // in the screens.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val pkg = "com.sollanor.chasto.databinding"
        val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        // The fixed count makes this test fail when a layout is added or removed, until the number
        // is changed.
        assertEquals(123, names.size)
        for (name in names.sorted()) {
            val cls = Class.forName("$pkg.$name")
            val inflate = cls.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            val binding = try {
                // Passing false means the parent only supplies layout params. The inflated view is
                // never added to it, so a single parent serves every layout.
                inflate.invoke(null, inflater, parent, false)
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // Reflection wraps the failure thrown inside inflate. Unwrapping it names the
                // binding and shows the real cause.
                throw AssertionError("$name: ${e.targetException}", e.targetException)
            }
            // Falls back to calling getRoot when the object does not implement ViewBinding.
            val root = (binding as? ViewBinding)?.root ?: cls.getMethod("getRoot").invoke(binding)
            assertNotNull(name, root)
        }
    }
}
