package app.ui.view

import android.view.SurfaceView
import android.view.View
import model.ViewType
import skeleton.ViewSkeletonFactory

/**
 * Handles SurfaceView as skeleton type 1 and view type SURFACE and never treats its background as
 * invisible; subclasses may change only the class and view type.
 */
open class SurfaceViewHandler : ViewSkeletonFactory() {

    override fun getViewClass(): Class<*> = SurfaceView::class.java

    final override fun getSkeletonType(view: View): Int = 1

    override fun getViewType(view: View): ViewType = ViewType.SURFACE

    final override fun isBackgroundInvisible(view: View): Boolean = false
}
