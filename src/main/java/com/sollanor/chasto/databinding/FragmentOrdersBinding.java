/*
 * Binds the fragment_orders layout, which has a ConstraintLayout root. Two of its children are
 * included layouts, the menu and the title, and each is wrapped in its own binding class. The
 * others are a progress bar, an orders list and an empty-state text. inflate creates the tree and
 * hands it to bind. bind resolves the children in field order and stops at the first missing one,
 * throwing a NullPointerException that names it.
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

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a binding object, not a View. The menu's views are reached through its
   * fields, and its root through its getRoot.
   */
  @NonNull
  public final ViewBottomMenuBinding icMenu;

  @NonNull
  public final ElementTitleViewNewBinding icTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView tvNoActiveOrders;

  private FragmentOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewBottomMenuBinding icMenu, @NonNull ElementTitleViewNewBinding icTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvOrders,
      @NonNull TextView tvNoActiveOrders) {
    this.rootView = rootView;
    this.icMenu = icMenu;
    this.icTitle = icTitle;
    this.progressBar = progressBar;
    this.rvOrders = rvOrders;
    this.tvNoActiveOrders = tvNoActiveOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. Adding the view after inflation means
    // bind receives the same root whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Any lookup that finds nothing breaks to the throw after this block, carrying the failing id.
    missingId: {
      id = R.id.ic_menu;
      View icMenu = ViewBindings.findChildViewById(rootView, id);
      if (icMenu == null) {
        break missingId;
      }
      // The include is bound as soon as it is found. A view missing inside the menu layout is
      // therefore reported by ViewBottomMenuBinding.bind before the remaining ids here are
      // checked.
      ViewBottomMenuBinding binding_icMenu = ViewBottomMenuBinding.bind(icMenu);

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewNewBinding binding_icTitle = ElementTitleViewNewBinding.bind(icTitle);

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.tvNoActiveOrders;
      TextView tvNoActiveOrders = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoActiveOrders == null) {
        break missingId;
      }

      // The cast requires fragment_orders to have a ConstraintLayout as its top element, otherwise
      // a ClassCastException is thrown after every child was found.
      return new FragmentOrdersBinding((ConstraintLayout) rootView, binding_icMenu, binding_icTitle,
          progressBar, rvOrders, tvNoActiveOrders);
    }
    // The missing id is turned back into its resource name so that the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
