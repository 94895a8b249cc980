/*
 * Gives typed access to the views of the fragment_after_confirm_order_new layout: a button, a
 * background image, two text views and the ConstraintLayout root. Either inflate overload builds
 * the view tree and passes it to bind, which looks up each child by id and then builds the
 * immutable holder, or throws if a required child is absent. The clMainOrder field and the view
 * returned by getRoot are the same object.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentAfterConfirmOrderNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOrders;

  @NonNull
  public final ConstraintLayout clMainOrder;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvDescriptionView;

  @NonNull
  public final TextView tvFirstTitle;

  private FragmentAfterConfirmOrderNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOrders, @NonNull ConstraintLayout clMainOrder,
      @NonNull ImageView ivBackground, @NonNull TextView tvDescriptionView,
      @NonNull TextView tvFirstTitle) {
    this.rootView = rootView;
    this.btnOrders = btnOrders;
    this.clMainOrder = clMainOrder;
    this.ivBackground = ivBackground;
    this.tvDescriptionView = tvDescriptionView;
    this.tvFirstTitle = tvFirstTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAfterConfirmOrderNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAfterConfirmOrderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // needs; with true it would return parent. A parent, when given, still supplies layout params.
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_after_confirm_order_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAfterConfirmOrderNewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first absent view
    // in lookup order for the code after this block.
    missingId: {
      id = R.id.btn_orders;
      AppCompatButton btnOrders = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOrders == null) {
        break missingId;
      }

      // The root itself fills this field, so there is no lookup and id is unchanged; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clMainOrder = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_description_view;
      TextView tvDescriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionView == null) {
        break missingId;
      }

      id = R.id.tv_first_title;
      TextView tvFirstTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      return new FragmentAfterConfirmOrderNewBinding((ConstraintLayout) rootView, btnOrders,
          clMainOrder, ivBackground, tvDescriptionView, tvFirstTitle);
    }
    // Example: if only tv_first_title is absent, id still holds R.id.tv_first_title, and
    // getResourceName turns it into its package:id/tv_first_title form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
