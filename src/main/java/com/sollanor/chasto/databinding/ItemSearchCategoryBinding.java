/*
 * Binds a search category row: a title container that is the root itself, a right-hand icon, an
 * included line, the category name and a product count. inflate builds
 * R.layout.item_search_category and passes it to bind. bind confirms the four children in order,
 * wraps line in a LineElementBinding, and constructs the binding; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to it, so clTitle and getRoot are
   * interchangeable.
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

  private ItemSearchCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivRight, @NonNull LineElementBinding line,
      @NonNull TextView tvCategory, @NonNull TextView tvProductCount) {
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
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller receives a detached
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigned before id is set and without any lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view error.
      ConstraintLayout clTitle = (ConstraintLayout) rootView;

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Wrapped only after line is known to exist, so LineElementBinding.bind never sees null.
      LineElementBinding binding_line = LineElementBinding.bind(line);

      id = R.id.tv_category;
      TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_product_count;
      TextView tvProductCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductCount == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as clTitle, so both constructor
      // arguments share one view.
      return new ItemSearchCategoryBinding((ConstraintLayout) rootView, clTitle, ivRight,
          binding_line, tvCategory, tvProductCount);
    }
    // id names the lookup that broke out, for example tv_product_count. Its resource name goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
