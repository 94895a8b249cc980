/*
 * Gives typed access to the views of the item_order_status layout. inflate builds the tree and
 * passes its root to bind. bind exposes the root ConstraintLayout itself as clDialog, then looks
 * up an icon, a LinearLayout, two plain timeline views and three TextViews under it. Lookups stop
 * at the first missing id, which bind reports by throwing a NullPointerException with that id's
 * resource name. Instances keep only these final references to one inflated tree.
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

public final class ItemOrderStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the root here without searching, so clDialog and
   * getRoot() never differ.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivTimelineIcon;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * Looked up under R.id.timeline_bottom and kept as a plain View, so only its presence is
   * checked; timelineUpper comes from R.id.timeline_upper the same way.
   */
  @NonNull
  public final View timelineBottom;

  @NonNull
  public final View timelineUpper;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemOrderStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull ImageView ivTimelineIcon,
      @NonNull LinearLayout llStatus, @NonNull View timelineBottom, @NonNull View timelineUpper,
      @NonNull TextView tvDescription, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivTimelineIcon = ivTimelineIcon;
    this.llStatus = llStatus;
    this.timelineBottom = timelineBottom;
    this.timelineUpper = timelineUpper;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Hands parent to the inflater only for layout params and attaches manually, since attachToRoot
   * true would make inflate return parent instead of this item's root. parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static ItemOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from ivTimelineIcon down to tvTime, and the first null decides the message. If
   * llStatus and tvTime are both absent, the error names llStatus.
   */
  @NonNull
  public static ItemOrderStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing child is reported.
      ConstraintLayout clDialog = (ConstraintLayout) rootView;

      id = R.id.ivTimelineIcon;
      ImageView ivTimelineIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTimelineIcon == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.timeline_bottom;
      View timelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (timelineBottom == null) {
        break missingId;
      }

      id = R.id.timeline_upper;
      View timelineUpper = ViewBindings.findChildViewById(rootView, id);
      if (timelineUpper == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      return new ItemOrderStatusBinding((ConstraintLayout) rootView, clDialog, ivTimelineIcon,
          llStatus, timelineBottom, timelineUpper, tvDescription, tvStatus, tvTime);
    }
    // Reached only through a break; id is still the failed lookup, for example R.id.timeline_upper
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
