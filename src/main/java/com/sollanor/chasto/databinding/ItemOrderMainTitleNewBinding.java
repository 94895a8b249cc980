/*
 * Wraps the item_order_main_title_new layout: a LinearLayout root holding one TextView found under
 * id tvOrder. inflate builds the tree and calls bind, which throws a NullPointerException naming
 * tvOrder if it is absent. The returned object stores only these two references.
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

import com.sollanor.chasto.R;

public final class ItemOrderMainTitleNewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOrder;

  private ItemOrderMainTitleNewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.tvOrder = tvOrder;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMainTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout params and adds the view itself when asked, since attaching during
   * inflate would return parent instead of the item root. parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static ItemOrderMainTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_main_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMainTitleNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tvOrder;
      TextView tvOrder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      // The root is cast only after tvOrder was found, so a missing child is reported before a
      // wrong root type.
      return new ItemOrderMainTitleNewBinding((LinearLayout) rootView, tvOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
