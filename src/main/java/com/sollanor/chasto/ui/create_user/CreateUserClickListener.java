/*
 * Sends a click on the create-user screen to one of three static CreateUserFragment handlers, each
 * given the fragment and the view: onConfirmClick for 0, openUsagePolicy for 1 and openTermsOfUse
 * for any other id.
 */
package com.sollanor.chasto.ui.create_user;

import android.view.View;

public final class CreateUserClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Held by reference for the listener's lifetime, so the view that owns this listener keeps the
     * fragment reachable.
     */
    public final CreateUserFragment fragment;

    public CreateUserClickListener(CreateUserFragment createUserFragment, int i) {
        this.actionId = i;
        this.fragment = createUserFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        CreateUserFragment createUserFragment = this.fragment;
        // 2 and every value other than 0 or 1 open the terms of use.
        switch (i) {
            case 0:
                CreateUserFragment.onConfirmClick(createUserFragment, view);
                return;
            case 1:
                CreateUserFragment.openUsagePolicy(createUserFragment, view);
                return;
            default:
                CreateUserFragment.openTermsOfUse(createUserFragment, view);
                return;
        }
    }
}
