// Stand-in for Amplitude's Configuration (com.amplitude:analytics-android). The stand-in client
// captures nothing by itself, so only the API key is kept.
package com.amplitude.android;

import android.content.Context;

import java.util.Set;

public class Configuration {
    final String apiKey;

    public Configuration(String apiKey, Context context, Set<AutocaptureOption> autocapture) {
        this.apiKey = apiKey;
    }
}
