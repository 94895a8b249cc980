/*
 * Routes Event values to four static handlers on SearchFragment through one Function1 class; the
 * id picks the handler, the fragment is passed first and the handler's return value is handed back
 * to the caller of invoke.
 */
package com.sollanor.chasto.ui.search;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class SearchEventCallback implements Function1 {
    // Selects which handler this callback forwards to.
    public final int classId;
    public final SearchFragment target;

    public SearchEventCallback(SearchFragment searchFragment, int i) {
        this.classId = i;
        this.target = searchFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0, 1 and 2 are matched; every other id goes to the main category handler.
        switch (this.classId) {
            case 0:
                return SearchFragment.handleCategoryEvent(this.target, (Event) obj);
            case 1:
                return SearchFragment.handleSearchEvent(this.target, (Event) obj);
            case 2:
                return SearchFragment.handleSectionEvent(this.target, (Event) obj);
            default:
                return SearchFragment.handleMainCategoryEvent(this.target, (Event) obj);
        }
    }
}
