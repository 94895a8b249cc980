// Stand-in for Amplitude's AutocaptureOption (com.amplitude:analytics-android): the options
// AnalyticsManager names.
package com.amplitude.android;

public enum AutocaptureOption {
    SESSIONS,
    APP_LIFECYCLES,
    DEEP_LINKS
}
