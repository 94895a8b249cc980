/*
 * Supplies a no-argument callback that calls a static method on CreateDeliveryDialog and returns
 * its result: id 0 picks trackCancelDeleteDelivery and any other id confirmDeleteDelivery.
 */
package com.sollanor.chasto.ui.profile_delivery_create;

public final class CreateDeliveryDialogSupplier implements H6.a_2 {
    // Selects which handler this supplier forwards to.
    public final int classId;
    public final CreateDeliveryDialog target;

    public CreateDeliveryDialogSupplier(CreateDeliveryDialog createDeliveryDialog, int i) {
        this.classId = i;
        this.target = createDeliveryDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return CreateDeliveryDialog.trackCancelDeleteDelivery(this.target);
            default:
                return CreateDeliveryDialog.confirmDeleteDelivery(this.target);
        }
    }
}
