/*
 * Inflates the fragment_favorite_products layout and exposes its ConstraintLayout root, two
 * buttons, a LinearLayout, a progress bar, a RecyclerView and an included title layout held
 * through its own binding. Control runs from either inflate overload into bind, which resolves the
 * six children in a fixed order. It then either returns a holder whose fields never change
 * afterwards or throws for the first absent id. The held views are shared with whoever owns the
 * binding, and nothing here changes their state.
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

public final class FragmentFavoriteProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmOrder;

  @NonNull
  public final AppCompatButton btnToSearch;

  @NonNull
  public final ElementTitleViewWithCountNewNewBinding icTitle;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFavoriteProducts;

  private FragmentFavoriteProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmOrder, @NonNull AppCompatButton btnToSearch,
      @NonNull ElementTitleViewWithCountNewNewBinding icTitle, @NonNull LinearLayout llEmpty,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvFavoriteProducts) {
    this.rootView = rootView;
    this.btnConfirmOrder = btnConfirmOrder;
    this.btnToSearch = btnToSearch;
    this.icTitle = icTitle;
    this.llEmpty = llEmpty;
    this.progressBar = progressBar;
    this.rvFavoriteProducts = rvFavoriteProducts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the layout_ attributes
   * on the root element are not applied, and the result is returned unattached.
   */
  @NonNull
  public static FragmentFavoriteProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorite_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteProductsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_confirm_order;
      AppCompatButton btnConfirmOrder = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmOrder == null) {
        break missingId;
      }

      id = R.id.btn_to_search;
      AppCompatButton btnToSearch = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToSearch == null) {
        break missingId;
      }

      // The title is an included layout, so it is found as a plain View and handed to its
      // binding's bind. That call can throw for a view missing inside the include even though this
      // id was found.
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewWithCountNewNewBinding binding_icTitle = ElementTitleViewWithCountNewNewBinding.bind(icTitle);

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

      id = R.id.rv_favorite_products;
      RecyclerView rvFavoriteProducts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFavoriteProducts == null) {
        break missingId;
      }

      return new FragmentFavoriteProductsBinding((ConstraintLayout) rootView, btnConfirmOrder,
          btnToSearch, binding_icTitle, llEmpty, progressBar, rvFavoriteProducts);
    }
    // getResourceName turns the int id into a package:type/entry name. For example, if every view
    // up to progress_bar resolves but rv_favorite_products does not, id still holds the
    // RecyclerView's id and the message names rv_favorite_products.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
