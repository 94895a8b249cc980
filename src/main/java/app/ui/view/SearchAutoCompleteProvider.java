/*
 * Reports SearchView's nested SearchAutoComplete. The parent constructor still probes
 * AppCompatAutoCompleteTextView before this field is filled.
 */
package app.ui.view;

import v7.ClassLoaderHelper;

public final class SearchAutoCompleteProvider extends AppCompatAutoCompleteTextViewProvider {
    public final Class viewClass = ClassLoaderHelper.findClass("androidx.appcompat.widget.SearchView$SearchAutoComplete");

    @Override
    public final Class getViewClass() {
        return this.viewClass;
    }
}
