/*
 * Reports the framework's internal NumericTextView class, looked up by name once per instance.
 */
package app.ui.view;

public final class NumericTextViewProvider extends TextViewProvider {
    public final Class viewClass = getNumericTextViewClass();

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }

    /**
     * Returns null when Class.forName throws, so callers of getViewClass must handle null.
     */
    private Class getNumericTextViewClass() {
        try {
            return Class.forName("com.android.internal.widget.NumericTextView");
        } catch (Exception e) {
            return null;
        }
    }
}
