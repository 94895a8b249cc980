/*
 * Binds the item_notification layout, a LinearLayout root with a SwipeRevealLayout among its
 * descendants. It also holds a route button, an item ConstraintLayout, two inner LinearLayouts, a
 * dot image, five text views and a nested divider binding. Callers get an instance from inflate or
 * bind. bind resolves twelve ids in a fixed order, converts the divider view into a
 * LineElementBinding, and throws a NullPointerException naming the first absent id. All fields are
 * final and set once in the private constructor, so the binding does not change after bind
 * returns.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;
import com.sollanor.chasto.utils.SwipeRevealLayout;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnRoute;

  @NonNull
  public final ConstraintLayout clItem;

  /**
   * The view under R.id.divider is wrapped through LineElementBinding.bind rather than exposed as
   * a View.
   */
  @NonNull
  public final LineElementBinding divider;

  @NonNull
  public final ImageView ivCircleNotif;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * A class from com.sollanor.chasto.utils, and the lookup casts to it, so the view with id
   * swipe_layout must be of that type.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnRoute, @NonNull ConstraintLayout clItem,
      @NonNull LineElementBinding divider, @NonNull ImageView ivCircleNotif,
      @NonNull LinearLayout llInfo, @NonNull LinearLayout llUpdate,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvOrderNumber, @NonNull TextView tvStatus,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnRoute = btnRoute;
    this.clItem = clItem;
    this.divider = divider;
    this.ivCircleNotif = ivCircleNotif;
    this.llInfo = llInfo;
    this.llUpdate = llUpdate;
    this.swipeLayout = swipeLayout;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvOrderNumber = tvOrderNumber;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form gives a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent without
    // adding it, and the add happens below only on request.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Updated before each of the twelve lookups, so it always names the most recent id tried.
    int id;
    missingId: {
      id = R.id.btn_route;
      AppCompatButton btnRoute = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRoute == null) {
        break missingId;
      }

      id = R.id.cl_item;
      ConstraintLayout clItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.divider;
      // Left uncast because the next step wraps it in LineElementBinding.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested bind runs even if a later id such as
      // tv_time turns out to be missing.
      LineElementBinding binding_divider = LineElementBinding.bind(divider);

      id = R.id.iv_circle_notif;
      ImageView ivCircleNotif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCircleNotif == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_update;
      LinearLayout llUpdate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // Found by id like the rest, not taken from the root, so swipe_layout has to be below the
      // LinearLayout root rather than be the root itself.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The last check, and passing it means all twelve references are non-null.
      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens here, so a root of another type fails only after
      // every child was found.
      return new ItemNotificationBinding((LinearLayout) rootView, btnRoute, clItem, binding_divider,
          ivCircleNotif, llInfo, llUpdate, swipeLayout, tvDate, tvDescription, tvOrderNumber,
          tvStatus, tvTime);
    }
    // For example, a layout lacking ll_update stops at that lookup and the message names
    // ll_update, even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
