/*
 * Lets one listener class serve three click handlers on SearchFragment, for voice search, closing
 * and clearing the search text, chosen by the int passed at construction.
 */
package com.sollanor.chasto.ui.search;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    // Selects which handler this listener forwards to.
    public final int classId;
    public final SearchFragment target;

    public SearchClickListener(SearchFragment searchFragment, int i) {
        this.classId = i;
        this.target = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any id other than 0 or 1 clears the search text, so no id leaves a click unhandled.
        switch (this.classId) {
            case 0:
                SearchFragment.startVoiceSearchOnClick(this.target, view);
                return;
            case 1:
                SearchFragment.closeOnClick(this.target, view);
                return;
            default:
                SearchFragment.clearSearchTextOnClick(this.target, view);
                return;
        }
    }
}
