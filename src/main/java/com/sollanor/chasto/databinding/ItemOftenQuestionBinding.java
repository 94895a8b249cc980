/*
 * Binds the item_often_question layout to typed fields, with its root ConstraintLayout also
 * exposed as clDialog. inflate builds the tree and calls bind, which finds ivMore, lineElement,
 * tvDescription and tvTitle under the root in that order and wraps lineElement in
 * LineElementBinding. bind throws a NullPointerException naming the first id it cannot find.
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

import com.sollanor.chasto.R;

public final class ItemOftenQuestionBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child;
   * clDialog and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout clDialog;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LineElementBinding lineElement;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemOftenQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDialog, @NonNull ImageView ivMore,
      @NonNull LineElementBinding lineElement, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.ivMore = ivMore;
    this.lineElement = lineElement;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOftenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent goes to the inflater only for layout params, and the view is attached by hand, since
   * inflate with attachToRoot true would return parent instead of this item's root. parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static ItemOftenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_often_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOftenQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // No lookup comes before this cast, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child is checked.
    missingId: {
      ConstraintLayout clDialog = (ConstraintLayout) rootView;

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.lineElement;
      View lineElement = ViewBindings.findChildViewById(rootView, id);
      if (lineElement == null) {
        break missingId;
      }
      LineElementBinding binding_lineElement = LineElementBinding.bind(lineElement);

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemOftenQuestionBinding((ConstraintLayout) rootView, clDialog, ivMore,
          binding_lineElement, tvDescription, tvTitle);
    }
    // id still holds the resource of the lookup that broke out; for example, it is R.id.tvTitle
    // when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
