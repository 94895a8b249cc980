/*
 * Routes clicks from several views to the fragment. Each instance is built with one action code,
 * and onClick passes the fragment and the clicked view to the static handler that code selects.
 */
package com.sollanor.chasto.ui.user;

import android.view.View;

public final class PersonalInformationClickListener implements View.OnClickListener {
    // selects which fragment handler this listener calls
    public final int action;
    public final PersonalInformationFragment fragment;

    public PersonalInformationClickListener(PersonalInformationFragment personalInformationFragment, int i) {
        this.action = i;
        this.fragment = personalInformationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Code 0 confirms and 1 edits the photo. Every other code, not only 2, goes to the gallery
        // handler, so a new action needs its own case before default.
        switch (this.action) {
            case 0:
                PersonalInformationFragment.onConfirmClick(this.fragment, view);
                return;
            case 1:
                PersonalInformationFragment.onEditPhotoClick(this.fragment, view);
                return;
            default:
                PersonalInformationFragment.onChooseGalleryClick(this.fragment, view);
                return;
        }
    }
}
