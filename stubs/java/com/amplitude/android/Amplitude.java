// Stand-in for the Amplitude analytics client (com.amplitude:analytics-android), whose service
// can't be reached here: events wait in a queue, with the user id set at the time, and a flush
// (by hand or every 30 events) writes them to the log.
package com.amplitude.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Amplitude {
    private final Configuration configuration;
    private final List<String> queue = new ArrayList<>();
    private String userId;

    public Amplitude(Configuration configuration) {
        this.configuration = configuration;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized void track(String eventType, Map<String, ?> eventProperties) {
        queue.add(eventType + " user_id=" + userId + " " + eventProperties);
        if (queue.size() >= 30) flush();
    }

    public synchronized void flush() {
        for (String event : queue) Log.i("Amplitude", configuration.apiKey + ": " + event);
        queue.clear();
    }
}
