/*
 * Binds the item_delivery layout, whose root is a SwipeRevealLayout, to typed fields for its
 * containers, buttons, icons and text views, plus a nested LineElementBinding for the line child.
 * inflate creates the view tree and hands it to bind. bind looks up the children by id in a fixed
 * order, stops at the first one not found and throws with its resource name; otherwise it passes
 * everything to the private constructor. swipeLayout is not looked up: it is the root view itself,
 * so swipeLayout and getRoot() return the same object.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;
import com.sollanor.chasto.utils.SwipeRevealLayout;

public final class ItemDeliveryBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final ConstraintLayout ccDelivery;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final FrameLayout flRemove;

  @NonNull
  public final ImageButton ibUpdateProfile;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Wraps the child with id line through LineElementBinding.bind rather than exposing it as a
   * plain View.
   */
  @NonNull
  public final LineElementBinding line;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout llUpdate;

  /**
   * Same instance as rootView; bind assigns the root itself rather than searching for a child.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvFio;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView tvTitle;

  private ItemDeliveryBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull ConstraintLayout ccDelivery, @NonNull FrameLayout flEdit,
      @NonNull FrameLayout flRemove, @NonNull ImageButton ibUpdateProfile,
      @NonNull ImageView ivDot, @NonNull ImageView ivIcon, @NonNull LineElementBinding line,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout llUpdate,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView tvDepartmentName,
      @NonNull TextView tvFio, @NonNull TextView tvLetter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ccDelivery = ccDelivery;
    this.flEdit = flEdit;
    this.flRemove = flRemove;
    this.ibUpdateProfile = ibUpdateProfile;
    this.ivDot = ivDot;
    this.ivIcon = ivIcon;
    this.line = line;
    this.linearLayout2 = linearLayout2;
    this.llUpdate = llUpdate;
    this.swipeLayout = swipeLayout;
    this.tvDepartmentName = tvDepartmentName;
    this.tvFio = tvFio;
    this.tvLetter = tvLetter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true, the
    // view is added by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id set to that lookup's
    // id, and the lookups after it never run. So if flRemove is missing, the message names
    // R.id.flRemove and nothing from ivDot onward is searched.
    missingId: {
      id = R.id.ccDelivery;
      ConstraintLayout ccDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ccDelivery == null) {
        break missingId;
      }

      id = R.id.flEdit;
      FrameLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.flRemove;
      FrameLayout flRemove = ViewBindings.findChildViewById(rootView, id);
      if (flRemove == null) {
        break missingId;
      }

      id = R.id.ibUpdateProfile;
      ImageButton ibUpdateProfile = ViewBindings.findChildViewById(rootView, id);
      if (ibUpdateProfile == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // The child view is handed to LineElementBinding.bind, so the nested binding's own lookups
      // run here, before linearLayout2 and the later ids are checked.
      LineElementBinding binding_line = LineElementBinding.bind(line);

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is reused as swipeLayout. The cast fails with
      // ClassCastException if the root is not a SwipeRevealLayout, even though the lookups above
      // already succeeded.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.tvDepartmentName;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tvFio;
      TextView tvFio = ViewBindings.findChildViewById(rootView, id);
      if (tvFio == null) {
        break missingId;
      }

      id = R.id.tvLetter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so the root field and swipeLayout end
      // up pointing at the same object.
      return new ItemDeliveryBinding((SwipeRevealLayout) rootView, ccDelivery, flEdit, flRemove,
          ibUpdateProfile, ivDot, ivIcon, binding_line, linearLayout2, llUpdate, swipeLayout,
          tvDepartmentName, tvFio, tvLetter, tvTitle);
    }
    // getResourceName turns the failed numeric id into its full resource name for the message. A
    // NullPointerException is thrown rather than a partly built binding being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
