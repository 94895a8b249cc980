/*
 * Wraps a function reference whose bound receiver is a FragmentHandler, so that invoking it with
 * an owner and a fragment forwards both to handle.
 */
package app.colors

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.FunctionReferenceImpl

class FragmentAdapter(
    arity: Int,
    receiver: Any?,
    clazz: Class<*>?,
    name: String?,
    desc: String?,
    flags: Int,
    val kind: Int
) :
    FunctionReferenceImpl(arity, receiver, clazz, name, desc, flags),
    (FragmentOwner, Fragment) -> Unit {

    override fun invoke(p0: FragmentOwner, p1: Fragment) {
        (receiver as FragmentHandler).handle(
            p0,
            p1
        )
    }
}
