/*
 * Gives typed access to the item_filter_range_price layout: a ConstraintLayout root with a
 * Material RangeSlider, two EditTexts with their LinearLayout containers, and two child views
 * wrapped in their own bindings. Those are a LineElementBinding for divider and an
 * ItemMainFilterBinding for the title. inflate creates the views and calls bind. bind resolves
 * each id in order and throws with the name of the first one missing, so a returned binding has
 * every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.RangeSlider;
import com.sollanor.chasto.R;

public final class ItemFilterRangePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineElementBinding divider;

  @NonNull
  public final EditText etMaxPrice;

  @NonNull
  public final EditText etMinPrice;

  /**
   * Found under the id ic_title, not icTitle, and wrapped through ItemMainFilterBinding.bind.
   */
  @NonNull
  public final ItemMainFilterBinding icTitle;

  @NonNull
  public final LinearLayout llMaxPrice;

  @NonNull
  public final LinearLayout llMinPrice;

  /**
   * Held as a RangeSlider, so the view with id seekBar must be that type or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RangeSlider seekBar;

  private ItemFilterRangePriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineElementBinding divider, @NonNull EditText etMaxPrice,
      @NonNull EditText etMinPrice, @NonNull ItemMainFilterBinding icTitle,
      @NonNull LinearLayout llMaxPrice, @NonNull LinearLayout llMinPrice,
      @NonNull RangeSlider seekBar) {
    this.rootView = rootView;
    this.divider = divider;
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
  public static ItemFilterRangePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterRangePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens below and dereferences
    // parent, so it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_range_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterRangePriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nested bindings are created as soon as their view is found, so divider's LineElementBinding
    // is built before etMaxPrice is even searched. If etMinPrice is missing, id is R.id.etMinPrice
    // and the title and slider lookups never run.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      LineElementBinding binding_divider = LineElementBinding.bind(divider);

      id = R.id.etMaxPrice;
      EditText etMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMaxPrice == null) {
        break missingId;
      }

      id = R.id.etMinPrice;
      EditText etMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMinPrice == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // ItemMainFilterBinding.bind receives the view found under ic_title and resolves that view's
      // own children.
      ItemMainFilterBinding binding_icTitle = ItemMainFilterBinding.bind(icTitle);

      id = R.id.llMaxPrice;
      LinearLayout llMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMaxPrice == null) {
        break missingId;
      }

      id = R.id.llMinPrice;
      LinearLayout llMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMinPrice == null) {
        break missingId;
      }

      id = R.id.seekBar;
      RangeSlider seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new ItemFilterRangePriceBinding((ConstraintLayout) rootView, binding_divider,
          etMaxPrice, etMinPrice, binding_icTitle, llMaxPrice, llMinPrice, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
