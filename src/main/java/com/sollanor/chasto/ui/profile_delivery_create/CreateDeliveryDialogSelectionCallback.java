/*
 * Turns a selected object into a call on CreateDeliveryDialog: the constructor's int picks one of
 * four static handlers, and that handler's return value becomes the result of invoke.
 */
package com.sollanor.chasto.ui.profile_delivery_create;

import com.sollanor.chasto.api.models.delivery.Agency;
import com.sollanor.chasto.api.models.delivery.City;
import com.sollanor.chasto.api.models.delivery.Warehouse;

import kotlin.jvm.functions.Function1;

public final class CreateDeliveryDialogSelectionCallback implements Function1 {
    // Selects which handler this callback forwards to.
    public final int classId;
    public final CreateDeliveryDialog target;

    public CreateDeliveryDialogSelectionCallback(CreateDeliveryDialog createDeliveryDialog, int i) {
        this.classId = i;
        this.target = createDeliveryDialog;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to the type the chosen handler expects, so a City passed to an
        // instance built with 1 throws ClassCastException; any id other than 0, 1 or 2 treats the
        // argument as FIOWithPhoneModel.
        switch (this.classId) {
            case 0:
                return CreateDeliveryDialog.onCitySelected(this.target, (City) obj);
            case 1:
                return CreateDeliveryDialog.onWarehouseSelected(this.target, (Warehouse) obj);
            case 2:
                return CreateDeliveryDialog.onAgencySelected(this.target, (Agency) obj);
            default:
                return CreateDeliveryDialog.onContactSelected(this.target, (FIOWithPhoneModel) obj);
        }
    }
}
