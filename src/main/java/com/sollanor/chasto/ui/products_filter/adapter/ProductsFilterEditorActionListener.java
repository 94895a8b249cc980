/*
 * Handles editor actions from the price-range fields of a ProductsFilterAdapter row. The type
 * chosen at construction sends each action to either the primary or the secondary static handler,
 * along with the view holder and adapter captured here. The handler's boolean result is returned
 * to the framework unchanged.
 */
package com.sollanor.chasto.ui.products_filter.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ProductsFilterEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    public final ProductsFilterAdapter adapter;
    public final ProductsFilterAdapter.ViewHolderRangePrice viewHolder;

    public ProductsFilterEditorActionListener(ProductsFilterAdapter.ViewHolderRangePrice viewHolderRangePrice, ProductsFilterAdapter productsFilterAdapter, int i) {
        this.type = i;
        this.viewHolder = viewHolderRangePrice;
        this.adapter = productsFilterAdapter;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Under TextView.OnEditorActionListener, true marks the action as consumed, so the default
        // IME behaviour runs only when the chosen handler returns false.
        boolean handled;
        switch (this.type) {
            case 0:
                handled = ProductsFilterAdapter.onPriceEditorActionPrimary(this.viewHolder, this.adapter, textView, i, keyEvent);
                break;
            default:
                handled = ProductsFilterAdapter.onPriceEditorActionSecondary(this.viewHolder, this.adapter, textView, i, keyEvent);
                break;
        }
        return handled;
    }
}
