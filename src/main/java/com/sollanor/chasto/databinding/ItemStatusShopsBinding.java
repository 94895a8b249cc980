/*
 * Binds the item_status_shops layout, whose LinearLayout root is itself exposed as clDialog,
 * together with one TextView child. inflate builds the tree and passes it to bind. bind reuses the
 * root for clDialog, looks up tvShop by id and returns the binding. It throws if tvShop cannot be
 * found.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemStatusShopsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clDialog;

  @NonNull
  public final TextView tvShop;

  private ItemStatusShopsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clDialog,
      @NonNull TextView tvShop) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.tvShop = tvShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusShopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusShopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, addView attaches the
    // root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_status_shops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusShopsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // clDialog needs no lookup because it is the root view. A root that is not a LinearLayout
      // throws ClassCastException here, before tvShop is searched.
      LinearLayout clDialog = (LinearLayout) rootView;

      id = R.id.tvShop;
      TextView tvShop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      // clDialog and the private root field point to the same view, and getRoot returns it.
      return new ItemStatusShopsBinding((LinearLayout) rootView, clDialog, tvShop);
    }
    // Only tvShop can be missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
