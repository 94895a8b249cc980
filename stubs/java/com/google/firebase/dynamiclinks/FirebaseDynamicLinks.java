// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), a service that
// was shut down and can't be reached here. See DynamicLink.Builder for how a link is made.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
