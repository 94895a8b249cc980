// Stand-in for Google Play services' SmsRetrieverClient (com.google.android.gms:play-services-auth-api-phone).
// Starting always succeeds; the SMS reaches the app when an SMS_RETRIEVED_ACTION broadcast
// (EXTRA_STATUS = a SUCCESS Status, EXTRA_SMS_MESSAGE = the text) is sent to its receiver.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
