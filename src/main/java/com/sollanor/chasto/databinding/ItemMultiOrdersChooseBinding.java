/*
 * Maps the item_multi_orders_choose layout onto fields for two dot images, three text views and a
 * LinearLayout under the id cl_price, with a ConstraintLayout root. Creation runs from inflate to
 * bind. bind looks up six ids in alphabetical order and builds the binding only when all are
 * found, otherwise it throws a NullPointerException naming the missing one. Instances keep only
 * final references, so a binding stays tied to the view tree it was bound to.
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

public final class ItemMultiOrdersChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a LinearLayout here, while the field with the same id in ItemMultiOrdersBinding is a
   * ConstraintLayout, so code shared between the two rows cannot assume one class.
   */
  @NonNull
  public final LinearLayout clPrice;

  @NonNull
  public final ImageView ivDot;

  /**
   * A separate view from ivDot, and bind requires both to be present.
   */
  @NonNull
  public final ImageView ivDotChoose;

  @NonNull
  public final TextView tvArrival;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFinalAmount;

  private ItemMultiOrdersChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clPrice, @NonNull ImageView ivDot, @NonNull ImageView ivDotChoose,
      @NonNull TextView tvArrival, @NonNull TextView tvDescription,
      @NonNull TextView tvFinalAmount) {
    this.rootView = rootView;
    this.clPrice = clPrice;
    this.ivDot = ivDot;
    this.ivDotChoose = ivDotChoose;
    this.tvArrival = tvArrival;
    this.tvDescription = tvDescription;
    this.tvFinalAmount = tvFinalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiOrdersChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiOrdersChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent below only when attachToParent is true, after inflation has used
    // parent for layout params.
    View root = inflater.inflate(R.layout.item_multi_orders_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiOrdersChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_price;
      // Cast to LinearLayout, so a view of another type under cl_price fails with
      // ClassCastException.
      LinearLayout clPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_dot_choose;
      ImageView ivDotChoose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDotChoose == null) {
        break missingId;
      }

      // Lookups proceed in the same order as the fields, and the first null among the six decides
      // which id the exception names.
      id = R.id.tv_arrival;
      TextView tvArrival = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArrival == null) {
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

      // The root is cast to ConstraintLayout only here, after all six children were found.
      return new ItemMultiOrdersChooseBinding((ConstraintLayout) rootView, clPrice, ivDot,
          ivDotChoose, tvArrival, tvDescription, tvFinalAmount);
    }
    // For example, if tv_arrival is absent, id still holds R.id.tv_arrival and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
