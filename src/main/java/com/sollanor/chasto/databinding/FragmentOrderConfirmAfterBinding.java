/*
 * Holds typed references to the views of the fragment_order_confirm_after layout, whose root is a
 * NestedScrollView. Both inflate overloads build the view tree and pass its root to bind; callers
 * that already have the inflated root can call bind directly. bind looks up each required child by
 * id and builds the instance only if all of them are present. After that the fields never change,
 * and getRoot returns the same root view each time.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentOrderConfirmAfterBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnSearch;

  /**
   * This is the same object as rootView, because bind takes it from the root by a cast and not
   * from a child lookup.
   */
  @NonNull
  public final NestedScrollView clMainOrder;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RecyclerView rvOrders;

  @NonNull
  public final TextView tvDescriptionView;

  @NonNull
  public final TextView tvFirstTitle;

  /**
   * The constructor is private, so instances come only from bind, and bind has already checked
   * that every view argument was found.
   */
  private FragmentOrderConfirmAfterBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnSearch, @NonNull NestedScrollView clMainOrder,
      @NonNull ImageView ivBackground, @NonNull RecyclerView rvOrders,
      @NonNull TextView tvDescriptionView, @NonNull TextView tvFirstTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.clMainOrder = clMainOrder;
    this.ivBackground = ivBackground;
    this.rvOrders = rvOrders;
    this.tvDescriptionView = tvDescriptionView;
    this.tvFirstTitle = tvFirstTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderConfirmAfterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to read layout params against, so the
    // root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderConfirmAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added by hand afterwards. When
    // attachToParent is true, parent must be non-null because it is dereferenced here.
    View root = inflater.inflate(R.layout.fragment_order_confirm_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderConfirmAfterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below, and id
    // still holds the id that was not found.
    missingId: {
      id = R.id.btnSearch;
      AppCompatButton btnSearch = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view is taken by casting
      // it. A root that is not a NestedScrollView fails here with a ClassCastException.
      NestedScrollView clMainOrder = (NestedScrollView) rootView;

      id = R.id.ivBackground;
      ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rvOrders;
      RecyclerView rvOrders = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOrders == null) {
        break missingId;
      }

      id = R.id.tvDescriptionView;
      TextView tvDescriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionView == null) {
        break missingId;
      }

      id = R.id.tvFirstTitle;
      TextView tvFirstTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      return new FragmentOrderConfirmAfterBinding((NestedScrollView) rootView, btnSearch,
          clMainOrder, ivBackground, rvOrders, tvDescriptionView, tvFirstTitle);
    }
    // getResourceName turns the int id back into its package:type/name form, so the exception
    // message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
