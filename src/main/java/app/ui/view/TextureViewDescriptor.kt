/*
 * Reports TextureView directly, without reflection, as a surface-type view with skeleton type 1.
 */
package app.ui.view

import android.view.TextureView
import android.view.View
import model.ViewType
import skeleton.ViewSkeletonFactory

public class TextureViewDescriptor : ViewSkeletonFactory() {
	override fun getViewClass(): Class<*> = TextureView::class.java

	override fun getViewType(view: View): ViewType = ViewType.SURFACE

	override fun getSkeletonType(view: View): Int = 1
}
