/*
 * Handles Compose's ViewFactoryHolder views as skeleton type 1, with the class looked up by name
 * and possibly null.
 */
package app.ui.view

import android.view.View
import util.ClassLoaderHelper

class ComposeViewFactoryHandler : ViewGroupHandler() {
    val viewFactoryHolderClass: Class<*>? =
        ClassLoaderHelper.findClass("androidx.compose.ui.viewinterop.ViewFactoryHolder")

    override fun getSkeletonType(view: View) = 1

    override fun getViewClass() = viewFactoryHolderClass
}
