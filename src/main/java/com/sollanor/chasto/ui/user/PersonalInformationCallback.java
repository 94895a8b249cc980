/*
 * One object serves two callback interfaces for the same fragment. Failures go to the fragment's
 * log-out failure handler, and results are cast to a cropped image result and passed to its crop
 * handler.
 */
package com.sollanor.chasto.ui.user;

import crop.CroppedImageResult;

import result.ResultCallback;

import tasks.FailureCallback;

public final class PersonalInformationCallback implements ResultCallback, FailureCallback {
    public final PersonalInformationFragment fragment;

    public PersonalInformationCallback(PersonalInformationFragment personalInformationFragment) {
        this.fragment = personalInformationFragment;
    }

    @Override // tasks.FailureCallback
    public void onFailure(Exception exc) {
        PersonalInformationFragment.onLogOutFailure(this.fragment, exc);
    }

    @Override // result.ResultCallback
    public void onResult(Object obj) {
        // The cast assumes every result delivered here is a CroppedImageResult. A non-null result
        // of any other type throws ClassCastException before the fragment is called.
        PersonalInformationFragment.onCropResult(this.fragment, (CroppedImageResult) obj);
    }
}
