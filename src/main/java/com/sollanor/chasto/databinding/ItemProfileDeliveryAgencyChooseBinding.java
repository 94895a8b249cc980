/*
 * Binds an agency choice row that embeds two included layouts, a line and a delivery profile, each
 * exposed through its own nested binding. inflate builds
 * R.layout.item_profile_delivery_agency_choose and calls bind. bind walks seven ids in a fixed
 * order, wraps each included view as soon as it is found, and creates the binding only after all
 * are present. A failed lookup stops the walk and throws a NullPointerException naming that id.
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

public final class ItemProfileDeliveryAgencyChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivIconAgency;

  /**
   * A nested LineElementBinding over the view with id line. That layout's children are reached
   * through this object.
   */
  @NonNull
  public final LineElementBinding line;

  @NonNull
  public final ConstraintLayout llAgencyName;

  /**
   * A nested ItemDeliveryProfileBinding over the view with id profile_choose. Its children are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final ItemDeliveryProfileBinding profileChoose;

  @NonNull
  public final TextView tvAgencyTitle;

  @NonNull
  public final TextView tvCostDelivery;

  private ItemProfileDeliveryAgencyChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivIconAgency,
      @NonNull LineElementBinding line, @NonNull ConstraintLayout llAgencyName,
      @NonNull ItemDeliveryProfileBinding profileChoose, @NonNull TextView tvAgencyTitle,
      @NonNull TextView tvCostDelivery) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivIconAgency = ivIconAgency;
    this.line = line;
    this.llAgencyName = llAgencyName;
    this.profileChoose = profileChoose;
    this.tvAgencyTitle = tvAgencyTitle;
    this.tvCostDelivery = tvCostDelivery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDeliveryAgencyChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDeliveryAgencyChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by the explicit addView below when requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_profile_delivery_agency_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileDeliveryAgencyChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order of checks: cl_main, iv_icon_agency, line, ll_agency_name, profile_choose,
    // tv_agency_title, tv_cost_delivery. The first absent id in that order is the one reported.
    missingId: {
      id = R.id.cl_main;
      ConstraintLayout clMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_icon_agency;
      ImageView ivIconAgency = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconAgency == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View because it only serves as the root handed to
      // LineElementBinding.bind.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      LineElementBinding binding_line = LineElementBinding.bind(line);

      id = R.id.ll_agency_name;
      ConstraintLayout llAgencyName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgencyName == null) {
        break missingId;
      }

      id = R.id.profile_choose;
      View profileChoose = ViewBindings.findChildViewById(rootView, id);
      if (profileChoose == null) {
        break missingId;
      }
      // Built before tv_agency_title and tv_cost_delivery are checked. If either of those is
      // missing, this nested binding is dropped along with the rest and the exception is thrown.
      ItemDeliveryProfileBinding binding_profileChoose = ItemDeliveryProfileBinding.bind(profileChoose);

      id = R.id.tv_agency_title;
      TextView tvAgencyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_cost_delivery;
      TextView tvCostDelivery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCostDelivery == null) {
        break missingId;
      }

      return new ItemProfileDeliveryAgencyChooseBinding((ConstraintLayout) rootView, clMain,
          ivIconAgency, binding_line, llAgencyName, binding_profileChoose, tvAgencyTitle,
          tvCostDelivery);
    }
    // id still holds the id that failed. Its full resource name, for example one ending in
    // id/profile_choose, forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
