/*
 * Forwards focus changes on a field to a static handler on either FIOFragment or
 * PersonalInformationFragment, passing the stored map entry, the fragment, the view and the focus
 * flag.
 */
package com.sollanor.chasto.ui.profile_delivery_create;

import android.view.View;

import com.sollanor.chasto.ui.user.PersonalInformationFragment;
import com.sollanor.chasto.views.CustomFragment;

import java.util.Map;

public final class CustomFragmentFocusListener implements View.OnFocusChangeListener {
    // Selects which handler this listener forwards to.
    public final int classId;
    public final Map.Entry entry;
    public final CustomFragment fragment;

    /**
     * The fragment must match the id: id 0 needs an FIOFragment and any other id a
     * PersonalInformationFragment, because onFocusChange casts to that type and a mismatch throws
     * ClassCastException.
     */
    public CustomFragmentFocusListener(Map.Entry entry, CustomFragment customFragment, int i) {
        this.classId = i;
        this.entry = entry;
        this.fragment = customFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.classId) {
            case 0:
                FIOFragment.onFieldFocusChange(this.entry, (FIOFragment) this.fragment, view, hasFocus);
                return;
            default:
                PersonalInformationFragment.onFieldFocusChange(this.entry, (PersonalInformationFragment) this.fragment, view, hasFocus);
                return;
        }
    }
}
