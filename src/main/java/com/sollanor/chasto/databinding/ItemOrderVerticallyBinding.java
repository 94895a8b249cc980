/*
 * Wraps an order row whose root is a ConstraintLayout, keeping direct references to its status
 * block, divider, icons and text views so callers need no repeated lookups. Both inflate overloads
 * build the tree from R.layout.item_order_vertically and hand it to bind. bind also works on a
 * view that is already inflated: it finds every required child, wraps the divider in its own
 * LineElementBinding, then calls the private constructor. Every reference is fixed at
 * construction, so one instance always refers to one view tree.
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
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemOrderVerticallyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child. bind assigns the root view itself here, so this field and getRoot return
   * the same layout, and changes made through either affect both.
   */
  @NonNull
  public final ConstraintLayout clOrderItem;

  @NonNull
  public final ConstraintLayout clStatus;

  /**
   * A nested binding over the view with id divider, giving typed access to that included layout's
   * own children.
   */
  @NonNull
  public final LineElementBinding divider;

  @NonNull
  public final ImageView ivIconCategory;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFromPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemOrderVerticallyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderItem, @NonNull ConstraintLayout clStatus,
      @NonNull LineElementBinding divider, @NonNull ImageView ivIconCategory,
      @NonNull ImageView ivStatus, @NonNull TextView tvDate, @NonNull TextView tvFromPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clOrderItem = clOrderItem;
    this.clStatus = clStatus;
    this.divider = divider;
    this.ivIconCategory = ivIconCategory;
    this.ivStatus = ivStatus;
    this.tvDate = tvDate;
    this.tvFromPrice = tvFromPrice;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderVerticallyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout_* attributes have no parent to build
    // LayoutParams from, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderVerticallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the view is added once, below, only when requested;
    // passing parent still lets the inflater build matching LayoutParams. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_order_vertically, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderVerticallyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the view that failed.
    // The order is fixed: if both tv_date and tv_time are absent, the error names tv_date. The
    // return at the end is the only exit that skips the throw.
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // child is checked.
      ConstraintLayout clOrderItem = (ConstraintLayout) rootView;

      id = R.id.cl_status;
      // If a view with this id exists but has another class, the cast throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout clStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Wrapped only after the null check, so LineElementBinding.bind is never handed a null view.
      LineElementBinding binding_divider = LineElementBinding.bind(divider);

      id = R.id.iv_icon_category;
      ImageView ivIconCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconCategory == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_from_price;
      TextView tvFromPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFromPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemOrderVerticallyBinding((ConstraintLayout) rootView, clOrderItem, clStatus,
          binding_divider, ivIconCategory, ivStatus, tvDate, tvFromPrice, tvPrice, tvStatus, tvTime,
          tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, for
    // example one ending in id/tv_status, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
