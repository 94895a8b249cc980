/*
 * Dispatches clicks on FIOFragment views to six static handlers on that fragment, with the
 * constructor's int deciding the handler and the fragment forwarded with every click.
 */
package com.sollanor.chasto.ui.profile_delivery_create;

import android.view.View;

public final class FioFragmentClickListener implements View.OnClickListener {
    // Selects which handler this listener forwards to.
    public final int classId;
    public final FIOFragment target;

    public FioFragmentClickListener(FIOFragment fioFragment, int i) {
        this.classId = i;
        this.target = fioFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 4 each have their own case; any other value, such as 5 or 9, reaches the
        // middle-name container handler.
        switch (this.classId) {
            case 0:
                FIOFragment.onCreateButtonClick(this.target, view);
                return;
            case 1:
                FIOFragment.onCreateButtonErrorClick(this.target, view);
                return;
            case 2:
                FIOFragment.onPhoneContainerClick(this.target, view);
                return;
            case 3:
                FIOFragment.onFirstNameContainerClick(this.target, view);
                return;
            case 4:
                FIOFragment.onLastNameContainerClick(this.target, view);
                return;
            default:
                FIOFragment.onMiddleNameContainerClick(this.target, view);
                return;
        }
    }
}
