/*
 * Dispatches clicks inside NotificationsAdapter rows: each listener holds the adapter, the
 * NotificationUser bound to that row and a kind, and onClick passes the user, the adapter and the
 * clicked view, in that order, to one of six static adapter handlers. The two-argument constructor
 * presets kind 2, the route map action, while the three-argument one takes the kind explicitly.
 */
package com.sollanor.chasto.ui.notification.adapter;

import android.view.View;

import com.sollanor.chasto.api.models.notification.NotificationUser;

public final class NotificationItemClickListener implements View.OnClickListener {
    public final int kind;
    public final NotificationsAdapter adapter;
    public final NotificationUser user;

    // Shortcut for the route map action (kind 2)
    public NotificationItemClickListener(NotificationUser notificationUser, NotificationsAdapter notificationsAdapter) {
        this.kind = 2;
        this.user = notificationUser;
        this.adapter = notificationsAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kinds 0 to 4 map to the notification button, remove button, route map, item and detail
        // button handlers; any other kind, such as 5, calls the remove-notification handler.
        switch (this.kind) {
            case 0:
                NotificationsAdapter.onClickNotificationButton(this.user, this.adapter, view);
                return;
            case 1:
                NotificationsAdapter.onClickRemoveButton(this.user, this.adapter, view);
                return;
            case 2:
                NotificationsAdapter.onClickRouteMap(this.user, this.adapter, view);
                return;
            case 3:
                NotificationsAdapter.onClickNotificationItem(this.user, this.adapter, view);
                return;
            case 4:
                NotificationsAdapter.onClickNotificationDetailButton(this.user, this.adapter, view);
                return;
            default:
                NotificationsAdapter.onClickRemoveNotification(this.user, this.adapter, view);
                return;
        }
    }

    public NotificationItemClickListener(NotificationsAdapter notificationsAdapter, NotificationUser notificationUser, int kind) {
        this.kind = kind;
        this.adapter = notificationsAdapter;
        this.user = notificationUser;
    }
}
