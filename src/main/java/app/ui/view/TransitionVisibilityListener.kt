/*
 * Sets and clears a view tag around a LayoutTransition so other code can tell a hidden child that
 * is still animating out: the tag is true during the disappear animation and false after it.
 */
package app.ui.view

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import app.R

/**
 * Помечает тегом невидимый потомок, исчезающий при LayoutTransition, на время перехода.
 */
class TransitionVisibilityListener : LayoutTransition.TransitionListener {
    override fun startTransition(
        transition: LayoutTransition,
        container: ViewGroup,
        view: View,
        transitionType: Int,
    ) {
        // Only DISAPPEARING transitions on views that are already not VISIBLE are marked; other
        // transition types are ignored.
        if (view.visibility != View.VISIBLE && transitionType == LayoutTransition.DISAPPEARING) {
            view.setTag(R.id.tag_layout_transition_disappearing, true)
        }
    }

    override fun endTransition(
        transition: LayoutTransition,
        container: ViewGroup,
        view: View,
        transitionType: Int,
    ) {
        if (view.visibility != View.VISIBLE && transitionType == LayoutTransition.DISAPPEARING) {
            // The tag is set to false rather than removed, so readers must check its value, not
            // only whether it is present.
            view.setTag(R.id.tag_layout_transition_disappearing, false)
        }
    }
}
