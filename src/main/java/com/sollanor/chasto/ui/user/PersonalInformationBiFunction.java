/*
 * Adapts a two-argument callback into calls on the fragment. The stored action code picks one of
 * four static fragment handlers. The two arguments are cast to String and Bundle and passed
 * through, and the handler's return value goes back to the caller.
 */
package com.sollanor.chasto.ui.user;

import functions.BinaryFunction;

import android.os.Bundle;

public final class PersonalInformationBiFunction implements BinaryFunction {
    // selects which fragment handler this function calls
    public final int action;
    public final PersonalInformationFragment fragment;

    public PersonalInformationBiFunction(PersonalInformationFragment personalInformationFragment, int i) {
        this.action = i;
        this.fragment = personalInformationFragment;
    }

    @Override // functions.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        // Codes 0, 1 and 2 reach the camera, gallery and change-image handlers, and any other
        // value reaches the remove handler. A non-null argument of another type throws
        // ClassCastException at the cast, while null passes the casts unchanged.
        switch (this.action) {
            case 0:
                return PersonalInformationFragment.onCameraChosen(this.fragment, (String) obj, (Bundle) obj2);
            case 1:
                return PersonalInformationFragment.onGalleryChosen(this.fragment, (String) obj, (Bundle) obj2);
            case 2:
                return PersonalInformationFragment.onChangeImageUpdateRequested(this.fragment, (String) obj, (Bundle) obj2);
            default:
                return PersonalInformationFragment.onImageRemoveRequested(this.fragment, (String) obj, (Bundle) obj2);
        }
    }
}
