/*
 * Adapts ViewListener.onAdded into a two-argument function that takes the listener and a view.
 * ON_ADDED is a shared instance describing that method reference.
 */
package app.colors

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

class ViewAddedAdapter(
    arity: Int,
    clazz: Class<*>?,
    name: String?,
    desc: String?,
    flags: Int
) :
    FunctionReferenceImpl(arity, clazz, name, desc, flags),
    (ViewListener, View) -> Unit {

    override fun invoke(p0: ViewListener, p1: View) {
        return p0.onAdded(p1)
    }

    companion object {
        val ON_ADDED =
            ViewAddedAdapter(2, ViewListener::class.java, "onAdded", "onAdded(Landroid/view/View;)V", 0)
    }
}
