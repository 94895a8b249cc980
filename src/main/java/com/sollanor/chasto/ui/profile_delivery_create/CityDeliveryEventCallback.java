/*
 * Adapts Kotlin's Function1 to one of two static Event handlers on CityDeliveryFragment, passing
 * the stored fragment as the first argument and returning the handler's result.
 */
package com.sollanor.chasto.ui.profile_delivery_create;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class CityDeliveryEventCallback implements Function1 {
    // Selects which handler this callback forwards to.
    public final int classId;
    public final CityDeliveryFragment target;

    public CityDeliveryEventCallback(CityDeliveryFragment cityDeliveryFragment, int i) {
        this.classId = i;
        this.target = cityDeliveryFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only 0 reaches the city handler; every other value, such as 1 or -5, falls to the
        // warehouse handler.
        switch (this.classId) {
            case 0:
                return CityDeliveryFragment.handleCityEvent(this.target, (Event) obj);
            default:
                return CityDeliveryFragment.handleWarehouseEvent(this.target, (Event) obj);
        }
    }
}
