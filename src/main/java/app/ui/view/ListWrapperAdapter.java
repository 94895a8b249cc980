/*
 * Wraps a list in ObservableList with a new ElementCollector and keeps the same list reference in
 * items.
 */
package app.ui.view;

import java.util.List;

import app.colors.ObservableList;

public final class ListWrapperAdapter extends ObservableList {
    public final List items;

    public ListWrapperAdapter(List list) {
        super(list, new ElementCollector());
        this.items = list;
    }
}
