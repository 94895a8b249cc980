/*
 * Maps Google Maps MapView instances to skeleton type 1 and view type MAP, resolving the class by
 * name at construction.
 */
package app.ui.view

import android.view.View
import model.ViewType
import skeleton.ViewSkeletonFactory

/**
 * Обработчик com.google.android.gms.maps.MapView.
 */
class MapViewHandler : ViewSkeletonFactory() {
    val mapViewClass: Class<*>? = try {
        // Class.forName throws when the maps library is absent, which leaves mapViewClass null.
        Class.forName("com.google.android.gms.maps.MapView")
    } catch (e: Exception) {
        null
    }

    override fun getViewClass(): Class<*>? = mapViewClass

    override fun getSkeletonType(view: View): Int = 1

    override fun getViewType(view: View): ViewType = ViewType.MAP
}
