/*
 * Binds the dialog_change_order layout: two buttons, a back ImageButton, a plain View named line
 * and a title, under a LinearLayout root. inflate creates the tree and passes it to bind. bind
 * finds each view by id in a fixed order and throws a NullPointerException naming the first one
 * missing, so a returned binding has every field set.
 */
package com.sollanor.chasto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollanor.chasto.R;

public final class DialogChangeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOrderDelete;

  @NonNull
  public final AppCompatButton btnOrderStop;

  @NonNull
  public final ImageButton ibBack;

  /**
   * Kept as a bare View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  private DialogChangeOrderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOrderDelete, @NonNull AppCompatButton btnOrderStop,
      @NonNull ImageButton ibBack, @NonNull View line, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOrderDelete = btnOrderDelete;
    this.btnOrderStop = btnOrderStop;
    this.ibBack = ibBack;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached. Attachment, when requested,
    // is done by addView on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_change_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeOrderBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks is btnOrderDelete, btnOrderStop, ibBack, line, tvTitle. id holds the
    // view being looked up, so a break reports that view.
    missingId: {
      id = R.id.btnOrderDelete;
      AppCompatButton btnOrderDelete = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOrderDelete == null) {
        break missingId;
      }

      id = R.id.btnOrderStop;
      AppCompatButton btnOrderStop = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOrderStop == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.line;
      // There is no cast here, since the field is typed View; any view type with this id is
      // accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogChangeOrderBinding((LinearLayout) rootView, btnOrderDelete, btnOrderStop,
          ibBack, line, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
