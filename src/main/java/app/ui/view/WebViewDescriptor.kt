/*
 * Builds WebView skeletons and, when JavaScript is enabled, runs a page script whose reported
 * input rectangles reach WebViewScriptCallback. The callback also receives an empty overlay list
 * and the shared skeleton holder, which it may update after createSkeleton returns.
 */
package app.ui.view

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import app.draw.RecordedDraw
import app.draw.Skeleton
import model.ViewType
import app.notification.NotificationParams
import app.options.SkeletonOptions
import kotlin.jvm.internal.Ref
import skeleton.ViewSkeletonFactory

public class WebViewDescriptor : ViewSkeletonFactory() {
	val viewClass: Class<*> = WebView::class.java
	val density = Resources.getSystem().displayMetrics.density

	override fun createSkeleton(
		view: View,
		rect: Rect,
		clipRect: Rect,
		zoomFactor: Float,
		horizontalOffset: Float,
		viewHierarchy: ViewHierarchy,
		options: SkeletonOptions,
	): Skeleton {
		// shared with the script callback, which may replace the skeleton
		val skeletonHolder = Ref.ObjectRef<Skeleton>()
		skeletonHolder.element = super.createSkeleton(
			view = view,
			rect = rect,
			clipRect = clipRect,
			zoomFactor = zoomFactor,
			horizontalOffset = horizontalOffset,
			viewHierarchy = viewHierarchy,
			options = options,
		)

		// Skipped skeletons and non-WebView views are returned unchanged. Without JavaScript the
		// script cannot run, so no overlay list is attached.
		if (!skeletonHolder.element.skipped && view is WebView) {
			if (view.settings.javaScriptEnabled) {
				val array = arrayListOf<RecordedDraw>()
				val params = NotificationParams(true)
				// The overlay list starts empty, and evaluateJavascript delivers its result later.
				// The returned skeleton holds this same list for the callback to fill.
				skeletonHolder.element = skeletonHolder.element.copy(
					overlayDraws = array,
					notificationParams = params,
				)

				// Collects every input except button and submit types that is neither marked with
				// nor nested under the show class, plus anything with the hide class. It returns
				// each element's id and viewport rectangle as left, top, width, height. An element
				// without an id gets the prefix plus the first unused counter, such as prefix0, or
				// prefix1 if prefix0 is taken.
				val script = """var uniqueId = function (elem, prefix = '__smartlook_') {
  var id = elem.getAttribute('id');
  if (id) return id;
  var c = 0;
  do {
    id = prefix + c++;
  } while (document.getElementById(id) !== null);
  elem.setAttribute('id', id);
  return id;
};

var getHiddenRects = function () {
  var rectanglesToOverlay = [];
  var elementsToHide = Array.apply(null, document.querySelectorAll('input:not([type=\"button\"]):not([type=\"submit\"]):not(.smartlook-show)'));
  elementsToHide = elementsToHide.filter(function (elem) {return elem.closest('.smartlook-show') == null});
  elementsToHide = elementsToHide.concat(Array.apply(null,document.querySelectorAll('.smartlook-hide')));
  try {
    [].forEach.call(elementsToHide, function (elem, index) {
      var rect = elem.getBoundingClientRect();
      var id = uniqueId(elem);
      rectanglesToOverlay.push({
        id: id,
        rect: [rect.left, rect.top, rect.width, rect.height],
      });
    });
  } catch (e) {
    console.log(e);
  }
  return rectanglesToOverlay;
};

var rectanglesToOverlay = getHiddenRects();
rectanglesToOverlay;"""

				view.evaluateJavascript(
					script,
					WebViewScriptCallback(
						skeleton = array,
						webViewDescriptor = this,
						skeletonHolder = skeletonHolder,
						params = params,
					),
				)
			}
		}

		return skeletonHolder.element
	}

	override fun getViewClass(): Class<*> = viewClass

	override fun getViewType(view: View): ViewType = ViewType.WEB_VIEW

	override fun getSkeletonType(view: View): Int = 1
}
