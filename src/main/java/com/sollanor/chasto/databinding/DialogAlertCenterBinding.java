/*
 * Holds typed references to the views of the dialog_alert_center layout: two buttons, the
 * llUpdateLate container, a description and a title, under a LinearLayout root. An instance comes
 * from inflate, which inflates the layout and passes the root to bind, or from bind directly.
 * Every field is non-null once construction succeeds, because bind throws before the constructor
 * is reached if any view is absent.
 */
package com.sollanor.chasto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanor.chasto.R;

public final class DialogAlertCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final AppCompatButton btnUpdateLate;

  @NonNull
  public final LinearLayout llUpdateLate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogAlertCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUpdate, @NonNull AppCompatButton btnUpdateLate,
      @NonNull LinearLayout llUpdateLate, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.btnUpdateLate = btnUpdateLate;
    this.llUpdateLate = llUpdateLate;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached on the next line when
    // attachToParent is true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first absent view in the order
    // btnUpdate, btnUpdateLate, llUpdateLate, tvDescription, tvTitle; later views are not looked
    // up.
    missingId: {
      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btnUpdateLate;
      AppCompatButton btnUpdateLate = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLate == null) {
        break missingId;
      }

      id = R.id.llUpdateLate;
      LinearLayout llUpdateLate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUpdateLate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAlertCenterBinding((LinearLayout) rootView, btnUpdate, btnUpdateLate,
          llUpdateLate, tvDescription, tvTitle);
    }
    // getResourceName turns the id into its package:type/name form for the exception text, and
    // throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
