/*
 * Binds the dialog_menu layout: a ConstraintLayout root, a title include wrapped in
 * ElementTitleViewNewBinding, a NestedScrollView and a RecyclerView. bind looks the three ids up
 * in order, binds the include as soon as it is found, and throws a NullPointerException naming the
 * first id it cannot find. inflate just builds the tree and calls bind.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class DialogMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementTitleViewNewBinding icTitle;

  @NonNull
  public final NestedScrollView nestedRvMenu;

  @NonNull
  public final RecyclerView rvMenuTop;

  private DialogMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementTitleViewNewBinding icTitle, @NonNull NestedScrollView nestedRvMenu,
      @NonNull RecyclerView rvMenuTop) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.nestedRvMenu = nestedRvMenu;
    this.rvMenuTop = rvMenuTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; it is attached below only on request, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.icTitle;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The nested bind validates the title include's own views before nestedRvMenu is searched,
      // so an error inside the include is raised first.
      ElementTitleViewNewBinding binding_icTitle = ElementTitleViewNewBinding.bind(icTitle);

      id = R.id.nestedRvMenu;
      NestedScrollView nestedRvMenu = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedRvMenu == null) {
        break missingId;
      }

      id = R.id.rvMenuTop;
      RecyclerView rvMenuTop = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMenuTop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new DialogMenuBinding((ConstraintLayout) rootView, binding_icTitle, nestedRvMenu,
          rvMenuTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
