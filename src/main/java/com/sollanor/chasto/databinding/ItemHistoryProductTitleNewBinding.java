/*
 * Binds the item_history_product_title_new layout, a LinearLayout root with a single TextView
 * tvTitle; inflate builds the view and bind checks that tvTitle exists.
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

public final class ItemHistoryProductTitleNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemHistoryProductTitleNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryProductTitleNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryProductTitleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; with attachToParent true it must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_history_product_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryProductTitleNewBinding bind(@NonNull View rootView) {
    int id;
    // With only one view there is no labeled block: id is assigned inside the call so the same
    // value is available for the error message when the lookup returns null.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tvTitle);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the root to be a LinearLayout; the cast throws ClassCastException otherwise.
    return new ItemHistoryProductTitleNewBinding((LinearLayout) rootView, tvTitle);
  }
}
