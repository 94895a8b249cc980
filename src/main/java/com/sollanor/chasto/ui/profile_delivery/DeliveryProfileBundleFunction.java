/*
 * Adapts three DeliveryProfileFragment result handlers (save, update and remove) to the
 * BinaryFunction interface. The type given at construction picks the handler, and that handler's
 * return value is passed back to the caller.
 */
package com.sollanor.chasto.ui.profile_delivery;

import functions.BinaryFunction;

import android.os.Bundle;

public final class DeliveryProfileBundleFunction implements BinaryFunction {
    public final int type;
    public final DeliveryProfileFragment fragment;

    public DeliveryProfileBundleFunction(DeliveryProfileFragment deliveryProfileFragment, int i) {
        this.type = i;
        this.fragment = deliveryProfileFragment;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // The first argument must be a String and the second a Bundle; anything else
                // throws ClassCastException before the handler runs.
                return DeliveryProfileFragment.onSaveResult(this.fragment, (String) obj, (Bundle) obj2);
            case 1:
                return DeliveryProfileFragment.onUpdateResult(this.fragment, (String) obj, (Bundle) obj2);
            default:
                return DeliveryProfileFragment.onRemoveResult(this.fragment, (String) obj, (Bundle) obj2);
        }
    }
}
