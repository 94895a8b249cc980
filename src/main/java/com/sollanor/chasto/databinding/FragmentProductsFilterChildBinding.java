/*
 * Maps the fragment_products_filter_child layout to typed fields: the root LinearLayout, eight
 * directly typed children, and nested bindings for the included title and search layouts. inflate
 * creates the tree, using the parent only for layout params, optionally attaches it, then hands it
 * to bind. bind resolves the ids in a fixed order and builds the object only after the last one,
 * searchView, is found. Any gap ends in a NullPointerException naming the missing id. The fields
 * are final and set once in the constructor, so an instance stays tied to the single tree it was
 * bound from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentProductsFilterChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmFacetFilter;

  /**
   * Nested binding; the title's child views are fields of ElementTitleViewFilterBinding, not of
   * this class.
   */
  @NonNull
  public final ElementTitleViewFilterBinding icTitle;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Held as a ConstraintLayout, so the view with id llFacets must be that type or bind fails on
   * the cast.
   */
  @NonNull
  public final ConstraintLayout llFacets;

  @NonNull
  public final ConstraintLayout llSearchFilter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvStringFacets;

  @NonNull
  public final NestedScrollView scrollView2;

  /**
   * Nested ItemSearchBinding for the included search layout; its own bind checks its parts while
   * this class binds.
   */
  @NonNull
  public final ItemSearchBinding searchView;

  private FragmentProductsFilterChildBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnConfirmFacetFilter,
      @NonNull ElementTitleViewFilterBinding icTitle, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout llEmpty, @NonNull ConstraintLayout llFacets,
      @NonNull ConstraintLayout llSearchFilter, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvStringFacets, @NonNull NestedScrollView scrollView2,
      @NonNull ItemSearchBinding searchView) {
    this.rootView = rootView;
    this.btnConfirmFacetFilter = btnConfirmFacetFilter;
    this.icTitle = icTitle;
    this.linearLayout6 = linearLayout6;
    this.llEmpty = llEmpty;
    this.llFacets = llFacets;
    this.llSearchFilter = llSearchFilter;
    this.progressBar = progressBar;
    this.rvStringFacets = rvStringFacets;
    this.scrollView2 = scrollView2;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsFilterChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied as layout params until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsFilterChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout params, and any
    // attachment is done by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_products_filter_child, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsFilterChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the lookup in progress. A break leaves the block with id still set, so the
      // message names the first missing view in this order.
      id = R.id.btnConfirmFacetFilter;
      AppCompatButton btnConfirmFacetFilter = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmFacetFilter == null) {
        break missingId;
      }

      id = R.id.ic_title;
      // Looked up as a plain View because it roots an included layout; the nested binding's bind
      // casts and checks its children.
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a missing view inside the title layout is reported
      // by that binding before any later id here is checked.
      ElementTitleViewFilterBinding binding_icTitle = ElementTitleViewFilterBinding.bind(icTitle);

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llFacets;
      ConstraintLayout llFacets = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFacets == null) {
        break missingId;
      }

      id = R.id.llSearchFilter;
      ConstraintLayout llSearchFilter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearchFilter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvStringFacets;
      RecyclerView rvStringFacets = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStringFacets == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      NestedScrollView scrollView2 = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.searchView;
      // The included search layout's root is found by id, then ItemSearchBinding.bind resolves its
      // inner views.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      ItemSearchBinding binding_searchView = ItemSearchBinding.bind(searchView);

      // Only reached after all ten lookups succeed; the root cast needs the layout's LinearLayout
      // root and throws ClassCastException otherwise.
      return new FragmentProductsFilterChildBinding((LinearLayout) rootView,
          btnConfirmFacetFilter, binding_icTitle, linearLayout6, llEmpty, llFacets, llSearchFilter,
          progressBar, rvStringFacets, scrollView2, binding_searchView);
    }
    // Converts the id left over from the failed lookup into its resource name so the exception
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
