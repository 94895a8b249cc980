/*
 * Binds the item_multi_orders_merchant layout: a confirm button, a LinearLayout, and an included
 * item whose views are bound through ItemSingleOrderInfoBinding. bind checks the button, then the
 * included view, then the LinearLayout. The included view is passed to
 * ItemSingleOrderInfoBinding.bind before the last lookup runs. Any missing id ends binding with a
 * NullPointerException naming it.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemMultiOrdersMerchantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Nested binding for the view with id ic_single_item. Callers reach that included layout's
   * children through it, not through this class.
   */
  @NonNull
  public final ItemSingleOrderInfoBinding icSingleItem;

  @NonNull
  public final LinearLayout llMerchant;

  private ItemMultiOrdersMerchantBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ItemSingleOrderInfoBinding icSingleItem,
      @NonNull LinearLayout llMerchant) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.icSingleItem = icSingleItem;
    this.llMerchant = llMerchant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiOrdersMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiOrdersMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses item_multi_orders_merchant, and the resulting root is bound below
    // whether or not it was attached.
    View root = inflater.inflate(R.layout.item_multi_orders_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiOrdersMerchantBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress for the error message after the block.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ic_single_item;
      // Taken as a plain View and handed whole to the nested bind rather than cast.
      View icSingleItem = ViewBindings.findChildViewById(rootView, id);
      if (icSingleItem == null) {
        break missingId;
      }
      // This nested bind runs before ll_merchant is looked up, so its work happens even when
      // binding later fails at that id.
      ItemSingleOrderInfoBinding binding_icSingleItem = ItemSingleOrderInfoBinding.bind(icSingleItem);

      id = R.id.ll_merchant;
      LinearLayout llMerchant = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMerchant == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root happens last, after all three lookups succeeded.
      return new ItemMultiOrdersMerchantBinding((ConstraintLayout) rootView, btnConfirm,
          binding_icSingleItem, llMerchant);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
