/*
 * Binds the item_title_with_image layout, a LinearLayout root with an icon ImageView and two
 * TextViews. inflate builds the tree and hands it to bind. bind looks up ivIconTitle, tvClear and
 * tvTitle in that order and stops at the first one missing. When all three are present, it passes
 * them with the root to the private constructor.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemTitleWithImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconTitle;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvTitle;

  private ItemTitleWithImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIconTitle, @NonNull TextView tvClear, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIconTitle = ivIconTitle;
    this.tvClear = tvClear;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build layout params. It must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_title_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleWithImageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The icon is checked first. If the icon and both texts are all missing, only ivIconTitle is
      // reported.
      id = R.id.ivIconTitle;
      ImageView ivIconTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconTitle == null) {
        break missingId;
      }

      // id is updated before each search, so a failure here names tvClear, not the icon found
      // earlier.
      id = R.id.tvClear;
      TextView tvClear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after the lookups. Any other root type throws
      // ClassCastException even when all three children exist.
      return new ItemTitleWithImageBinding((LinearLayout) rootView, ivIconTitle, tvClear, tvTitle);
    }
    // Converts the failed id into its resource name, such as com.sollanor.chasto:id/tvTitle, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
