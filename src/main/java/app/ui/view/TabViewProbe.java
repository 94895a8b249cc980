/*
 * Resolves Material's nested TabLayout.TabView in the constructor and reports it as the view class
 * instead of the LinearLayout class.
 */
package app.ui.view;

import com.google.android.material.tabs.TabLayout;

public final class TabViewProbe extends LinearLayoutProbe {
    public final Class viewClass;

    public TabViewProbe() {
        Class aClass;
        try {
            aClass = TabLayout.TabView.class;
            // touching a static member makes a missing class fail here
            int i = TabLayout.TabView.a;
        } catch (Exception e) {
            // An Exception here sets the field to null, so getViewClass returns null, not
            // LinearLayout.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
