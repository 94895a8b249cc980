/*
 * Forwards Kotlin callback values to one of five static NotificationsFragment handlers, chosen by
 * the kind fixed at construction; every branch casts the value to Event, passes the stored
 * fragment first, and returns whatever the handler returns.
 */
package com.sollanor.chasto.ui.notification;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class NotificationsEventHandler implements Function1 {
    public final int kind;
    public final NotificationsFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Kinds 0 to 3 select the list, update, count and remove handlers; any other value, such
        // as 4 or -1, reaches the warehouse handler.
        switch (this.kind) {
            case 0:
                return NotificationsFragment.handleNotificationsEvent(this.fragment, (Event) value);
            case 1:
                return NotificationsFragment.handleNotificationUpdateEvent(this.fragment, (Event) value);
            case 2:
                return NotificationsFragment.handleNotificationCountEvent(this.fragment, (Event) value);
            case 3:
                return NotificationsFragment.handleRemoveNotificationEvent(this.fragment, (Event) value);
            default:
                return NotificationsFragment.handleWarehouseEvent(this.fragment, (Event) value);
        }
    }

    /**
     * Kind and fragment are final, so each event stream needs its own instance.
     */
    public NotificationsEventHandler(NotificationsFragment notificationsFragment, int kind) {
        this.kind = kind;
        this.fragment = notificationsFragment;
    }
}
