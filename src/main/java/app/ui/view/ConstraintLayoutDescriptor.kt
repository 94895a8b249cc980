package app.ui.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import skeleton.ViewGroupSkeletonFactory

public class ConstraintLayoutDescriptor : ViewGroupSkeletonFactory() {
	/**
	 * Null if touching ConstraintLayout throws, so getViewClass then reports no class.
	 */
	val viewClass: Class<*>? = try {
		// reading a static field forces the class to be initialized
		ConstraintLayout.E
		ConstraintLayout::class.java
	} catch (e: Exception) {
		null
	}

	override fun getViewClass(): Class<*>? {
		return viewClass
	}

	override fun getSkeletonType(view: View): Int = 1
}
