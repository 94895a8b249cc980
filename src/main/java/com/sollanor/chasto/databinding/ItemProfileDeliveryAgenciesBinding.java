/*
 * Binds a delivery agency row: an inner ConstraintLayout container, the agency icon, a name block,
 * the agency title and the delivery cost text. inflate builds
 * R.layout.item_profile_delivery_agencies and passes it to bind. bind looks up the five children
 * in order and throws a NullPointerException with the resource name of the first one absent.
 * Unlike some sibling bindings, the container clItemAgency is looked up under the root rather than
 * being the root, so getRoot and clItemAgency are obtained separately.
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

public final class ItemProfileDeliveryAgenciesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id cl_item_agency beneath the root, not taken from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clItemAgency;

  @NonNull
  public final ImageView ivIconAgency;

  /**
   * Holds a ConstraintLayout even though the name starts with ll. bind casts to that class, so
   * changing the layout element's type also means changing this field and the cast.
   */
  @NonNull
  public final ConstraintLayout llAgencyName;

  @NonNull
  public final TextView tvAgencyTitle;

  @NonNull
  public final TextView tvCostDelivery;

  private ItemProfileDeliveryAgenciesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemAgency, @NonNull ImageView ivIconAgency,
      @NonNull ConstraintLayout llAgencyName, @NonNull TextView tvAgencyTitle,
      @NonNull TextView tvCostDelivery) {
    this.rootView = rootView;
    this.clItemAgency = clItemAgency;
    this.ivIconAgency = ivIconAgency;
    this.llAgencyName = llAgencyName;
    this.tvAgencyTitle = tvAgencyTitle;
    this.tvCostDelivery = tvCostDelivery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDeliveryAgenciesBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a view with no parent; the caller decides where and how to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDeliveryAgenciesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, parent.addView runs, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_profile_delivery_agencies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileDeliveryAgenciesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_item_agency;
      // This is the first check, so a layout without cl_item_agency reports that id even if later
      // children are also absent.
      ConstraintLayout clItemAgency = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clItemAgency == null) {
        break missingId;
      }

      id = R.id.iv_icon_agency;
      ImageView ivIconAgency = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconAgency == null) {
        break missingId;
      }

      id = R.id.ll_agency_name;
      ConstraintLayout llAgencyName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgencyName == null) {
        break missingId;
      }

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

      // The root cast happens last. A non-ConstraintLayout root passes every child check and then
      // throws ClassCastException.
      return new ItemProfileDeliveryAgenciesBinding((ConstraintLayout) rootView, clItemAgency,
          ivIconAgency, llAgencyName, tvAgencyTitle, tvCostDelivery);
    }
    // Only a break reaches here, with id naming the missing view. getResourceName converts it to a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
