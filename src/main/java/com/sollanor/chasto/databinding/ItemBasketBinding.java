/*
 * Binds the views of the item_basket layout, whose root is a SwipeRevealLayout, to typed final
 * fields so callers can reach them without their own lookups. Both inflate overloads lead into
 * bind, which walks a fixed list of child ids, stops at the first one it cannot find and throws
 * with that id's resource name. Only when every lookup succeeds is the private constructor called.
 * The resulting object holds references to the inflated views and nothing else, so its fields
 * belong to that one view tree.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sollanor.chasto.R;
import com.sollanor.chasto.utils.SwipeRevealLayout;

/**
 * Instances come only from bind, so every public field is non-null and points into the same tree
 * as rootView.
 */
public final class ItemBasketBinding {
  /**
   * Same object as swipeLayout, kept privately so getRootView can return it with its concrete
   * type.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clCancelReason;

  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ConstraintLayout clOrderItem;

  @NonNull
  public final ConstraintLayout clPriceDelivery;

  @NonNull
  public final View colorIndicator;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flRemove;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivDotSecond;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivNotValidAlert;

  @NonNull
  public final View line;

  @NonNull
  public final View lineSecond;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final ConstraintLayout llSellerStatus;

  /**
   * Set from the root itself rather than from a child lookup, so it is the same reference that
   * getRootView returns.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvShopSecond;

  @NonNull
  public final TextView tvStatusNf;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that the only way in is bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private ItemBasketBinding(@NonNull SwipeRevealLayout rootView, @NonNull AppCompatButton btnConfirm,
      @NonNull ConstraintLayout clCancelReason, @NonNull ConstraintLayout clConfirm,
      @NonNull ConstraintLayout clOrderItem, @NonNull ConstraintLayout clPriceDelivery,
      @NonNull View colorIndicator, @NonNull View divider, @NonNull FrameLayout flRemove,
      @NonNull ImageView ivDot, @NonNull ImageView ivDotSecond, @NonNull ImageView ivIcon,
      @NonNull ImageView ivNotValidAlert, @NonNull View line, @NonNull View lineSecond,
      @NonNull LinearLayout llAll, @NonNull ConstraintLayout llSellerStatus,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvAll,
      @NonNull TextView tvCancelReason, @NonNull TextView tvCount, @NonNull TextView tvDescription,
      @NonNull TextView tvPrice, @NonNull TextView tvShop, @NonNull TextView tvShopSecond,
      @NonNull TextView tvStatusNf, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clCancelReason = clCancelReason;
    this.clConfirm = clConfirm;
    this.clOrderItem = clOrderItem;
    this.clPriceDelivery = clPriceDelivery;
    this.colorIndicator = colorIndicator;
    this.divider = divider;
    this.flRemove = flRemove;
    this.ivDot = ivDot;
    this.ivDotSecond = ivDotSecond;
    this.ivIcon = ivIcon;
    this.ivNotValidAlert = ivNotValidAlert;
    this.line = line;
    this.lineSecond = lineSecond;
    this.llAll = llAll;
    this.llSellerStatus = llSellerStatus;
    this.swipeLayout = swipeLayout;
    this.tvAll = tvAll;
    this.tvCancelReason = tvCancelReason;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvShop = tvShop;
    this.tvShopSecond = tvShopSecond;
    this.tvStatusNf = tvStatusNf;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root typed as View by delegating to getRootView, so both accessors yield the same
   * instance.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public SwipeRevealLayout getRootView() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflater has no container to build layout params from, and the
   * returned root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ItemBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout params here;
    // attachment happens in the next step, which keeps the inflated value the layout's own root
    // instead of the parent.
    View root = inflater.inflate(R.layout.item_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from item_basket and checks each required child in a fixed
   * order, btnConfirm first and tvTitle last. If btnConfirm is present but clCancelReason is
   * absent, the block is left with id equal to R.id.clCancelReason and none of the later views are
   * looked up.
   */
  @NonNull
  public static ItemBasketBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the throw below only
    // when some lookup returned null.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById searches only below rootView, so a view carrying this id on the root
      // itself would not be found; a view of another type under the id fails the cast with
      // ClassCastException instead of taking the null path.
      AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clCancelReason;
      ConstraintLayout clCancelReason = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCancelReason == null) {
        break missingId;
      }

      id = R.id.clConfirm;
      ConstraintLayout clConfirm = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clConfirm == null) {
        break missingId;
      }

      id = R.id.clOrderItem;
      ConstraintLayout clOrderItem = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOrderItem == null) {
        break missingId;
      }

      id = R.id.clPriceDelivery;
      ConstraintLayout clPriceDelivery = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPriceDelivery == null) {
        break missingId;
      }

      id = R.id.colorIndicator;
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flRemove;
      FrameLayout flRemove = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRemove == null) {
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

      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivNotValidAlert;
      ImageView ivNotValidAlert = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotValidAlert == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineSecond;
      View lineSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineSecond == null) {
        break missingId;
      }

      id = R.id.llAll;
      LinearLayout llAll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.llSellerStatus;
      ConstraintLayout llSellerStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSellerStatus == null) {
        break missingId;
      }

      // The root is the swipe layout, so it is cast rather than looked up; no null check is
      // needed, but a root that is not a SwipeRevealLayout throws ClassCastException here, before
      // any later id is checked.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.tvAll;
      TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvCancelReason;
      TextView tvCancelReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReason == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvShop;
      TextView tvShop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tvShopSecond;
      TextView tvShopSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopSecond == null) {
        break missingId;
      }

      id = R.id.tvStatusNf;
      TextView tvStatusNf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatusNf == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is passed twice, once as rootView and
      // once as swipeLayout.
      return new ItemBasketBinding((SwipeRevealLayout) rootView, btnConfirm, clCancelReason,
          clConfirm, clOrderItem, clPriceDelivery, colorIndicator, divider, flRemove, ivDot,
          ivDotSecond, ivIcon, ivNotValidAlert, line, lineSecond, llAll, llSellerStatus, swipeLayout,
          tvAll, tvCancelReason, tvCount, tvDescription, tvPrice, tvShop, tvShopSecond, tvStatusNf,
          tvTitle);
    }
    // getResourceName yields the full name in package:type/entry form, so a missing clCancelReason
    // is reported with its package prefix and the id type, not just the bare entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than returning null, so bind never hands back a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
