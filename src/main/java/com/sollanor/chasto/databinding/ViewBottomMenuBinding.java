/*
 * Binds the view_bottom_menu layout, a LinearLayout root with nine required children. These are
 * two ConstraintLayout containers, three ImageButtons, two badge LinearLayouts and two count
 * TextViews. inflate builds the tree and hands it to bind. bind looks up each child by id in a
 * fixed order and stops at the first one missing. When all are found, it passes them with the root
 * to the private constructor. Callers then read the public final fields directly.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

/**
 * A binding exists only after all nine lookups succeed, so none of its view fields is ever null.
 */
public final class ViewBottomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBag;

  @NonNull
  public final ConstraintLayout clShoppingLists;

  @NonNull
  public final ImageButton ibBag;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final ImageButton ibShoppingLists;

  @NonNull
  public final LinearLayout llBadgeBag;

  @NonNull
  public final LinearLayout llBadgeShoppingLists;

  @NonNull
  public final TextView tvBadgeCount;

  @NonNull
  public final TextView tvShoppingListsCount;

  private ViewBottomMenuBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clBag,
      @NonNull ConstraintLayout clShoppingLists, @NonNull ImageButton ibBag,
      @NonNull ImageButton ibSearch, @NonNull ImageButton ibShoppingLists,
      @NonNull LinearLayout llBadgeBag, @NonNull LinearLayout llBadgeShoppingLists,
      @NonNull TextView tvBadgeCount, @NonNull TextView tvShoppingListsCount) {
    this.rootView = rootView;
    this.clBag = clBag;
    this.clShoppingLists = clShoppingLists;
    this.ibBag = ibBag;
    this.ibSearch = ibSearch;
    this.ibShoppingLists = ibShoppingLists;
    this.llBadgeBag = llBadgeBag;
    this.llBadgeShoppingLists = llBadgeShoppingLists;
    this.tvBadgeCount = tvBadgeCount;
    this.tvShoppingListsCount = tvShoppingListsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here. Attaching follows only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated and existing views go through the same bind checks.
    return bind(root);
  }

  @NonNull
  public static ViewBottomMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The nine lookups run in declaration order, and id is rewritten before each one. If, for
    // example, ibSearch and tvBadgeCount are both absent, only ibSearch is reported, because the
    // break happens before tvBadgeCount is searched.
    missingId: {
      id = R.id.clBag;
      // A child found under this id but of another type throws ClassCastException here, not the
      // missing-view error.
      ConstraintLayout clBag = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBag == null) {
        break missingId;
      }

      id = R.id.clShoppingLists;
      ConstraintLayout clShoppingLists =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clShoppingLists == null) {
        break missingId;
      }

      id = R.id.ibBag;
      ImageButton ibBag = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibBag == null) {
        break missingId;
      }

      id = R.id.ibSearch;
      ImageButton ibSearch = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.ibShoppingLists;
      ImageButton ibShoppingLists = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibShoppingLists == null) {
        break missingId;
      }

      id = R.id.llBadgeBag;
      LinearLayout llBadgeBag = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBadgeBag == null) {
        break missingId;
      }

      id = R.id.llBadgeShoppingLists;
      LinearLayout llBadgeShoppingLists =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBadgeShoppingLists == null) {
        break missingId;
      }

      id = R.id.tvBadgeCount;
      TextView tvBadgeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCount == null) {
        break missingId;
      }

      id = R.id.tvShoppingListsCount;
      TextView tvShoppingListsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShoppingListsCount == null) {
        break missingId;
      }

      // The root is cast after every lookup. A root that is not a LinearLayout fails with
      // ClassCastException only once all children have been found.
      return new ViewBottomMenuBinding((LinearLayout) rootView, clBag, clShoppingLists, ibBag,
          ibSearch, ibShoppingLists, llBadgeBag, llBadgeShoppingLists, tvBadgeCount,
          tvShoppingListsCount);
    }
    // Resolves the failed id to its package:type/entry name, such as
    // com.sollanor.chasto:id/tvBadgeCount, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
