/*
 * Binds the item_basket_complete layout, a ConstraintLayout root with one image and seven text
 * views, to typed fields. Both inflate overloads end in bind, which checks the children in order
 * and throws naming the first missing id; only a complete set reaches the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sollanor.chasto.R;

/**
 * Fields are set once from bind and never reassigned; clOrderItem and rootView refer to the same
 * view.
 */
public final class ItemBasketCompleteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind fills it from the root layout, so it duplicates what getRootView returns.
   */
  @NonNull
  public final ConstraintLayout clOrderItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAmount;

  @NonNull
  public final TextView tvTitlePrice;

  @NonNull
  public final TextView tvTitleQuantity;

  private ItemBasketCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderItem, @NonNull ImageView ivIcon, @NonNull TextView tvAmount,
      @NonNull TextView tvPrice, @NonNull TextView tvQuantity, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleAmount, @NonNull TextView tvTitlePrice,
      @NonNull TextView tvTitleQuantity) {
    this.rootView = rootView;
    this.clOrderItem = clOrderItem;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
    this.tvTitle = tvTitle;
    this.tvTitleAmount = tvTitleAmount;
    this.tvTitlePrice = tvTitlePrice;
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
  public static ItemBasketCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBasketCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller's flag rather than the inflater, so the inflated value is
    // the item's own ConstraintLayout, not parent.
    View root = inflater.inflate(R.layout.item_basket_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookup is made for clOrderItem, so the first id that can be reported missing is ivIcon and
   * the last is tvTitleQuantity.
   */
  @NonNull
  public static ItemBasketCompleteBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root by cast because the child search does not examine the root itself; a
      // root of another type throws ClassCastException here.
      ConstraintLayout clOrderItem = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      id = R.id.tvTitlePrice;
      TextView tvTitlePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePrice == null) {
        break missingId;
      }

      id = R.id.tvTitleQuantity;
      TextView tvTitleQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQuantity == null) {
        break missingId;
      }

      // The root appears twice in the call, once as rootView and once as clOrderItem.
      return new ItemBasketCompleteBinding((ConstraintLayout) rootView, clOrderItem, ivIcon,
          tvAmount, tvPrice, tvQuantity, tvTitle, tvTitleAmount, tvTitlePrice, tvTitleQuantity);
    }
    // Turns the id left by the failed step into its resource name so the thrown message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
