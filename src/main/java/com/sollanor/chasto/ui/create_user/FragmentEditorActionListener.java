/*
 * Shares one TextView.OnEditorActionListener class among six screens. The stored CustomFragment is
 * cast to the screen type matching actionId, and the editor's text view, action code and key event
 * are passed on unchanged. The handler's boolean is returned as is, so it decides whether the
 * editor action counts as consumed.
 */
package com.sollanor.chasto.ui.create_user;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sollanor.chasto.ui.product_list.action_ui.ChooseSubCategoryDialog;
import com.sollanor.chasto.ui.products_filter_child.ProductsFilterChildFragment;
import com.sollanor.chasto.ui.profile_delivery_create.CityDeliveryFragment;
import com.sollanor.chasto.ui.profile_delivery_create.FIOFragment;
import com.sollanor.chasto.ui.search.SearchFragment;
import com.sollanor.chasto.views.CustomFragment;

public final class FragmentEditorActionListener implements TextView.OnEditorActionListener {
    public final int actionId;
    /**
     * Declared as CustomFragment so any of the six screens fits; the concrete type is checked only
     * by the cast in onEditorAction, which throws ClassCastException on a mismatch.
     */
    public final CustomFragment fragment;

    public FragmentEditorActionListener(CustomFragment customFragment, int i) {
        this.actionId = i;
        this.fragment = customFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Id 0 means CreateUserFragment, 1 ChooseSubCategoryDialog, 2 ProductsFilterChildFragment,
        // 3 CityDeliveryFragment and 4 FIOFragment; 5 and every other value are cast to
        // SearchFragment.
        switch (this.actionId) {
            case 0:
                return CreateUserFragment.onEditorAction((CreateUserFragment) this.fragment, textView, i, keyEvent);
            case 1:
                return ChooseSubCategoryDialog.onSearchEditorAction((ChooseSubCategoryDialog) this.fragment, textView, i, keyEvent);
            case 2:
                return ProductsFilterChildFragment.onSearchEditorAction((ProductsFilterChildFragment) this.fragment, textView, i, keyEvent);
            case 3:
                return CityDeliveryFragment.onSearchEditorAction((CityDeliveryFragment) this.fragment, textView, i, keyEvent);
            case 4:
                return FIOFragment.onEditorAction((FIOFragment) this.fragment, textView, i, keyEvent);
            default:
                return SearchFragment.onSearchEditorAction((SearchFragment) this.fragment, textView, i, keyEvent);
        }
    }
}
