/*
 * Gives typed access to the item_delivery_choose layout: a ConstraintLayout root holding an
 * ImageView ivImg, a TextView tvTitle and a child view wrapped as a LineElementBinding. inflate
 * builds the views and calls bind. bind resolves the three ids in the order ivImg, lineElement,
 * tvTitle and throws with the name of the first one missing.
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

public final class ItemDeliveryChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LineElementBinding lineElement;

  @NonNull
  public final TextView tvTitle;

  private ItemDeliveryChooseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull LineElementBinding lineElement, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.lineElement = lineElement;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. parent must be
    // non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_delivery_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lineElement;
      View lineElement = ViewBindings.findChildViewById(rootView, id);
      if (lineElement == null) {
        break missingId;
      }
      // The found view is wrapped by LineElementBinding.bind, so its own children are resolved
      // before tvTitle is checked.
      LineElementBinding binding_lineElement = LineElementBinding.bind(lineElement);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ItemDeliveryChooseBinding((ConstraintLayout) rootView, ivImg,
          binding_lineElement, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
