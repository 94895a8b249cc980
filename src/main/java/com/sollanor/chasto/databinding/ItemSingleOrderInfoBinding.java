/*
 * Gives typed access to the nine required children of the item_single_order_info layout, which has
 * a ConstraintLayout root. inflate builds the tree and hands it to bind, and bind finds each child
 * by id in a fixed order. If every child is found, bind passes them all with the root to the
 * private constructor. The first child that is absent stops the lookup and throws, so a returned
 * binding always has every field filled. The fields are final and public, so callers read the
 * views directly.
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
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

/**
 * An instance only exists once bind has checked every child, so no field needs a null check at the
 * point of use.
 */
public final class ItemSingleOrderInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clPrice;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivDotSecond;

  @NonNull
  public final ImageView ivNotValidAlert;

  @NonNull
  public final TextView tvArrival;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFinalAmount;

  @NonNull
  public final TextView tvOrderQuantity;

  @NonNull
  public final TextView tvShopName;

  private ItemSingleOrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clPrice, @NonNull ImageView ivDot, @NonNull ImageView ivDotSecond,
      @NonNull ImageView ivNotValidAlert, @NonNull TextView tvArrival,
      @NonNull TextView tvDescription, @NonNull TextView tvFinalAmount,
      @NonNull TextView tvOrderQuantity, @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.clPrice = clPrice;
    this.ivDot = ivDot;
    this.ivDotSecond = ivDotSecond;
    this.ivNotValidAlert = ivNotValidAlert;
    this.tvArrival = tvArrival;
    this.tvDescription = tvDescription;
    this.tvFinalAmount = tvFinalAmount;
    this.tvOrderQuantity = tvOrderQuantity;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is a separate step below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_single_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path runs for inflated and existing views, so both entry points check the same
    // ids.
    return bind(root);
  }

  @NonNull
  public static ItemSingleOrderInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in declaration order, and id is overwritten before each one. The first null
    // therefore decides which name is reported. For example, if both ivDot and tvArrival are
    // missing, only ivDot appears in the exception, because the break happens before tvArrival is
    // searched.
    missingId: {
      id = R.id.clPrice;
      LinearLayout clPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivDotSecond;
      ImageView ivDotSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDotSecond == null) {
        break missingId;
      }

      id = R.id.ivNotValidAlert;
      ImageView ivNotValidAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotValidAlert == null) {
        break missingId;
      }

      id = R.id.tvArrival;
      TextView tvArrival = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFinalAmount;
      TextView tvFinalAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAmount == null) {
        break missingId;
      }

      id = R.id.tvOrderQuantity;
      TextView tvOrderQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderQuantity == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      TextView tvShopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even when every child exists.
      return new ItemSingleOrderInfoBinding((ConstraintLayout) rootView, clPrice, ivDot,
          ivDotSecond, ivNotValidAlert, tvArrival, tvDescription, tvFinalAmount, tvOrderQuantity,
          tvShopName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as
    // com.sollanor.chasto:id/clPrice, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
