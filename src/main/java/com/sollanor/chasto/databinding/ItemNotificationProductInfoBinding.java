/*
 * Gives typed access to the views of the item_notification_product_info layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads build the view tree from that
 * layout and pass its root to bind. bind looks up every required id under that root, wraps the
 * divider and line views in LineElementBinding, and hands everything to the private constructor.
 * bind throws a NullPointerException naming the first id it cannot find, so an instance exists
 * only once all child views were found. The object keeps no state beyond these final references,
 * all taken from one inflated tree.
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

import com.sollanor.chasto.R;
import com.sollanor.chasto.utils.SwipeRevealLayout;

public final class ItemNotificationProductInfoBinding {
  /**
   * Exposed only through getRoot; every public field below was found by searching under this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ConstraintLayout clOrderInfo;

  /**
   * Holds a LineElementBinding rather than the raw view: bind wraps the view found under
   * R.id.divider, so callers reach its parts through that binding. The field line works the same
   * way.
   */
  @NonNull
  public final LineElementBinding divider;

  @NonNull
  public final ImageView ivCircleNotif;

  @NonNull
  public final ImageView ivIconProduct;

  @NonNull
  public final LineElementBinding line;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * bind casts the view found under R.id.swipeLayout to the app's SwipeRevealLayout, so the layout
   * must declare that class for this id or a ClassCastException follows.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFromPrice;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitlePrice;

  @NonNull
  public final TextView tvTitleQuantity;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument; the
   * constructor only stores them.
   */
  private ItemNotificationProductInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clItem,
      @NonNull ConstraintLayout clOrderInfo, @NonNull LineElementBinding divider,
      @NonNull ImageView ivCircleNotif, @NonNull ImageView ivIconProduct,
      @NonNull LineElementBinding line, @NonNull LinearLayout llInfo, @NonNull LinearLayout llUpdate,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvFromPrice,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPrice, @NonNull TextView tvProductTitle,
      @NonNull TextView tvQuantity, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTitlePrice, @NonNull TextView tvTitleQuantity) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clItem = clItem;
    this.clOrderInfo = clOrderInfo;
    this.divider = divider;
    this.ivCircleNotif = ivCircleNotif;
    this.ivIconProduct = ivIconProduct;
    this.line = line;
    this.llInfo = llInfo;
    this.llUpdate = llUpdate;
    this.swipeLayout = swipeLayout;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvFromPrice = tvFromPrice;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPrice = tvPrice;
    this.tvProductTitle = tvProductTitle;
    this.tvQuantity = tvQuantity;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitlePrice = tvTitlePrice;
    this.tvTitleQuantity = tvTitleQuantity;
  }

  /**
   * Returns the same LinearLayout that bind received, so callers add or measure the item through
   * this reference.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout params get no parent to
   * resolve against; suits callers that add the view themselves later.
   */
  @NonNull
  public static ItemNotificationProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only so the root's layout params are built for it, and attachment
   * is always false because LayoutInflater.inflate with attachToRoot true returns the parent, not
   * the item root that bind needs. When attachToParent is true, the view is added by hand and
   * parent must be non-null.
   */
  @NonNull
  public static ItemNotificationProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from btnConfirm to tvTitleQuantity, and the first null decides
   * the error. If a layout lacks both tvDate and tvTime, the exception names tvDate because it is
   * checked first. Each cast assumes the id is declared with that widget class.
   */
  @NonNull
  public static ItemNotificationProductInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Any failed lookup leaves this block with id still set to the missing resource, so the code
    // after it can report it; only full success returns from inside.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clItem;
      ConstraintLayout clItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.clOrderInfo;
      ConstraintLayout clOrderInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOrderInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so LineElementBinding.bind only receives a
      // view that was actually found.
      LineElementBinding binding_divider = LineElementBinding.bind(divider);

      id = R.id.ivCircleNotif;
      ImageView ivCircleNotif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCircleNotif == null) {
        break missingId;
      }

      id = R.id.ivIconProduct;
      ImageView ivIconProduct = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconProduct == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      LineElementBinding binding_line = LineElementBinding.bind(line);

      id = R.id.llInfo;
      LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFromPrice;
      TextView tvFromPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFromPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderNumber;
      TextView tvOrderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView tvProductTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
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

      // The root is cast only here, after every lookup succeeded, so a root of another type fails
      // with ClassCastException even when all children exist.
      return new ItemNotificationProductInfoBinding((LinearLayout) rootView, btnConfirm, clItem,
          clOrderInfo, binding_divider, ivCircleNotif, ivIconProduct, binding_line, llInfo,
          llUpdate, swipeLayout, tvDate, tvDescription, tvFromPrice, tvOrderNumber, tvPrice,
          tvProductTitle, tvQuantity, tvStatus, tvTime, tvTitlePrice, tvTitleQuantity);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
