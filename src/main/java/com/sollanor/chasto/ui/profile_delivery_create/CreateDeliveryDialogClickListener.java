/*
 * Routes clicks from several views of CreateDeliveryDialog to eight static handlers on that dialog
 * through one listener class. The int given at construction fixes the handler for the life of the
 * instance, and each click passes the dialog and the clicked view straight through.
 */
package com.sollanor.chasto.ui.profile_delivery_create;

import android.view.View;

public final class CreateDeliveryDialogClickListener implements View.OnClickListener {
    // Selects which handler this listener forwards to.
    public final int classId;
    /**
     * Held for the listener's lifetime, so the dialog stays reachable while any view keeps this
     * listener.
     */
    public final CreateDeliveryDialog target;

    public CreateDeliveryDialogClickListener(CreateDeliveryDialog createDeliveryDialog, int i) {
        this.classId = i;
        this.target = createDeliveryDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Values 0 through 6 map one-to-one to the cases; anything else, for example 7 or -1, runs
        // the agency handler.
        switch (this.classId) {
            case 0:
                CreateDeliveryDialog.onOpenContactClick(this.target, view);
                return;
            case 1:
                CreateDeliveryDialog.onNicknameContainerClick(this.target, view);
                return;
            case 2:
                CreateDeliveryDialog.onDeleteDeliveryClick(this.target, view);
                return;
            case 3:
                CreateDeliveryDialog.onCreateButtonClick(this.target, view);
                return;
            case 4:
                CreateDeliveryDialog.onSuccessErrorClick(this.target, view);
                return;
            case 5:
                CreateDeliveryDialog.onOpenCityClick(this.target, view);
                return;
            case 6:
                CreateDeliveryDialog.onOpenCityDeliveryClick(this.target, view);
                return;
            default:
                CreateDeliveryDialog.onOpenAgencyClick(this.target, view);
                return;
        }
    }
}
