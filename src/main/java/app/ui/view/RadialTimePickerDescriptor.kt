/*
 * Matches the platform's RadialTimePickerView, looked up by name, with skeleton type 2. The class
 * is null when the lookup throws.
 */
package app.ui.view

import android.view.View
import skeleton.ViewGroupSkeletonFactory

public class RadialTimePickerDescriptor : ViewGroupSkeletonFactory() {
	val viewClass = try {
		Class.forName("android.widget.RadialTimePickerView")
	} catch (e: Exception) {
		null
	}

	override fun getViewClass(): Class<*>? {
		return viewClass
	}

	override fun getSkeletonType(view: View): Int = 2
}
