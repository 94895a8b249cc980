/*
 * Inflates the fragment_help_desk layout, whose root is a LinearLayout, and holds typed references
 * to two image views, two nested LinearLayouts, three text views and an included title layout
 * bound through its own binding class. Both inflate overloads end in bind, which checks eight ids
 * in order and stops at the first absent one. The finished holder is immutable: its views are set
 * once in the private constructor and exposed as public final fields.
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
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentHelpDeskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ElementTitleViewNewBinding icTitle;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTelegram;

  @NonNull
  public final LinearLayout llViber;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTelegram;

  @NonNull
  public final TextView tvViber;

  /**
   * Takes the already-resolved views in the same order that bind looked them up. There is no
   * validation here because bind has already rejected any null.
   */
  private FragmentHelpDeskBinding(@NonNull LinearLayout rootView,
      @NonNull ElementTitleViewNewBinding icTitle, @NonNull ImageView ivChoose,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llTelegram, @NonNull LinearLayout llViber,
      @NonNull TextView tvDescription, @NonNull TextView tvTelegram, @NonNull TextView tvViber) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.ivChoose = ivChoose;
    this.ivIcon = ivIcon;
    this.llTelegram = llTelegram;
    this.llViber = llViber;
    this.tvDescription = tvDescription;
    this.tvTelegram = tvTelegram;
    this.tvViber = tvViber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_help_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpDeskBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewNewBinding binding_icTitle = ElementTitleViewNewBinding.bind(icTitle);

      id = R.id.iv_choose;
      // The cast assumes the layout declares this id on an ImageView or a subclass. A different
      // widget under the same id makes bind fail with ClassCastException rather than with the
      // missing-view NullPointerException.
      ImageView ivChoose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_telegram;
      LinearLayout llTelegram = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTelegram == null) {
        break missingId;
      }

      id = R.id.ll_viber;
      LinearLayout llViber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llViber == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_telegram;
      TextView tvTelegram = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTelegram == null) {
        break missingId;
      }

      id = R.id.tv_viber;
      TextView tvViber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvViber == null) {
        break missingId;
      }

      // The root cast matches getRoot's LinearLayout return type. Passing a view of another class
      // to bind fails here, and only after all eight lookups have succeeded.
      return new FragmentHelpDeskBinding((LinearLayout) rootView, binding_icTitle, ivChoose, ivIcon,
          llTelegram, llViber, tvDescription, tvTelegram, tvViber);
    }
    // Reaching this line means one lookup returned null, so id holds that view's id. For example,
    // if ll_viber is missing, tv_description and the later ids are never looked up, and the
    // message names ll_viber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
