/*
 * Gives typed access to the dialog_create_delivery layout: a LinearLayout root, a create button, a
 * NestedScrollView and six included layouts, four of which share ElementDeliveryItemBinding. bind
 * resolves the seven ids in declared order and wraps each include in its binding right after
 * finding it. It builds the instance only when every lookup succeeds; the first null result stops
 * the walk and throws a NullPointerException naming that id. The two inflate methods only create
 * the view tree and hand it to bind.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class DialogCreateDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateDelivery;

  /**
   * The four delivery item fields are separate instances of the same binding type, distinguished
   * only by the include id each was found under.
   */
  @NonNull
  public final ElementDeliveryItemBinding icAgency;

  @NonNull
  public final ElementDeliveryItemBinding icCity;

  @NonNull
  public final ElementDeliveryItemBinding icContact;

  @NonNull
  public final ElementDeliveryItemBinding icDepartment;

  /**
   * Unlike the four delivery items, this include is bound as an input field, so its layout must
   * have the views that ElementInputFieldBinding expects.
   */
  @NonNull
  public final ElementInputFieldBinding icNickname;

  @NonNull
  public final ElementTitleViewWithCountNewBinding icTitle;

  @NonNull
  public final NestedScrollView nsMain;

  private DialogCreateDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCreateDelivery,
      @NonNull ElementDeliveryItemBinding icAgency, @NonNull ElementDeliveryItemBinding icCity,
      @NonNull ElementDeliveryItemBinding icContact,
      @NonNull ElementDeliveryItemBinding icDepartment,
      @NonNull ElementInputFieldBinding icNickname,
      @NonNull ElementTitleViewWithCountNewBinding icTitle, @NonNull NestedScrollView nsMain) {
    this.rootView = rootView;
    this.btnCreateDelivery = btnCreateDelivery;
    this.icAgency = icAgency;
    this.icCity = icCity;
    this.icContact = icContact;
    this.icDepartment = icDepartment;
    this.icNickname = icNickname;
    this.icTitle = icTitle;
    this.nsMain = nsMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params; attaching happens manually below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_create_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnCreateDelivery;
      AppCompatButton btnCreateDelivery = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateDelivery == null) {
        break missingId;
      }

      // The field icAgency is filled from R.id.ic_agency. Field and id are linked only by this
      // lookup, so renaming the id in the layout means changing it here as well.
      id = R.id.ic_agency;
      View icAgency = ViewBindings.findChildViewById(rootView, id);
      if (icAgency == null) {
        break missingId;
      }
      // Binding the include here checks its inner views before ic_city is searched. A broken
      // include therefore stops bind even if later ids are also missing.
      ElementDeliveryItemBinding binding_icAgency = ElementDeliveryItemBinding.bind(icAgency);

      id = R.id.ic_city;
      View icCity = ViewBindings.findChildViewById(rootView, id);
      if (icCity == null) {
        break missingId;
      }
      ElementDeliveryItemBinding binding_icCity = ElementDeliveryItemBinding.bind(icCity);

      id = R.id.ic_contact;
      View icContact = ViewBindings.findChildViewById(rootView, id);
      if (icContact == null) {
        break missingId;
      }
      ElementDeliveryItemBinding binding_icContact = ElementDeliveryItemBinding.bind(icContact);

      id = R.id.ic_department;
      View icDepartment = ViewBindings.findChildViewById(rootView, id);
      if (icDepartment == null) {
        break missingId;
      }
      ElementDeliveryItemBinding binding_icDepartment = ElementDeliveryItemBinding.bind(icDepartment);

      id = R.id.ic_nickname;
      View icNickname = ViewBindings.findChildViewById(rootView, id);
      if (icNickname == null) {
        break missingId;
      }
      ElementInputFieldBinding binding_icNickname = ElementInputFieldBinding.bind(icNickname);

      id = R.id.icTitle;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewWithCountNewBinding binding_icTitle = ElementTitleViewWithCountNewBinding.bind(icTitle);

      id = R.id.nsMain;
      // nsMain is searched last, so a missing nsMain is reported only after every include above
      // has bound successfully.
      NestedScrollView nsMain = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsMain == null) {
        break missingId;
      }

      // The four ElementDeliveryItemBinding arguments share a type. Swapping any two would still
      // compile but silently mix up agency, city, contact and department, so they must follow the
      // constructor order.
      return new DialogCreateDeliveryBinding((LinearLayout) rootView, btnCreateDelivery,
          binding_icAgency, binding_icCity, binding_icContact, binding_icDepartment,
          binding_icNickname, binding_icTitle, nsMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
