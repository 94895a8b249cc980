/*
 * Wraps the inflated dialog_change_shopping_list layout with direct, typed references to its
 * LinearLayout root and three buttons. A caller either inflates the layout through inflate, which
 * ends in bind, or passes an already inflated view straight to bind. bind searches for the three
 * button ids in field order. It builds the instance only when all three are found; otherwise it
 * throws a NullPointerException naming the first id that was missing.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class DialogChangeShoppingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOrderDelete;

  @NonNull
  public final AppCompatButton btnOrderRepeat;

  @NonNull
  public final AppCompatButton btnOrderStop;

  private DialogChangeShoppingListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOrderDelete, @NonNull AppCompatButton btnOrderRepeat,
      @NonNull AppCompatButton btnOrderStop) {
    this.rootView = rootView;
    this.btnOrderDelete = btnOrderDelete;
    this.btnOrderRepeat = btnOrderRepeat;
    this.btnOrderStop = btnOrderStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container and stays
    // detached, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here, even when attachToParent is true. The parent only
    // supplies layout params, and the view is added by hand below. A null parent combined with
    // attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.dialog_change_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeShoppingListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups stop at the first null result, so only one missing button is ever reported. For
    // example, with btnOrderRepeat absent, the block is left with id equal to R.id.btnOrderRepeat,
    // and btnOrderStop is never searched for.
    missingId: {
      id = R.id.btnOrderDelete;
      AppCompatButton btnOrderDelete = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOrderDelete == null) {
        break missingId;
      }

      id = R.id.btnOrderRepeat;
      AppCompatButton btnOrderRepeat = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOrderRepeat == null) {
        break missingId;
      }

      id = R.id.btnOrderStop;
      AppCompatButton btnOrderStop = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnOrderStop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException, not the missing-view NullPointerException, if the
      // bound view is not a LinearLayout.
      return new DialogChangeShoppingListBinding((LinearLayout) rootView, btnOrderDelete,
          btnOrderRepeat, btnOrderStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
