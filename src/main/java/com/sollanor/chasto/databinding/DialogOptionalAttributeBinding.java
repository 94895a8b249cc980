/*
 * Typed references for the dialog_optional_attribute layout: a LinearLayout root, a plain Button,
 * a title include bound with ElementTitleViewBinding, and a RecyclerView. bind resolves the three
 * ids in order and returns an instance only if all are present. The first missing id becomes a
 * NullPointerException naming it. Both inflate methods inflate the layout and call bind.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class DialogOptionalAttributeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as android.widget.Button rather than AppCompatButton, so the cast in bind accepts any
   * Button subclass.
   */
  @NonNull
  public final Button btnChoose;

  @NonNull
  public final ElementTitleViewBinding icTitle;

  @NonNull
  public final RecyclerView rvItems;

  private DialogOptionalAttributeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChoose, @NonNull ElementTitleViewBinding icTitle,
      @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.btnChoose = btnChoose;
    this.icTitle = icTitle;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionalAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionalAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; attaching happens below when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_optional_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionalAttributeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnChoose;
      Button btnChoose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnChoose == null) {
        break missingId;
      }

      id = R.id.icTitle;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The include's own views are checked by ElementTitleViewBinding.bind before rvItems is
      // searched.
      ElementTitleViewBinding binding_icTitle = ElementTitleViewBinding.bind(icTitle);

      id = R.id.rvItems;
      RecyclerView rvItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new DialogOptionalAttributeBinding((LinearLayout) rootView, btnChoose, binding_icTitle,
          rvItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
