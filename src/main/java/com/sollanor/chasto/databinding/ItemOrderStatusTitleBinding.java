/*
 * Binds the item_order_status_title layout, whose LinearLayout root is also exposed as clDialog,
 * together with a plain timeline view and a tvTitle TextView. inflate builds the tree and calls
 * bind, which finds timeline, then tvTitle, and throws a NullPointerException naming the first one
 * absent.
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

import com.sollanor.chasto.R;

public final class ItemOrderStatusTitleBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView; bind assigns the root itself here instead of looking up a
   * child.
   */
  @NonNull
  public final LinearLayout clDialog;

  @NonNull
  public final View timeline;

  @NonNull
  public final TextView tvTitle;

  private ItemOrderStatusTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clDialog, @NonNull View timeline, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDialog = clDialog;
    this.timeline = timeline;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderStatusTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params, and the view is added by hand, since attaching during
   * inflate would return parent. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemOrderStatusTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_status_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderStatusTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException first.
      LinearLayout clDialog = (LinearLayout) rootView;

      id = R.id.timeline;
      View timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemOrderStatusTitleBinding((LinearLayout) rootView, clDialog, timeline, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
