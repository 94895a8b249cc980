/*
 * Typed access to the dialog_filter_range_price layout: a ConstraintLayout root, a confirm button,
 * min and max EditTexts with their LinearLayout containers, a RangeSlider and a title include.
 * bind searches the seven ids in declared order and binds the title include with
 * ElementTitleViewFilterBinding when found. It creates the instance only once every lookup returns
 * a view; otherwise it throws a NullPointerException naming the first missing id. The binding only
 * holds view references and keeps no price values of its own.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.RangeSlider;
import com.sollanor.chasto.R;

public final class DialogFilterRangePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmFacetFilter;

  @NonNull
  public final EditText etMaxPrice;

  @NonNull
  public final EditText etMinPrice;

  @NonNull
  public final ElementTitleViewFilterBinding icTitle;

  @NonNull
  public final LinearLayout llMaxPrice;

  @NonNull
  public final LinearLayout llMinPrice;

  /**
   * The view with id seekBar must be a RangeSlider. Otherwise the cast in bind throws
   * ClassCastException, not the NullPointerException used for missing views.
   */
  @NonNull
  public final RangeSlider seekBar;

  private DialogFilterRangePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmFacetFilter, @NonNull EditText etMaxPrice,
      @NonNull EditText etMinPrice, @NonNull ElementTitleViewFilterBinding icTitle,
      @NonNull LinearLayout llMaxPrice, @NonNull LinearLayout llMinPrice,
      @NonNull RangeSlider seekBar) {
    this.rootView = rootView;
    this.btnConfirmFacetFilter = btnConfirmFacetFilter;
    this.etMaxPrice = etMaxPrice;
    this.etMinPrice = etMinPrice;
    this.icTitle = icTitle;
    this.llMaxPrice = llMaxPrice;
    this.llMinPrice = llMinPrice;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterRangePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterRangePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the parent only lends layout params, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_filter_range_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterRangePriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnConfirmFacetFilter;
      AppCompatButton btnConfirmFacetFilter = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmFacetFilter == null) {
        break missingId;
      }

      // Max is looked up before min, following the declared field order, so when both are missing
      // the error names etMaxPrice.
      id = R.id.etMaxPrice;
      EditText etMaxPrice = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMaxPrice == null) {
        break missingId;
      }

      id = R.id.etMinPrice;
      EditText etMinPrice = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMinPrice == null) {
        break missingId;
      }

      id = R.id.icTitle;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The title include is validated by its own bind before llMaxPrice is searched.
      ElementTitleViewFilterBinding binding_icTitle = ElementTitleViewFilterBinding.bind(icTitle);

      id = R.id.llMaxPrice;
      LinearLayout llMaxPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMaxPrice == null) {
        break missingId;
      }

      id = R.id.llMinPrice;
      LinearLayout llMinPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMinPrice == null) {
        break missingId;
      }

      id = R.id.seekBar;
      RangeSlider seekBar = (RangeSlider) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The two EditText arguments, and likewise the two LinearLayout arguments, share a type. Max
      // and min must stay in constructor order, or the fields would be silently swapped.
      return new DialogFilterRangePriceBinding((ConstraintLayout) rootView, btnConfirmFacetFilter,
          etMaxPrice, etMinPrice, binding_icTitle, llMaxPrice, llMinPrice, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
