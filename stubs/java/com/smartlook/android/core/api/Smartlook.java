// Stand-in for the Smartlook session-recording SDK (com.smartlook.android.core.api.Smartlook; not
// served by any registry): tracked events are written to the log with the user's identifier.
package com.smartlook.android.core.api;

import android.util.Log;

import com.smartlook.android.core.api.model.Properties;

public class Smartlook {
    public static final Smartlook instance = new Smartlook();
    private final User user = new User();

    public User getUser() {
        return user;
    }

    public void trackEvent(String name, Properties properties) {
        Log.i("Smartlook", name + " identifier=" + user.getIdentifier() + " " + properties);
    }

    public static class User {
        private String identifier;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }
    }
}
