/*
 * Checks whether a screen point hits a clickable, visible view. On a hit it returns a
 * ViewDescription with the class name, resource name or hex id, a primitive tag, button text and
 * the names of the view's ancestors. The location array is reused on every call and overwritten by
 * getLocationOnScreen.
 */
package app.targeting

import android.content.res.Resources
import android.view.View
import android.widget.Button
import app.viewtarget.ViewDescription

class ViewTargetLocator: TargetLocator {

    val location = IntArray(2)

    override fun describeHit(
        view: View,
        point: Pair<Float, Float>
    ): ViewDescription? {

        val x = point.first
        val y = point.second

        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.width
        val bottom = top + view.height

        // All four edges count as inside: with left 100 and width 50, x 150 matches but 150.5 does
        // not.
        val matchedView =
            if (
                !(x < left) && !(x > right) &&
                !(y < top) && !(y > bottom) &&
                view.isClickable &&
                view.visibility == View.VISIBLE
            ) {
                view as? View
            } else {
                null
            }

        return matchedView?.let { hitView ->
            val className = hitView.javaClass.canonicalName ?: hitView.javaClass.simpleName

            // Получаем resource id
            val resourceId = hitView.idOrNull()

            // Собираем иерархию дерева view
            val viewTreePath = buildString {
                val treeList = mutableListOf<String>()
                // The walk starts at the hit view and climbs through its parents, so the path
                // reads from the view up toward the root. It stops at the first parent that is not
                // a View.
                var current: View? = hitView
                while (current != null) {
                    treeList.add(current.javaClass.simpleName)
                    current = current.parent as? View
                }
                append(treeList.joinToString(" → "))
            }

            // Only strings, numbers, booleans and chars become text; any other tag object gives
            // null.
            val tag = when (val tag = hitView.tag) {
                is String, is Number, is Boolean, is Char -> tag.toString()
                else -> null
            }

            // Для кнопок определяется текст
            val buttonText = (hitView as? Button)?.text?.toString()

            ViewDescription(
                view = hitView,
                viewType = className,
                resourceId = resourceId,
                tag = tag,
                text = buttonText,
                locatorType = "android_view",
                viewTreePath = viewTreePath,
            )
        }
    }

    /**
     * An id with no package byte but nonzero low 24 bits, such as 0x00000005, is treated as
     * generated and not looked up. It throws on purpose so that the catch falls back to the hex
     * form, as any failed lookup also does.
     */
    private fun View.idOrNull(): String? = try {
        val packageMask = 0xFF000000L.toInt()
        val packageBits = id and packageMask

        // Сгенерированные id (без бит пакета) не являются ресурсами
        if (id == View.NO_ID || packageBits == 0 && (id and 0xFFFFFFL.toInt()) != 0) {
            throw Resources.NotFoundException()
        }
        // A null resources object yields an empty string, not the hex form.
        context.resources?.getResourceEntryName(id) ?: ""

    } catch (e: Throwable) {
        pathFromId()
    }

    private fun View.pathFromId(): String? {
        // Ids with the top bit set are negative Ints, so toString(16) gives a minus sign; for
        // example 0x80000001 becomes "0x-7fffffff".
        return when (id) {
            View.NO_ID -> null
            else -> "0x" + id.toString(16)
        }
    }

}
