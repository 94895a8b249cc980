/*
 * Holds direct references to the views of the item_search_subcategory layout, so callers can reach
 * them without searching the tree again. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by id, wraps the line child in its own
 * LineElementBinding, and builds the instance. bind can also be called on a view that already
 * exists. All fields are final and are set once by the private constructor.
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

public final class ItemSearchSubcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivRight;

  /**
   * A nested binding whose root is the child with id line. Its own views are reached through it.
   */
  @NonNull
  public final LineElementBinding line;

  @NonNull
  public final TextView tvCategory;

  private ItemSearchSubcategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivRight,
      @NonNull LineElementBinding line, @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivRight = ivRight;
    this.line = line;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static ItemSearchSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here even though attaching waits until later, so the inflater can build
    // the root's layout params from it. If attachToParent is true and parent is null, the addView
    // call fails.
    View root = inflater.inflate(R.layout.item_search_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSubcategoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root doubles as clTitle, so both fields hold the same ConstraintLayout. A root of any
      // other type throws ClassCastException here.
      ConstraintLayout clTitle = (ConstraintLayout) rootView;

      id = R.id.ivRight;
      ImageView ivRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // LineElementBinding.bind casts this child to LinearLayout, so the line view must be one.
      LineElementBinding binding_line = LineElementBinding.bind(line);

      id = R.id.tvCategory;
      TextView tvCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      return new ItemSearchSubcategoryBinding((ConstraintLayout) rootView, clTitle, ivRight,
          binding_line, tvCategory);
    }
    // id still holds the first lookup that failed. If ivRight is present but line is missing, the
    // message ends with the full resource name, such as com.sollanor.chasto:id/line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
