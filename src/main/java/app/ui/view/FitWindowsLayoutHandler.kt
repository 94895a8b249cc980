package app.ui.view

import android.view.View
import androidx.appcompat.widget.FitWindowsLinearLayout

class FitWindowsLayoutHandler : LinearLayoutHandler() {
    /**
     * An exception or error while resolving the class leaves this handler with a null class.
     */
    val fitWindowsClass: Class<*>? = try {
        FitWindowsLinearLayout.a
        FitWindowsLinearLayout::class.java
    } catch (e: Throwable) {
        null
    }

    override fun getSkeletonType(view: View): Int = 1

    override fun getViewClass(): Class<*>? = fitWindowsClass
}
