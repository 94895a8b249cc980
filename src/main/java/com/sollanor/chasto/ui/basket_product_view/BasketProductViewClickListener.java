/*
 * Routes clicks on BasketProductViewFragment views to eight static fragment handlers, with the
 * type fixed at construction choosing the handler. Each handler here takes the clicked view first
 * and the fragment second, the reverse of the BasketAdapter and AsActivity handlers, so a new case
 * has to keep this order.
 */
package com.sollanor.chasto.ui.basket_product_view;

import android.view.View;

public final class BasketProductViewClickListener implements View.OnClickListener {
    public final int type;
    public final BasketProductViewFragment fragment;

    public BasketProductViewClickListener(BasketProductViewFragment basketProductViewFragment, int type) {
        this.type = type;
        this.fragment = basketProductViewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BasketProductViewFragment.onRouteClick(view, this.fragment);
                return;
            case 1:
                BasketProductViewFragment.onProductClick2(view, this.fragment);
                return;
            case 2:
                BasketProductViewFragment.onStatusDetailClick(view, this.fragment);
                return;
            case 3:
                BasketProductViewFragment.onHelpDeskClick(view, this.fragment);
                return;
            case 4:
                BasketProductViewFragment.onSearchClick(view, this.fragment);
                return;
            case 5:
                BasketProductViewFragment.onCopyTtnClick(view, this.fragment);
                return;
            case 6:
                BasketProductViewFragment.onRepeatOrderClick(view, this.fragment);
                return;
            // Types 0 to 6 each have a case, and 7 or any other value goes to the remove handler.
            default:
                BasketProductViewFragment.onRemoveClick(view, this.fragment);
                return;
        }
    }
}
