/*
 * Holds typed references to the views of the fragment_delivery_city_department layout: nested
 * bindings for the ic_search and ic_title includes, two LinearLayouts, two ConstraintLayouts, a
 * progress bar and a RecyclerView. Unlike the sibling bindings, the root here is a LinearLayout,
 * and getRoot returns it with that type. inflate builds the tree and passes its root to bind. bind
 * looks up all eight children in order and either builds the holder or throws NullPointerException
 * naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentDeliveryCityDepartmentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so the layout's top element must be a LinearLayout for the cast in bind
   * to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding whose views are reached through it; its getRoot gives the include root found
   * under ic_search.
   */
  @NonNull
  public final ItemSearchBinding icSearch;

  @NonNull
  public final ElementTitleViewWithCountNewBinding icTitle;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ConstraintLayout llFacets;

  @NonNull
  public final ConstraintLayout llSearchFilter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCity;

  private FragmentDeliveryCityDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull ItemSearchBinding icSearch, @NonNull ElementTitleViewWithCountNewBinding icTitle,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout llEmpty,
      @NonNull ConstraintLayout llFacets, @NonNull ConstraintLayout llSearchFilter,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCity) {
    this.rootView = rootView;
    this.icSearch = icSearch;
    this.icTitle = icTitle;
    this.linearLayout6 = linearLayout6;
    this.llEmpty = llEmpty;
    this.llFacets = llFacets;
    this.llSearchFilter = llSearchFilter;
    this.progressBar = progressBar;
    this.rvCity = rvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryCityDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryCityDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind, not parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_delivery_city_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryCityDepartmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before looking it up, so a break out of this labeled block leaves id
    // naming the first absent view.
    missingId: {
      id = R.id.ic_search;
      View icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }
      // ItemSearchBinding.bind checks the include's own children, and a missing one throws from
      // that call, not from the message at the end of this method.
      ItemSearchBinding binding_icSearch = ItemSearchBinding.bind(icSearch);

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // ic_title is bound only after ic_search succeeds, so if both includes are absent, only
      // ic_search is reported.
      ElementTitleViewWithCountNewBinding binding_icTitle = ElementTitleViewWithCountNewBinding.bind(icTitle);

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_facets;
      // The view with id ll_facets is cast to ConstraintLayout, so it must be a ConstraintLayout
      // in the layout, or the cast throws ClassCastException.
      ConstraintLayout llFacets = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFacets == null) {
        break missingId;
      }

      id = R.id.ll_search_filter;
      ConstraintLayout llSearchFilter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearchFilter == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_city;
      RecyclerView rvCity = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCity == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The root is cast to LinearLayout here, matching
      // the rootView field type.
      return new FragmentDeliveryCityDepartmentBinding((LinearLayout) rootView, binding_icSearch,
          binding_icTitle, linearLayout6, llEmpty, llFacets, llSearchFilter, progressBar, rvCity);
    }
    // Example: if ll_empty is absent, id still holds R.id.ll_empty, and the message ends with its
    // package:id/ll_empty name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
