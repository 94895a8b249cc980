/*
 * Gives typed access to the fragment_personal_information layout, a ConstraintLayout root with a
 * confirm button, a profile image and three included layouts: a nickname input, a phone input and
 * a title. Each include is found by id and then bound through its own binding class, so a failure
 * can come from this class or from the nested one. inflate and bind follow the same path as the
 * other layout bindings. The finished instance only exposes the views; it keeps no other state.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentPersonalInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * This is the binding of an included input layout. Its inner views are checked by
   * ElementInputFieldBinding.bind during this class's bind.
   */
  @NonNull
  public final ElementInputFieldBinding icNickName;

  /**
   * The phone include uses a separate binding type from the nickname field, so the two expose
   * different inner views.
   */
  @NonNull
  public final ElementInputPhoneBinding icPhone;

  @NonNull
  public final ElementTitleViewNewBinding icTitle;

  @NonNull
  public final ImageView profileImage;

  private FragmentPersonalInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ElementInputFieldBinding icNickName,
      @NonNull ElementInputPhoneBinding icPhone, @NonNull ElementTitleViewNewBinding icTitle,
      @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.icNickName = icNickName;
    this.icPhone = icPhone;
    this.icTitle = icTitle;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false, because it is used unguarded below.
    View root = inflater.inflate(R.layout.fragment_personal_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The lookups run in a fixed order, and the first absent id ends the block and is the only one
    // reported.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ic_nickName;
      View icNickName = ViewBindings.findChildViewById(rootView, id);
      if (icNickName == null) {
        break missingId;
      }
      // The include's root View is passed to the nested bind. That call throws its own exception
      // if a view inside the include is missing.
      ElementInputFieldBinding binding_icNickName = ElementInputFieldBinding.bind(icNickName);

      id = R.id.ic_phone;
      View icPhone = ViewBindings.findChildViewById(rootView, id);
      if (icPhone == null) {
        break missingId;
      }
      ElementInputPhoneBinding binding_icPhone = ElementInputPhoneBinding.bind(icPhone);

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // ic_title is bound with ElementTitleViewNewBinding, the same type used for the title in
      // fragment_orders.
      ElementTitleViewNewBinding binding_icTitle = ElementTitleViewNewBinding.bind(icTitle);

      id = R.id.profile_image;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // rootView is cast here, so a root other than a ConstraintLayout fails even after every
      // child lookup has succeeded.
      return new FragmentPersonalInformationBinding((ConstraintLayout) rootView, btnConfirm,
          binding_icNickName, binding_icPhone, binding_icTitle, profileImage);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
