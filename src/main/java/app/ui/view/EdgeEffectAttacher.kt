/*
 * Checks each Compose modifier element, and one whose exact class is the host's edge-effect class
 * has its non-null edgeEffectWrapper field passed to owner.replaceEffect.
 */
package app.ui.view

import android.content.Context
import androidx.compose.ui.Modifier
import app.util.ClassLoaderHelper

internal class EdgeEffectAttacher(
	val owner: EdgeEffectHost,
	val context: Context,
) : (Modifier.Element) -> Boolean {
	override fun invoke(modifier: Modifier.Element): Boolean {
		if (modifier::class.java == EdgeEffectHost.edgeEffectClass) {
			ClassLoaderHelper.readField("edgeEffectWrapper", modifier)
				?.also { owner.replaceEffect(context, it) }
		}

		return true
	}
}
