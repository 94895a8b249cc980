/*
 * Inflates the fragment_history_product layout and holds its ConstraintLayout root, a progress
 * bar, a RecyclerView, a text view and two included layouts, each wrapped in its own binding
 * class. bind resolves the two includes first and then the three plain views. A failure inside
 * either include therefore surfaces before the plain views are checked. Callers use getRoot as the
 * content view and reach the views inside the includes through icMenu and icTitle.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentHistoryProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for an included layout rather than a raw view, and its own fields give access
   * to the views inside that include.
   */
  @NonNull
  public final ViewBottomMenuBinding icMenu;

  @NonNull
  public final ElementTitleViewWithCountNewBinding icTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHistoryProduct;

  @NonNull
  public final TextView tvHistoryEmpty;

  private FragmentHistoryProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewBottomMenuBinding icMenu, @NonNull ElementTitleViewWithCountNewBinding icTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvHistoryProduct,
      @NonNull TextView tvHistoryEmpty) {
    this.rootView = rootView;
    this.icMenu = icMenu;
    this.icTitle = icTitle;
    this.progressBar = progressBar;
    this.rvHistoryProduct = rvHistoryProduct;
    this.tvHistoryEmpty = tvHistoryEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated layout root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_history_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryProductBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ic_menu;
      View icMenu = ViewBindings.findChildViewById(rootView, id);
      if (icMenu == null) {
        break missingId;
      }
      // ViewBottomMenuBinding.bind runs against the include's own root. It may throw its own
      // NullPointerException for a view missing inside that include before ic_title is checked.
      ViewBottomMenuBinding binding_icMenu = ViewBottomMenuBinding.bind(icMenu);

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewWithCountNewBinding binding_icTitle = ElementTitleViewWithCountNewBinding.bind(icTitle);

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_history_product;
      RecyclerView rvHistoryProduct = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryProduct == null) {
        break missingId;
      }

      id = R.id.tv_history_empty;
      TextView tvHistoryEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryEmpty == null) {
        break missingId;
      }

      return new FragmentHistoryProductBinding((ConstraintLayout) rootView, binding_icMenu,
          binding_icTitle, progressBar, rvHistoryProduct, tvHistoryEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
