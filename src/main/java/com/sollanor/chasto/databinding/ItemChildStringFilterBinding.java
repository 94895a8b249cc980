/*
 * Binds the item_child_string_filter layout to a checkbox, two text views and a nested
 * LineElementBinding. Both inflate overloads lead to bind, which looks up cbChild, lineElement,
 * tvCount and tvTitle in that order, builds the nested binding as soon as its view is found, and
 * throws with the name of the first id it cannot find.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sollanor.chasto.R;

/**
 * Every field points into one inflated tree and is fixed after bind; the binding holds no other
 * state.
 */
public final class ItemChildStringFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbChild;

  /**
   * Built from the view under R.id.lineElement by LineElementBinding.bind, so it is a binding
   * object, not a View.
   */
  @NonNull
  public final LineElementBinding lineElement;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private ItemChildStringFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbChild, @NonNull LineElementBinding lineElement,
      @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbChild = cbChild;
    this.lineElement = lineElement;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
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
  public static ItemChildStringFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildStringFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_child_string_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildStringFilterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cbChild;
      // A view under this id that is not an AppCompatCheckBox fails this cast with
      // ClassCastException rather than taking the missing-view path.
      AppCompatCheckBox cbChild = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbChild == null) {
        break missingId;
      }

      id = R.id.lineElement;
      View lineElement = ViewBindings.findChildViewById(rootView, id);
      if (lineElement == null) {
        break missingId;
      }
      LineElementBinding binding_lineElement = LineElementBinding.bind(lineElement);

      id = R.id.tvCount;
      TextView tvCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The nested binding is passed in place of the raw lineElement view.
      return new ItemChildStringFilterBinding((ConstraintLayout) rootView, cbChild,
          binding_lineElement, tvCount, tvTitle);
    }
    // If both tvCount and tvTitle are absent, only tvCount is reported, since the block is left at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
