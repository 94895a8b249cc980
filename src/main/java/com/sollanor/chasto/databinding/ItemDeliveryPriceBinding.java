/*
 * Binds the item_delivery_price layout, a LinearLayout root with four TextViews: tvAgency,
 * tvPaymentType, tvPrice and tvTitle. Either inflate overload ends in bind. bind looks the four
 * ids up in that order and either constructs the binding or throws naming the first id that
 * returned null.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemDeliveryPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgency;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private ItemDeliveryPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgency,
      @NonNull TextView tvPaymentType, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAgency = tvAgency;
    this.tvPaymentType = tvPaymentType;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the view is attached afterwards when requested,
    // so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_delivery_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryPriceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // All four lookups must succeed to reach the return. For instance, a layout without tvPrice
    // leaves id at R.id.tvPrice, skips the tvTitle lookup and ends in the throw.
    missingId: {
      id = R.id.tvAgency;
      TextView tvAgency = ViewBindings.findChildViewById(rootView, id);
      if (tvAgency == null) {
        break missingId;
      }

      id = R.id.tvPaymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDeliveryPriceBinding((LinearLayout) rootView, tvAgency, tvPaymentType, tvPrice,
          tvTitle);
    }
    // The message uses the resource name of id rather than the raw integer, so it identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
