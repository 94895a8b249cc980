/*
 * Routes a click to one of three button handlers of DeliveryProfileFragment (empty state, add, or
 * agency empty state), picked by the type set at construction.
 */
package com.sollanor.chasto.ui.profile_delivery;

import android.view.View;

public final class DeliveryProfileClickListener implements View.OnClickListener {
    public final int type;
    public final DeliveryProfileFragment fragment;

    public DeliveryProfileClickListener(DeliveryProfileFragment deliveryProfileFragment, int i) {
        this.type = i;
        this.fragment = deliveryProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DeliveryProfileFragment.onEmptyButtonClick(this.fragment, view);
                break;
            case 1:
                DeliveryProfileFragment.onAddButtonClick(this.fragment, view);
                break;
            // Type 2 and every other value other than 0 and 1 run the agency empty-state handler.
            default:
                DeliveryProfileFragment.onAgencyEmptyButtonClick(this.fragment, view);
                break;
        }
    }
}
