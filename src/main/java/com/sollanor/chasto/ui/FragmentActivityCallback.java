/*
 * Forwards two callbacks on behalf of one FragmentActivity. b unboxes its argument as a Boolean
 * and passes it with the activity to MainViewModel.logNotificationPermission, and g passes its
 * exception to BaseViewModel.onLogoutError.
 */
package com.sollanor.chasto.ui;

import C3.e_2;

import androidx.fragment.app.FragmentActivity;

import com.sollanor.chasto.ui.main.view_model.MainViewModel;

public final class FragmentActivityCallback implements e_2, e.b_2 {
    public final FragmentActivity activity;

    public FragmentActivityCallback(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public final void b(Object obj) {
        // A non-Boolean argument fails the cast, and a null one fails the unboxing.
        boolean isGranted = ((Boolean) obj).booleanValue();
        MainViewModel.logNotificationPermission(this.activity, isGranted);
    }

    @Override
    public final void g(Exception exception) {
        BaseViewModel.onLogoutError(this.activity, exception);
    }
}
