/*
 * Adapts ViewListener.onRemoved into a two-argument function that takes a listener and a view.
 * ON_REMOVED is one shared instance carrying that method's name and signature.
 */
package app.colors

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

class ViewRemovedAdapter(
    arity: Int,
    clazz: Class<*>?,
    name: String?,
    desc: String?,
    flags: Int
) :
    FunctionReferenceImpl(arity, clazz, name, desc, flags),
    (ViewListener, View) -> Unit {

    override fun invoke(p0: ViewListener, p1: View) {
        return p0.onRemoved(p1)
    }

    companion object {
        val ON_REMOVED =
            ViewRemovedAdapter(2, ViewListener::class.java, "onRemoved", "onRemoved(Landroid/view/View;)V", 0)
    }
}
