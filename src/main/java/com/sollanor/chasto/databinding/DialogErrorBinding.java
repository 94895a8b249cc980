/*
 * Typed view access for the dialog_error layout. It covers two buttons, title and description
 * TextViews, and two included line elements that share LineElementBinding. The LinearLayout root
 * is exposed twice, through getRoot and through clMainError. bind resolves the ids in order, wraps
 * each include in its binding once found, and throws a NullPointerException naming the first id it
 * cannot find. inflate only builds the tree and defers to bind.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class DialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnMain;

  @NonNull
  public final AppCompatButton btnRepeat;

  /**
   * Same object as rootView: bind takes it from the root itself rather than finding it by id.
   */
  @NonNull
  public final LinearLayout clMainError;

  @NonNull
  public final LineElementBinding lineFirst;

  @NonNull
  public final LineElementBinding lineSecond;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogErrorBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnMain,
      @NonNull AppCompatButton btnRepeat, @NonNull LinearLayout clMainError,
      @NonNull LineElementBinding lineFirst, @NonNull LineElementBinding lineSecond,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMain = btnMain;
    this.btnRepeat = btnRepeat;
    this.clMainError = clMainError;
    this.lineFirst = lineFirst;
    this.lineSecond = lineSecond;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnMain;
      AppCompatButton btnMain = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = R.id.btnRepeat;
      AppCompatButton btnRepeat = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      // The root is used directly as clMainError, with no lookup, so no missing-id check applies
      // to it. The cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout clMainError = (LinearLayout) rootView;

      id = R.id.lineFirst;
      View lineFirst = ViewBindings.findChildViewById(rootView, id);
      if (lineFirst == null) {
        break missingId;
      }
      // lineFirst and lineSecond are distinct LineElementBinding instances, each validated by its
      // own nested bind call before the next id is searched.
      LineElementBinding binding_lineFirst = LineElementBinding.bind(lineFirst);

      id = R.id.lineSecond;
      View lineSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineSecond == null) {
        break missingId;
      }
      LineElementBinding binding_lineSecond = LineElementBinding.bind(lineSecond);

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

      // clMainError and the cast root are the same view passed in two argument slots. The two
      // LineElementBinding arguments share a type, so their order must match the constructor or
      // the lines would be silently swapped.
      return new DialogErrorBinding((LinearLayout) rootView, btnMain, btnRepeat, clMainError,
          binding_lineFirst, binding_lineSecond, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
