/*
 * Wraps six DeliveryProfileFragment callbacks in a single Function1 chosen by an integer type.
 * Types 0 to 4 expect an Event for the agencies, create, update, main and delete flows. Any other
 * type expects the list of deliveries to display. The handler's return value is returned from
 * invoke.
 */
package com.sollanor.chasto.ui.profile_delivery;

import com.sollanor.chasto.api.models.Event;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class DeliveryProfileEventFunction implements Function1 {
    public final int type;
    public final DeliveryProfileFragment fragment;

    public DeliveryProfileEventFunction(DeliveryProfileFragment deliveryProfileFragment, int i) {
        this.type = i;
        this.fragment = deliveryProfileFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return DeliveryProfileFragment.onAgenciesEvent(this.fragment, (Event) obj);
            case 1:
                return DeliveryProfileFragment.onCreateEvent(this.fragment, (Event) obj);
            case 2:
                return DeliveryProfileFragment.onUpdateEvent(this.fragment, (Event) obj);
            case 3:
                return DeliveryProfileFragment.onMainEvent(this.fragment, (Event) obj);
            case 4:
                return DeliveryProfileFragment.onDeleteEvent(this.fragment, (Event) obj);
            // This branch alone casts its argument to ArrayList rather than Event, so any type
            // outside 0 to 4 must receive a list.
            default:
                return DeliveryProfileFragment.showDeliveryList(this.fragment, (ArrayList) obj);
        }
    }
}
