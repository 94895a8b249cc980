/*
 * Base runtime exception that carries the fragment it concerns along with its message.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentException(
    @JvmField val fragment: Fragment,
    message: String
) : RuntimeException(message)
