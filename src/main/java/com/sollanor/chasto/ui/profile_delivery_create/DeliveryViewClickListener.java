/*
 * Sends a click to one of three static clear-text handlers, each receiving the view stored at
 * construction along with the view that was clicked, which need not be the same object.
 */
package com.sollanor.chasto.ui.profile_delivery_create;

import android.view.View;

import com.sollanor.chasto.ui.user.PersonalInformationFragment;

public final class DeliveryViewClickListener implements View.OnClickListener {
    // Selects which handler this listener forwards to.
    public final int classId;
    public final View target;

    public DeliveryViewClickListener(View view, int i) {
        this.classId = i;
        this.target = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 select the dialog and FIOFragment handlers; every other value goes to
        // PersonalInformationFragment.
        switch (this.classId) {
            case 0:
                CreateDeliveryDialog.onClearTextClick(this.target, view);
                return;
            case 1:
                FIOFragment.clearTextOnClick(this.target, view);
                return;
            default:
                PersonalInformationFragment.clearTextView(this.target, view);
                return;
        }
    }
}
