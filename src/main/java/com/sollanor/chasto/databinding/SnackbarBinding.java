/*
 * Binds the snackbar layout, a ConstraintLayout root with a description TextView, a SeekBar and a
 * title TextView. The root itself is also exposed as snackBar. inflate builds the tree and passes
 * it to bind. bind finds the three children by id in order and builds the binding. The first child
 * that is missing makes bind throw.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class SnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextSnackBar;

  @NonNull
  public final SeekBar seekBar;

  /**
   * The same object as the private root field, taken directly from the root and not looked up.
   */
  @NonNull
  public final ConstraintLayout snackBar;

  @NonNull
  public final TextView titleTextSnackBar;

  private SnackbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextSnackBar, @NonNull SeekBar seekBar,
      @NonNull ConstraintLayout snackBar, @NonNull TextView titleTextSnackBar) {
    this.rootView = rootView;
    this.descriptionTextSnackBar = descriptionTextSnackBar;
    this.seekBar = seekBar;
    this.snackBar = snackBar;
    this.titleTextSnackBar = titleTextSnackBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is a separate step and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The description is checked first, so it is named in the error if it and the later children
      // are all missing.
      id = R.id.descriptionTextSnackBar;
      TextView descriptionTextSnackBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextSnackBar == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // snackBar is assigned between two lookups, but id is not changed here, so error reporting
      // is unaffected. A non-ConstraintLayout root throws ClassCastException at this point, before
      // titleTextSnackBar is searched.
      ConstraintLayout snackBar = (ConstraintLayout) rootView;

      id = R.id.titleTextSnackBar;
      TextView titleTextSnackBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextSnackBar == null) {
        break missingId;
      }

      // rootView and snackBar are the same view, so getRoot and the snackBar field return one
      // object.
      return new SnackbarBinding((ConstraintLayout) rootView, descriptionTextSnackBar, seekBar,
          snackBar, titleTextSnackBar);
    }
    // Turns the failed id into its resource name, such as com.sollanor.chasto:id/seekBar, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
