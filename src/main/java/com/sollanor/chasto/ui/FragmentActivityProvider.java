/*
 * Supplies a no-argument invoke for one FragmentActivity. The stored type chooses between
 * BaseViewModel.dismissAllDialogs and BasketProductViewModel.openNotificationSettings, and the
 * callee's return value is handed back unchanged.
 */
package com.sollanor.chasto.ui;

import androidx.fragment.app.FragmentActivity;

import com.sollanor.chasto.ui.basket_product_view.view_model.BasketProductViewModel;

import H6.a_2;

public final class FragmentActivityProvider implements a_2 {
    public final int type;
    public final FragmentActivity activity;

    public FragmentActivityProvider(FragmentActivity fragmentActivity, int type) {
        this.type = type;
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BaseViewModel.dismissAllDialogs(this.activity);
            // Any type but 0 takes this branch.
            default:
                return BasketProductViewModel.openNotificationSettings(this.activity);
        }
    }
}
