/*
 * Binds the item_favorite_product layout, a ConstraintLayout root with an ImageView ivRight, two
 * TextViews and a child wrapped as a LineElementBinding. clTitle is not a separate child: bind
 * assigns the root itself to it, so clTitle and getRoot() are the same object. inflate builds the
 * tree and calls bind. bind resolves ivRight, line, tvCategory and tvProductCount in that order
 * and throws naming the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemFavoriteProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LineElementBinding line;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvProductCount;

  private ItemFavoriteProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivRight,
      @NonNull LineElementBinding line, @NonNull TextView tvCategory,
      @NonNull TextView tvProductCount) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivRight = ivRight;
    this.line = line;
    this.tvCategory = tvCategory;
    this.tvProductCount = tvProductCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before a missing child could be reported. id is still unassigned here,
      // which compiles because no break occurs before the first lookup assigns it.
      ConstraintLayout clTitle = (ConstraintLayout) rootView;

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // The child is wrapped by LineElementBinding.bind, whose own lookups run before tvCategory
      // is checked.
      LineElementBinding binding_line = LineElementBinding.bind(line);

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvProductCount;
      TextView tvProductCount = ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      return new ItemFavoriteProductBinding((ConstraintLayout) rootView, clTitle, ivRight,
          binding_line, tvCategory, tvProductCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
