/*
 * Holds a ProfileDeliveryAgenciesAdapter and one Agency, and on click calls onAgencyTap for id 0
 * or onAgencyClick for any other id, each with the adapter, the agency and the clicked view.
 */
package com.sollanor.chasto.ui.basket_product_view.adapters;

import android.view.View;

import com.sollanor.chasto.api.models.delivery.Agency;

public final class ProfileDeliveryAgencyClickListener implements View.OnClickListener {
    public final int actionId;
    public final ProfileDeliveryAgenciesAdapter adapter;
    /**
     * Fixed when the listener is made, so a recycled row needs a new listener to act on its new
     * agency.
     */
    public final Agency agency;

    public ProfileDeliveryAgencyClickListener(ProfileDeliveryAgenciesAdapter profileDeliveryAgenciesAdapter, Agency agency, int i) {
        this.actionId = i;
        this.adapter = profileDeliveryAgenciesAdapter;
        this.agency = agency;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileDeliveryAgenciesAdapter profileDeliveryAgenciesAdapter = this.adapter;
        Agency agency = this.agency;
        // Any nonzero id, negative values included, selects onAgencyClick.
        switch (this.actionId) {
            case 0:
                ProfileDeliveryAgenciesAdapter.onAgencyTap(profileDeliveryAgenciesAdapter, agency, view);
                return;
            default:
                ProfileDeliveryAgenciesAdapter.onAgencyClick(profileDeliveryAgenciesAdapter, agency, view);
                return;
        }
    }
}
