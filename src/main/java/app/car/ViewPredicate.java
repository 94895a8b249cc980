/*
 * Holds stateless view tests chosen by an integer mode and exposed as shared singletons. Most
 * modes check that a view is not shown; the others check item type, scrollable containers that can
 * take focus, or focus areas.
 */
package app.car;

import android.view.View;

import com.android.car.ui.recyclerview.s_2;

import java.util.function.Predicate;

import ui.ViewFocusUtils;

public final class ViewPredicate implements Predicate {

    public static final ViewPredicate hidden = new ViewPredicate(0);
    public static final ViewPredicate itemType = new ViewPredicate(1);
    public static final ViewPredicate hiddenAlt = new ViewPredicate(2);
    public static final ViewPredicate unused = new ViewPredicate(3);
    public static final ViewPredicate unusedAlt = new ViewPredicate(4);
    public static final ViewPredicate lazyItems = new ViewPredicate(5);
    public static final ViewPredicate focusable = new ViewPredicate(6);
    public static final ViewPredicate scrollable = new ViewPredicate(7);
    public static final ViewPredicate hiddenLast = new ViewPredicate(8);
    public static final ViewPredicate defaultCase = new ViewPredicate(9);

    /**
     * Modes 0, 2, 4, 6 and 8, and any mode outside 0 to 8, all test only that the view is not
     * shown.
     */
    public final int mode;

    public ViewPredicate(int m) {
        mode = m;
    }

    @Override
    public final boolean test(Object o) {
        int m = mode;
        View v = (View) o;

        switch (m) {
            case 0:
                return !v.isShown();
            case 1:
                return v instanceof ItemView;
            case 2:
                return !v.isShown();
            case 3:
                // A hidden view matches at once. A shown view matches only if it is an ItemView
                // whose c() returns false.
                if (!v.isShown()) {
                    return true;
                }
                return v instanceof ItemView && !((s_2) (ItemView) v).c();
            case 4:
                return !v.isShown();
            case 5:
                // This matches a scrollable container that can take focus, but not a plain
                // focusable view.
                return ViewFocusUtils.isScrollableContainer(v) && ViewFocusUtils.canTakeFocus(v);
            case 6:
                return !v.isShown();
            case 7:
                return ViewFocusUtils.isFocusArea(v);
            case 8:
                return !v.isShown();
            default:
                return !v.isShown();
        }
    }
}
