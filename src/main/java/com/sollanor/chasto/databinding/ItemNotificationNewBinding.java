/*
 * Binds the item_notification_new layout to fields for a status container and a LinearLayout,
 * three images, four text views and a nested line binding. The ConstraintLayout root is also
 * exposed as clBackground. bind takes the root as clBackground without a lookup, then finds ten
 * ids in order and wraps line in a LineElementBinding. The first id not found ends binding with a
 * NullPointerException carrying its resource name. inflate builds the tree from the layout and
 * passes it straight to bind.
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

public final class ItemNotificationNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, because bind passes one ConstraintLayout for both arguments.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ImageView ivCircleNotif;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Nested binding around the view with id line, made by LineElementBinding.bind.
   */
  @NonNull
  public final LineElementBinding line;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemNotificationNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clStatus,
      @NonNull ImageView ivCircleNotif, @NonNull ImageView ivImage, @NonNull ImageView ivStatus,
      @NonNull LineElementBinding line, @NonNull LinearLayout llStatus, @NonNull TextView tvBody,
      @NonNull TextView tvDate, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.clStatus = clStatus;
    this.ivCircleNotif = ivCircleNotif;
    this.ivImage = ivImage;
    this.ivStatus = ivStatus;
    this.line = line;
    this.llStatus = llStatus;
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and binding always go together here, so a tree from this method never lacks a
    // binding.
    View root = inflater.inflate(R.layout.item_notification_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationNewBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still names the failed one.
    int id;
    missingId: {
      // The root view itself is the clBackground layout
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      // The root cast precedes this first lookup, so a root that is not a ConstraintLayout fails
      // before any id is checked.
      id = R.id.cl_status;
      ConstraintLayout clStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.iv_circle_notif;
      ImageView ivCircleNotif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCircleNotif == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.line;
      // Kept as a View only long enough to pass it to LineElementBinding.bind.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      LineElementBinding binding_line = LineElementBinding.bind(line);

      // ll_status is looked up after the nested line bind, so that bind has already run when this
      // check fails.
      id = R.id.ll_status;
      LinearLayout llStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_body;
      TextView tvBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      // clBackground goes in twice, so getRoot() and clBackground return one view.
      return new ItemNotificationNewBinding(clBackground, clBackground, clStatus,
          ivCircleNotif, ivImage, ivStatus, binding_line, llStatus, tvBody, tvDate, tvStatus,
          tvTime);
    }
    // The message concatenates a fixed prefix with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
