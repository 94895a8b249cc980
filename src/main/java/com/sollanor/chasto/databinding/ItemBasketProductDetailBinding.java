/*
 * Binds the item_basket_product_detail layout to typed fields, including a nested
 * LineElementBinding for the divider. Both inflate overloads end in bind, which looks up each
 * child in order, builds the nested binding as soon as the divider view is found, and throws with
 * the name of the first missing id. The private constructor is reached only once all lookups
 * succeed.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sollanor.chasto.R;

/**
 * Holds only view references from one inflated tree; clOrderItem and rootView are the same object.
 */
public final class ItemBasketProductDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clOrderItem;

  /**
   * A binding object rather than a view, built by passing the view found under R.id.divider to
   * LineElementBinding.bind.
   */
  @NonNull
  public final LineElementBinding divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAmount;

  @NonNull
  public final TextView tvTitleQuantity;

  private ItemBasketProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ConstraintLayout clOrderItem,
      @NonNull LineElementBinding divider, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llDescription, @NonNull TextView tvAmount, @NonNull TextView tvQuantity,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleAmount,
      @NonNull TextView tvTitleQuantity) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.clOrderItem = clOrderItem;
    this.divider = divider;
    this.ivIcon = ivIcon;
    this.llDescription = llDescription;
    this.tvAmount = tvAmount;
    this.tvQuantity = tvQuantity;
    this.tvTitle = tvTitle;
    this.tvTitleAmount = tvTitleAmount;
    this.tvTitleQuantity = tvTitleQuantity;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemBasketProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater uses parent only for layout params and returns the layout's
    // own root; attaching follows under the flag.
    View root = inflater.inflate(R.layout.item_basket_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks clInfo first, then takes clOrderItem from the root without a lookup, then the divider
   * and the remaining views down to tvTitleQuantity.
   */
  @NonNull
  public static ItemBasketProductDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clInfo;
      ConstraintLayout clInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      // This reference is the root itself, cast rather than looked up because the child search
      // does not examine the root; a differently typed root fails with ClassCastException.
      ConstraintLayout clOrderItem = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The divider view is handed to LineElementBinding.bind before the remaining lookups run;
      // any exception it raises propagates out of this method rather than through the missingId
      // path.
      LineElementBinding binding_divider = LineElementBinding.bind(divider);

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llDescription;
      LinearLayout llDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleAmount;
      TextView tvTitleAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAmount == null) {
        break missingId;
      }

      id = R.id.tvTitleQuantity;
      TextView tvTitleQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQuantity == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw divider view, so the divider field exposes a
      // LineElementBinding.
      return new ItemBasketProductDetailBinding((ConstraintLayout) rootView, clInfo, clOrderItem,
          binding_divider, ivIcon, llDescription, tvAmount, tvQuantity, tvTitle, tvTitleAmount,
          tvTitleQuantity);
    }
    // Only ids set in this method reach here; an exception from inside LineElementBinding.bind
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
