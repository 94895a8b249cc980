/*
 * Matches the chart view class loaded by name through ClassLoaderHelper and gives every matched
 * view skeleton type 2.
 */
package app.ui.view

import android.view.View
import app.util.ClassLoaderHelper

internal class CartesianChartViewDescriptor : ChartViewDescriptor() {
	val viewClass: Class<*>? = ClassLoaderHelper.loadClass(
		className = "com.patrykandpatrick.vico.views.cartesian.CartesianChartView",
	)

	override fun getViewClass(): Class<*>? {
		return viewClass
	}

	override fun getSkeletonType(view: View): Int = 2
}
