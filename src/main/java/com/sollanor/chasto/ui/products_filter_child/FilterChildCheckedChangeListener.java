/*
 * Serves as the checked-change listener for two different lists. Type 0 forwards the toggle to a
 * FiltersChildsStringAdapter together with an AttributeValues item. Any other type forwards it to
 * a ShoppingListAdapter together with a CollectionModel. Adapter and item are stored under general
 * types and cast back when the box changes.
 */
package com.sollanor.chasto.ui.products_filter_child;

import android.os.Parcelable;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.G_2;

import com.sollanor.chasto.api.models.AttributeValues;
import com.sollanor.chasto.ui.shopping_lists.adapter.ShoppingListAdapter;
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModel;

public final class FilterChildCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final G_2 adapter;
    /**
     * Stored as a Parcelable so that both AttributeValues and CollectionModel fit in this field.
     * Its real class has to match the type branch.
     */
    public final Parcelable item;

    public FilterChildCheckedChangeListener(G_2 adapter, Parcelable parcelable, int i) {
        this.type = i;
        this.adapter = adapter;
        this.item = parcelable;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.type) {
            case 0:
                // A type-0 listener built with any other adapter or item class throws
                // ClassCastException here at toggle time, not when it is constructed.
                FiltersChildsStringAdapter.onItemCheckedForward((FiltersChildsStringAdapter) this.adapter, (AttributeValues) this.item, compoundButton, z);
                break;
            default:
                ShoppingListAdapter.onCollectionCheckedChanged((ShoppingListAdapter) this.adapter, (CollectionModel) this.item, compoundButton, z);
                break;
        }
    }
}
