/*
 * Wraps the item_multi_orders layout in an object whose fields point at its button, price
 * container, alert image, divider view and three text views. The two inflate overloads build the
 * tree from this layout and delegate to bind, which can also be used on a view inflated elsewhere.
 * bind resolves seven ids one by one. It either returns a fully populated binding or throws a
 * NullPointerException naming the first id not found. The line view here is kept as a plain View,
 * unlike the nested LineElementBinding used for the same id in ItemMainFilterBinding.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemMultiOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenSite;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ImageView ivNotValidAlert;

  /**
   * A bare View with no nested binding built for it, so callers get only the View API for the
   * divider.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvOrderQuantity;

  private ItemMultiOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOpenSite, @NonNull ConstraintLayout clPrice,
      @NonNull ImageView ivNotValidAlert, @NonNull View line, @NonNull TextView tvDescription,
      @NonNull TextView tvFinalAmount, @NonNull TextView tvOrderQuantity) {
    this.rootView = rootView;
    this.btnOpenSite = btnOpenSite;
    this.clPrice = clPrice;
    this.ivNotValidAlert = ivNotValidAlert;
    this.line = line;
    this.tvDescription = tvDescription;
    this.tvFinalAmount = tvFinalAmount;
    this.tvOrderQuantity = tvOrderQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call makes a new view tree, and the binding keeps no state besides the references taken
    // from it.
    View root = inflater.inflate(R.layout.item_multi_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiOrdersBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a break fires, the name in the exception is
    // that of the view not found.
    int id;
    missingId: {
      id = R.id.btn_open_site;
      AppCompatButton btnOpenSite = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSite == null) {
        break missingId;
      }

      id = R.id.cl_price;
      // A view of a different class under this id throws ClassCastException, not the
      // NullPointerException below.
      ConstraintLayout clPrice = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.iv_not_valid_alert;
      ImageView ivNotValidAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotValidAlert == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast here, so any View type is accepted for line.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_final_amount;
      TextView tvFinalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_quantity;
      TextView tvOrderQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQuantity == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, which is what makes every @NonNull
      // field hold.
      return new ItemMultiOrdersBinding((ConstraintLayout) rootView, btnOpenSite, clPrice,
          ivNotValidAlert, line, tvDescription, tvFinalAmount, tvOrderQuantity);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
