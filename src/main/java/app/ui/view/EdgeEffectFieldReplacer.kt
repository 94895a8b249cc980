/*
 * Wraps an edge effect held by target: it reads the effect through the named getter and stores an
 * EdgeEffectWrapper around it in the named field.
 */
package app.ui.view

import android.content.Context
import android.widget.EdgeEffect
import app.util.ClassLoaderHelper
import reflect.ReflectUtils

internal class EdgeEffectFieldReplacer(
	val context: Context,
	val target: Any,
) : (String, String) -> Unit {
	override fun invoke(fieldName: String, methodName: String): Unit {
		val effect = ReflectUtils
			.findMethod(target::class.java, methodName, EdgeEffect::class.java)
			.invoke(target) as? EdgeEffect

		if (effect == null) return Unit

		// Skipping effects that are already wrapped keeps repeated calls from nesting one wrapper
		// inside another.
		if (effect !is EdgeEffectWrapper) {
			ClassLoaderHelper.writeField(
				source = target,
				fieldName = fieldName,
				field = EdgeEffectWrapper(context, effect),
			)
		}

		return Unit
	}
}
