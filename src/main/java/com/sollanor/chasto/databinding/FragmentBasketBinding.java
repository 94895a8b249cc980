/*
 * Holds typed references to the views of the fragment_basket layout: a search button, an
 * empty-state LinearLayout, a progress bar, a RecyclerView, and a nested
 * ElementTitleViewBasketBinding for the ic_title include. inflate builds the tree and delegates to
 * bind. bind looks up every child by id before it constructs the holder, and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentBasketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnToSearch;

  @NonNull
  public final ElementTitleViewBasketBinding icTitle;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBasket;

  private FragmentBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnToSearch, @NonNull ElementTitleViewBasketBinding icTitle,
      @NonNull LinearLayout llEmpty, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvBasket) {
    this.rootView = rootView;
    this.btnToSearch = btnToSearch;
    this.icTitle = icTitle;
    this.llEmpty = llEmpty;
    this.progressBar = progressBar;
    this.rvBasket = rvBasket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root and not parent; attaching
    // happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasketBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break out of this block leaves id pointing at the
    // missing view.
    missingId: {
      id = R.id.btn_to_search;
      AppCompatButton btnToSearch = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToSearch == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The include is found as a plain View and wrapped by its own binding. That bind does its
      // own child lookups, and an exception from it passes straight out instead of reaching the
      // message below.
      ElementTitleViewBasketBinding binding_icTitle = ElementTitleViewBasketBinding.bind(icTitle);

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_basket;
      RecyclerView rvBasket = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBasket == null) {
        break missingId;
      }

      // Reached only if all five lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentBasketBinding((ConstraintLayout) rootView, btnToSearch, binding_icTitle,
          llEmpty, progressBar, rvBasket);
    }
    // Example: if both btn_to_search and rv_basket are absent, the first check already breaks out,
    // so only btn_to_search is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
