package app.ui.view

import android.graphics.Point
import android.view.View
import androidx.viewpager.widget.ViewPager
import skeleton.ViewGroupSkeletonFactory

class ViewPagerHandler : ViewGroupSkeletonFactory() {
    /**
     * An exception or error while resolving the class leaves this handler with a null class.
     */
    val viewPagerClass = try {
        ViewPager.m0
        ViewPager::class.java
    } catch (e: Throwable) {
        null
    }

    override fun getViewClass(): Class<*>? = viewPagerClass

    /**
     * Reports the pager's own scroll position as its content offset.
     */
    override fun getScrollOffset(view: View) = Point(view.scrollX, view.scrollY)
}
