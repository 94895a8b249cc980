/*
 * Holds typed references to the item_delivery_profile layout: a ConstraintLayout root with an
 * ImageButton, two ImageViews, a LinearLayout and three TextViews. Its ids are a subset of those
 * used by ItemDeliveryBinding, without the swipe root, the edit and remove frames, llUpdate,
 * tvLetter or line. inflate feeds the inflated root to bind. bind checks the seven ids in order
 * and throws on the first one missing.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemDeliveryProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibUpdateProfile;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvFio;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a non-null
   * view, so each public field holds a real view.
   */
  private ItemDeliveryProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibUpdateProfile, @NonNull ImageView ivDot, @NonNull ImageView ivIcon,
      @NonNull LinearLayout linearLayout2, @NonNull TextView tvDepartmentName,
      @NonNull TextView tvFio, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibUpdateProfile = ibUpdateProfile;
    this.ivDot = ivDot;
    this.ivIcon = ivIcon;
    this.linearLayout2 = linearLayout2;
    this.tvDepartmentName = tvDepartmentName;
    this.tvFio = tvFio;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent's layout params are applied, and addView on
    // the next lines needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_delivery_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order ibUpdateProfile, ivDot, ivIcon, linearLayout2, tvDepartmentName,
    // tvFio, tvTitle. The first null breaks to the throw with id naming that view; for example, a
    // missing tvFio reports R.id.tvFio and tvTitle is never searched.
    missingId: {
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

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is the last check and throws
      // ClassCastException otherwise.
      return new ItemDeliveryProfileBinding((ConstraintLayout) rootView, ibUpdateProfile, ivDot,
          ivIcon, linearLayout2, tvDepartmentName, tvFio, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
