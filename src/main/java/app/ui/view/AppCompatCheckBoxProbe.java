/*
 * Resolves AppCompatCheckBox in the constructor and reports it as the view class;
 * MaterialCheckBoxProbe extends this class and overrides the result.
 */
package app.ui.view;

import androidx.appcompat.widget.AppCompatCheckBox;

public class AppCompatCheckBoxProbe extends CheckBoxProvider {
    public final Class viewClass;

    public AppCompatCheckBoxProbe() {
        Class aClass;
        try {
            aClass = AppCompatCheckBox.class;
            // touching a static member makes a missing class fail here
            int i = AppCompatCheckBox.a;
        } catch (Exception e) {
            // An Exception while the class is resolved stores null, which getViewClass then
            // returns.
            aClass = null;
        }
        this.viewClass = aClass;
    }

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
