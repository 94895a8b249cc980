/*
 * Dispatches clicks on a delivery-profile entry to one of four static DeliveryAdapter handlers
 * (choose, alternate choose, update or remove). Each handler gets the adapter, the ProfileDelivery
 * captured when the listener was created, and the clicked view.
 */
package com.sollanor.chasto.ui.profile_delivery.adapters;

import android.view.View;

import com.sollanor.chasto.api.models.delivery.ProfileDelivery;

public final class DeliveryAdapterClickListener implements View.OnClickListener {
    public final int type;
    public final DeliveryAdapter adapter;
    public final ProfileDelivery delivery;

    public DeliveryAdapterClickListener(DeliveryAdapter deliveryAdapter, ProfileDelivery profileDelivery, int i) {
        this.type = i;
        this.adapter = deliveryAdapter;
        this.delivery = profileDelivery;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DeliveryAdapter.onChooseProfileClick(this.adapter, this.delivery, view);
                break;
            case 1:
                DeliveryAdapter.onChooseProfileClickAlt(this.adapter, this.delivery, view);
                break;
            case 2:
                DeliveryAdapter.onUpdateProfileClick(this.adapter, this.delivery, view);
                break;
            // Any type other than 0, 1 and 2 removes the profile, so a wrong type value leads to a
            // delete instead of an error.
            default:
                DeliveryAdapter.onRemoveProfileClick(this.adapter, this.delivery, view);
                break;
        }
    }
}
