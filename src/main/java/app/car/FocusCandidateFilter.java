/*
 * Tests whether a view is a focus candidate. The mode chosen at construction adds one requirement:
 * none, selected, focused by default, or implicit default focus with scrollable containers
 * excluded.
 */
package app.car;

import android.view.View;

import java.util.function.Predicate;

import ui.ViewFocusUtils;

public final class FocusCandidateFilter implements Predicate {

    public final int mode;
    /**
     * Every mode rejects this view. Leaving it null excludes no non-null view.
     */
    public View excludedView;

    public FocusCandidateFilter(int m) {
        mode = m;
    }

    @Override
    public final boolean test(Object o) {
        int m = mode;
        View v = (View) o;

        switch (m) {
            case 0:
                return v != excludedView && ViewFocusUtils.canTakeFocus(v);
            case 1:
                return v != excludedView && v.isSelected() && ViewFocusUtils.canTakeFocus(v);
            case 2:
                return v != excludedView && v.isFocusedByDefault() && ViewFocusUtils.canTakeFocus(v);
            default:
                // Any mode other than 0, 1 or 2 lands here.
                return v != excludedView && !ViewFocusUtils.isScrollableContainer(v) && ViewFocusUtils.canTakeFocus(v) && ViewFocusUtils.isImplicitDefaultFocus(v);
        }
    }
}
