package app.ui.view;

import androidx.viewpager2.widget.ViewPager2;

import skeleton.ViewGroupSkeletonFactory;

public final class ViewPager2Provider extends ViewGroupSkeletonFactory {
    public final Class viewClass = getViewPager2Class();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Returns null when the probe throws an Exception or a LinkageError. The lookup runs once per provider instance
     * through the field initializer.
     */
    private Class getViewPager2Class() {
        try {
            Class<ViewPager2> clazz = ViewPager2.class;
            // Reading a static field makes the class load here
            int probe = ViewPager2.a;
            return clazz;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
