/*
 * Binds a product info row made of the root ConstraintLayout, a clear ImageButton and an info
 * TextView. inflate builds R.layout.item_product_info and delegates to bind. bind requires both
 * children and otherwise throws a NullPointerException naming the first id it cannot find.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemProductInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up: bind stores the root view itself here, so clInfo and getRoot return the same
   * layout.
   */
  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ImageButton ivClear;

  @NonNull
  public final TextView tvProductInfo;

  private ItemProductInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInfo, @NonNull ImageButton ivClear,
      @NonNull TextView tvProductInfo) {
    this.rootView = rootView;
    this.clInfo = clInfo;
    this.ivClear = ivClear;
    this.tvProductInfo = tvProductInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only on request, keeps a single attach
    // path. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      ConstraintLayout clInfo = (ConstraintLayout) rootView;

      id = R.id.iv_clear;
      // If iv_clear exists but is not an ImageButton, this cast throws ClassCastException and
      // tv_product_info is never checked.
      ImageButton ivClear = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_product_info;
      TextView tvProductInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductInfo == null) {
        break missingId;
      }

      return new ItemProductInfoBinding((ConstraintLayout) rootView, clInfo, ivClear,
          tvProductInfo);
    }
    // getResourceName yields the full resource name of the failing id, for example one ending in
    // id/tv_product_info, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
