// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging):
// a push's data map and its optional notification part.
package com.google.firebase.messaging;

import android.net.Uri;

import java.util.Map;

/**
 * Unlike the real class, which is filled from a Bundle, this one keeps the data map as passed, so
 * getData returns null if null was given.
 */
public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;
        private final Integer notificationCount;

        public Notification(String title, String body, Uri imageUrl, Integer notificationCount) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
            this.notificationCount = notificationCount;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }

        public Integer getNotificationCount() {
            return notificationCount;
        }
    }
}
