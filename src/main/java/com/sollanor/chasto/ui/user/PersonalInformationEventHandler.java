/*
 * Wraps one-argument callbacks for the fragment. The action code fixed at construction picks one
 * of five static handlers. The argument is cast to Event, or to Void for the last handler, and the
 * handler's result is returned to the caller.
 */
package com.sollanor.chasto.ui.user;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class PersonalInformationEventHandler implements Function1 {
    // selects which fragment handler this function calls
    public final int action;
    public final PersonalInformationFragment fragment;

    public PersonalInformationEventHandler(PersonalInformationFragment personalInformationFragment, int i) {
        this.action = i;
        this.fragment = personalInformationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0 to 3 reach the image, update, load and log-out event handlers. Any other value
        // reaches the log-out success handler, whose argument is cast to Void, so only null passes
        // that cast.
        switch (this.action) {
            case 0:
                return PersonalInformationFragment.observePersonalInfoImage(this.fragment, (Event) obj);
            case 1:
                return PersonalInformationFragment.onPersonalInfoUpdated(this.fragment, (Event) obj);
            case 2:
                return PersonalInformationFragment.onPersonalInfoLoaded(this.fragment, (Event) obj);
            case 3:
                return PersonalInformationFragment.onLogOutEvent(this.fragment, (Event) obj);
            default:
                return PersonalInformationFragment.onLogOutSuccess(this.fragment, (Void) obj);
        }
    }
}
