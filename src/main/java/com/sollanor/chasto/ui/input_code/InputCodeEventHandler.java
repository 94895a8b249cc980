/*
 * Exposes InputCodeFragment result handlers as a Kotlin Function1 chosen by actionId. Ids 0 to 4
 * cast the argument to Event and pass it to the login, confirm-login, personal-info, save-user or
 * resend-SMS handler. Any other id casts it to Boolean for handleBasketLoadResult, and the
 * handler's result is returned.
 */
package com.sollanor.chasto.ui.input_code;

import com.sollanor.chasto.api.models.Event;

import kotlin.jvm.functions.Function1;

public final class InputCodeEventHandler implements Function1 {
    public final int actionId;
    public final InputCodeFragment fragment;

    public InputCodeEventHandler(InputCodeFragment inputCodeFragment, int i) {
        this.actionId = i;
        this.fragment = inputCodeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast depends on the id: an Event passed with id 5, or a Boolean passed with id 0,
        // fails with ClassCastException.
        switch (this.actionId) {
            case 0:
                return InputCodeFragment.handleLoginEvent(this.fragment, (Event) obj);
            case 1:
                return InputCodeFragment.handleConfirmLoginEvent(this.fragment, (Event) obj);
            case 2:
                return InputCodeFragment.handlePersonalInfoEvent(this.fragment, (Event) obj);
            case 3:
                return InputCodeFragment.handleSaveUserEvent(this.fragment, (Event) obj);
            case 4:
                return InputCodeFragment.handleResendSmsEvent(this.fragment, (Event) obj);
            default:
                return InputCodeFragment.handleBasketLoadResult(this.fragment, (Boolean) obj);
        }
    }
}
