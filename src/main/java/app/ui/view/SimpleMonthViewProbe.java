/*
 * Looks up the platform's SimpleMonthView by name in the constructor and hands it to the view
 * skeleton factory through getViewClass.
 */
package app.ui.view;

import skeleton.ViewSkeletonFactory;

public final class SimpleMonthViewProbe extends ViewSkeletonFactory {
    public final Class viewClass;

    public SimpleMonthViewProbe() {
        Class clazz;
        try {
            clazz = Class.forName("android.widget.SimpleMonthView");
        } catch (Exception e) {
            // ClassNotFoundException is an Exception, so an absent class sets the field to null.
            clazz = null;
        }
        this.viewClass = clazz;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
