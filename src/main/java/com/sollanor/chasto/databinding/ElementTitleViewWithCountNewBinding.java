/*
 * Binds element_title_view_with_count_new, whose root is a ConstraintLayout that also serves as
 * the menu container, to typed fields for a back button, a nested line header and three TextViews.
 * The inflate overloads load the layout and pass its root to bind; bind casts the root, resolves
 * each child id in turn and builds the instance only when all are present, otherwise it throws
 * naming the missing id. FioFragmentBinding and FragmentAddProductToShoppingListBinding call this
 * bind on their included title views, so those included roots must be ConstraintLayouts as well.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ElementTitleViewWithCountNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LineElementBinding lineHeader;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind, after all lookups succeeded, can create an instance.
   */
  private ElementTitleViewWithCountNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenu, @NonNull ImageButton ibBack,
      @NonNull LineElementBinding lineHeader, @NonNull TextView tvCount, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.ibBack = ibBack;
    this.lineHeader = lineHeader;
    this.tvCount = tvCount;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTitleViewWithCountNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTitleViewWithCountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters here; a true attachToParent adds the root by
    // hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.element_title_view_with_count_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTitleViewWithCountNewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the block can report which id caused the break.
    int id;
    missingId: {
      // The root view itself is the menu layout
      ConstraintLayout clMenu = (ConstraintLayout) rootView;

      id = R.id.ibBack;
      ImageButton ibBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.lineHeader;
      View lineHeader = ViewBindings.findChildViewById(rootView, id);
      if (lineHeader == null) {
        break missingId;
      }
      LineElementBinding binding_lineHeader = LineElementBinding.bind(lineHeader);

      id = R.id.tvCount;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ElementTitleViewWithCountNewBinding((ConstraintLayout) rootView, clMenu, ibBack,
          binding_lineHeader, tvCount, tvRight, tvTitle);
    }
    // Example: with ibBack and lineHeader present but tvCount absent, the break leaves id as
    // R.id.tvCount and the NullPointerException message ends in id/tvCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
