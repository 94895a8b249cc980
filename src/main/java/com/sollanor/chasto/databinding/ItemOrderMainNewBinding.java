/*
 * Gives typed access to the views of the item_order_main_new layout. inflate builds the tree from
 * that layout and hands the root to bind. bind treats the root itself as clOrderItem, then looks
 * up ten child views in a fixed order from clStatus to tvTitle. divider and line stay plain View
 * references with no nested binding. The first missing id ends bind with a NullPointerException
 * carrying that id's resource name, so a returned instance always has every field set.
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

public final class ItemOrderMainNewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; bind assigns the root here without any
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clOrderItem;

  @NonNull
  public final ConstraintLayout clStatus;

  /**
   * Held as a plain View, so any widget type declared with this id is accepted; bind checks only
   * that it is present. line is handled the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIconCategory;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final View line;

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

  private ItemOrderMainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOrderItem, @NonNull ConstraintLayout clStatus,
      @NonNull View divider, @NonNull ImageView ivIconCategory, @NonNull ImageView ivStatus,
      @NonNull View line, @NonNull TextView tvDate, @NonNull TextView tvFromPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clOrderItem = clOrderItem;
    this.clStatus = clStatus;
    this.divider = divider;
    this.ivIconCategory = ivIconCategory;
    this.ivStatus = ivStatus;
    this.line = line;
    this.tvDate = tvDate;
    this.tvFromPrice = tvFromPrice;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets matching layout params, and never attaches
   * there, because attachToRoot true would make inflate return parent rather than the item root.
   * If attachToParent is true, the view is added afterwards and parent must be non-null.
   */
  @NonNull
  public static ItemOrderMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run top to bottom and stop at the first null. If clStatus and tvTitle are both
   * missing, the exception names clStatus, since it is checked first. Each typed cast expects the
   * layout to declare that widget class for the id.
   */
  @NonNull
  public static ItemOrderMainNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast happens before any lookup, so a root of another type fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout clOrderItem = (ConstraintLayout) rootView;

      id = R.id.clStatus;
      ConstraintLayout clStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivIconCategory;
      ImageView ivIconCategory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconCategory == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFromPrice;
      TextView tvFromPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFromPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemOrderMainNewBinding((ConstraintLayout) rootView, clOrderItem, clStatus,
          divider, ivIconCategory, ivStatus, line, tvDate, tvFromPrice, tvPrice, tvStatus, tvTime,
          tvTitle);
    }
    // Reached only through a break, with id naming the failed lookup; getResourceName expands it
    // to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
