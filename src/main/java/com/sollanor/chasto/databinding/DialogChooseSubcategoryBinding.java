/*
 * Holds typed references into the dialog_choose_subcategory layout: a ConstraintLayout root, a
 * RecyclerView, two empty-state views and two included layouts, each wrapped in its own binding
 * class. bind checks the five ids in declared order and returns an instance only if every one is
 * found. Each include is bound through its own class's bind as soon as its view is found, so a
 * problem inside an include surfaces from that nested call before later ids here are checked. Both
 * inflate variants only create the view tree and then defer to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class DialogChooseSubcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included search layout, whose root is the view found under id icSearch.
   */
  @NonNull
  public final ItemSearchBinding icSearch;

  @NonNull
  public final ElementTitleViewWithCountNewBinding icTitle;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LinearLayout tvSearchEmpty;

  private DialogChooseSubcategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemSearchBinding icSearch, @NonNull ElementTitleViewWithCountNewBinding icTitle,
      @NonNull RecyclerView rvData, @NonNull TextView tvEmpty,
      @NonNull LinearLayout tvSearchEmpty) {
    this.rootView = rootView;
    this.icSearch = icSearch;
    this.icTitle = icTitle;
    this.rvData = rvData;
    this.tvEmpty = tvEmpty;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params without adding
    // the view. The view is added manually below only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_choose_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSubcategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.icSearch;
      View icSearch = ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }
      // The found include root is handed on, and its own required children are validated inside
      // ItemSearchBinding.bind, which can throw its own missing-view error.
      ItemSearchBinding binding_icSearch = ItemSearchBinding.bind(icSearch);

      id = R.id.icTitle;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewWithCountNewBinding binding_icTitle = ElementTitleViewWithCountNewBinding.bind(icTitle);

      id = R.id.rvData;
      RecyclerView rvData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSearchEmpty;
      LinearLayout tvSearchEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      return new DialogChooseSubcategoryBinding((ConstraintLayout) rootView, binding_icSearch,
          binding_icTitle, rvData, tvEmpty, tvSearchEmpty);
    }
    // getResourceName gives the full package:id/name form. If tvEmpty was the first lookup to
    // return null, the message ends with id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
