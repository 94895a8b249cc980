/*
 * Inflates the fragment_home layout and holds typed references to a button, two LinearLayouts and
 * two RecyclerViews, alongside the ConstraintLayout root. Unlike the other views, the root is not
 * searched for. bind casts the view it was given and stores that same object both as rootView and
 * as clMainView. Both inflate overloads route through bind, which throws for the first id it
 * cannot find among the children.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSearch;

  /**
   * Refers to the same object that getRoot returns, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout clMainView;

  @NonNull
  public final LinearLayout llOrders;

  @NonNull
  public final LinearLayout llOrdersMainView;

  @NonNull
  public final RecyclerView rvHistoryOrder;

  @NonNull
  public final RecyclerView rvOrders;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSearch, @NonNull ConstraintLayout clMainView,
      @NonNull LinearLayout llOrders, @NonNull LinearLayout llOrdersMainView,
      @NonNull RecyclerView rvHistoryOrder, @NonNull RecyclerView rvOrders) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.clMainView = clMainView;
    this.llOrders = llOrders;
    this.llOrdersMainView = llOrdersMainView;
    this.rvHistoryOrder = rvHistoryOrder;
    this.rvOrders = rvOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, the view is added with addView only after inflation, so a null
    // parent then fails. bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_search;
      AppCompatButton btnSearch = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The main view is the root itself.
      ConstraintLayout clMainView = (ConstraintLayout) rootView;

      id = R.id.ll_orders;
      LinearLayout llOrders = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOrders == null) {
        break missingId;
      }

      id = R.id.ll_orders_main_view;
      LinearLayout llOrdersMainView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOrdersMainView == null) {
        break missingId;
      }

      id = R.id.rv_history_order;
      RecyclerView rvHistoryOrder = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryOrder == null) {
        break missingId;
      }

      id = R.id.rv_orders;
      RecyclerView rvOrders = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      // clMainView is passed twice, once as the root and once as the field. findChildViewById
      // searches only below the root and could not return the root itself. The root cast earlier
      // also throws ClassCastException if the given view is not a ConstraintLayout, and it does so
      // before ll_orders is checked.
      return new FragmentHomeBinding(clMainView, btnSearch, clMainView, llOrders,
          llOrdersMainView, rvHistoryOrder, rvOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
