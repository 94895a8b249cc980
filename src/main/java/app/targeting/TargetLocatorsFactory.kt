/*
 * Builds the ordered list of target locators for a logger. It adds a Compose locator only when
 * StreamUtils.hasClass reports both named classes, and it always adds a plain view locator.
 */
package app.targeting

import app.util.Logger
import app.util.StreamUtils

object TargetLocatorsFactory : (Logger) -> MutableList<TargetLocator> {
    override fun invoke(logger: Logger): MutableList<TargetLocator> {
        val list = ArrayList<TargetLocator>()
        if (
            StreamUtils.hasClass("androidx.compose.ui.node.Owner", null) &&
            StreamUtils.hasClass("com.amplitude.android.internal.locators.ComposeViewTargetLocator", null)
        ) {
            list.add(ComposeViewTargetLocator(logger))
        }
        // This is added last, so it follows the Compose locator when that locator is present.
        list.add(ViewTargetLocator())
        return list
    }
}
