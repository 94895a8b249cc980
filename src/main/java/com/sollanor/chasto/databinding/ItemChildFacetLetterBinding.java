/*
 * Binds the item_child_facet_letter layout, a ConstraintLayout root holding one TextView, so
 * callers get tvLetter without a lookup.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sollanor.chasto.R;

/**
 * One child field besides the root, both set once through bind.
 */
public final class ItemChildFacetLetterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLetter;

  private ItemChildFacetLetterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvLetter) {
    this.rootView = rootView;
    this.tvLetter = tvLetter;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemChildFacetLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildFacetLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; attaching only happens below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_child_facet_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildFacetLetterBinding bind(@NonNull View rootView) {
    // The lookup leaves the block with the id of the view when it is missing.
    int id;
    missingId: {
      id = R.id.tvLetter;
      TextView tvLetter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      // Reached only when tvLetter was found; the root is cast to ConstraintLayout here, which
      // throws ClassCastException for another root type.
      return new ItemChildFacetLetterBinding((ConstraintLayout) rootView, tvLetter);
    }
    // The only id that can reach here is R.id.tvLetter, reported by its package-qualified resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
