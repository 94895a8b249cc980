/*
 * Checks each Compose modifier element against the host's overscroll class by exact class, passes
 * a non-null overscrollEffect field to owner.replaceEffect, and always returns true.
 */
package app.ui.view

import android.content.Context
import androidx.compose.ui.Modifier
import app.util.ClassLoaderHelper

internal class OverscrollEffectAttacher(
	val owner: EdgeEffectHost,
	val context: Context,
) : (Modifier.Element) -> Boolean {
	override fun invoke(modifier: Modifier.Element): Boolean {
		if (modifier::class.java == EdgeEffectHost.overscrollEffectClass) {
			ClassLoaderHelper.readField("overscrollEffect", modifier)
				?.also { owner.replaceEffect(context, it) }
		}

		return true
	}
}
