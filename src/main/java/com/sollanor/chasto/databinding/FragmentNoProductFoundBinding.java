/*
 * Inflates the fragment_no_product_found layout, or wraps one already inflated, and resolves its
 * required children into typed final fields, including an included title section wrapped in its
 * own binding. Both inflate overloads end in bind, which does all the lookups. The private
 * constructor runs only after every lookup succeeds, so a returned object has no null field.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sollanor.chasto.R;

public final class FragmentNoProductFoundBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSendEmail;

  @NonNull
  public final EditText etBody;

  @NonNull
  public final ElementTitleViewNewBinding icTitle;

  @NonNull
  public final ImageView ivClear;

  private FragmentNoProductFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSendEmail, @NonNull EditText etBody,
      @NonNull ElementTitleViewNewBinding icTitle, @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.etBody = etBody;
    this.icTitle = icTitle;
    this.ivClear = ivClear;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoProductFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoProductFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, but receiving the parent still lets it build the root's
    // layout parameters; attaching happens below only on request. With attachToParent true, a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_no_product_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoProductFoundBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSendEmail;
      AppCompatButton btnSendEmail = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.etBody;
      EditText etBody = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The included view is found as a plain View and handed to its own binding, whose bind can
      // also throw if that layout lacks its children.
      ElementTitleViewNewBinding binding_icTitle = ElementTitleViewNewBinding.bind(icTitle);

      id = R.id.ivClear;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      return new FragmentNoProductFoundBinding((ConstraintLayout) rootView, btnSendEmail, etBody,
          binding_icTitle, ivClear);
    }
    // Example: if btnSendEmail is found but etBody is not, the break leaves id at R.id.etBody, so
    // the message names etBody rather than a later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
