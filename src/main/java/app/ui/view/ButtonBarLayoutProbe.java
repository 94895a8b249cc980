/*
 * Resolves the androidx ButtonBarLayout in the constructor and reports it as the view class
 * instead of the LinearLayout class.
 */
package app.ui.view;

import androidx.appcompat.widget.ButtonBarLayout;

public final class ButtonBarLayoutProbe extends LinearLayoutProbe {
    public final Class viewClass;

    public ButtonBarLayoutProbe() {
        Class aClass;
        try {
            aClass = ButtonBarLayout.class;
            // touching a static member makes a missing class fail here
            int i = ButtonBarLayout.a;
        } catch (Exception e) {
            // If an Exception is thrown while resolving, the field is set to null and getViewClass
            // returns null.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
