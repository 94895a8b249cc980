/*
 * Gives typed access to the item_menu layout: an end icon, a title text view and a nested line
 * binding. The ConstraintLayout root is exposed both as the root and as clItem. bind treats the
 * root itself as clItem and searches below it only for the other three ids, in the order icon,
 * line, title. The first miss ends the block and raises a NullPointerException naming that id.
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

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root view, because bind passes the one ConstraintLayout for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivIconEnd;

  @NonNull
  public final LineElementBinding line;

  @NonNull
  public final TextView tvTitle;

  private ItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clItem,
      @NonNull ImageView ivIconEnd, @NonNull LineElementBinding line, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivIconEnd = ivIconEnd;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the clItem layout
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      // The root cast just above runs before any lookup, so a root of another type fails with
      // ClassCastException before any id is checked.
      id = R.id.iv_icon_end;
      ImageView ivIconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconEnd == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // The included line view is wrapped in its own binding here, before the title lookup, so the
      // order of checks is icon, line, title.
      LineElementBinding binding_line = LineElementBinding.bind(line);

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Passing clItem twice makes getRoot() and the clItem field return the same view.
      return new ItemMenuBinding(clItem, clItem, ivIconEnd, binding_line,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
