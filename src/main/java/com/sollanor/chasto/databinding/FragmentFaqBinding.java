/*
 * Inflates the fragment_faq layout and holds typed references to its ConstraintLayout root, a
 * NestedScrollView, an EditText and an included title layout wrapped in its own binding class.
 * Both inflate overloads lead into bind, which looks up each child by id once. It then either
 * builds the holder or throws, naming the first id it could not find. Callers keep the returned
 * object and use getRoot as the view to display.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

/**
 * Instances come only from bind, which rejects any null lookup, so every public field is non-null
 * once the object exists.
 */
public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementTitleViewNewBinding icTitle;

  @NonNull
  public final NestedScrollView nsMain;

  @NonNull
  public final EditText tvFaq;

  private FragmentFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementTitleViewNewBinding icTitle, @NonNull NestedScrollView nsMain,
      @NonNull EditText tvFaq) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.nsMain = nsMain;
    this.tvFaq = tvFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view yet, and makes it return the layout's own root for bind. Attaching
    // happens below only when asked, so a true attachToParent needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewNewBinding binding_icTitle = ElementTitleViewNewBinding.bind(icTitle);

      id = R.id.ns_main;
      NestedScrollView nsMain = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsMain == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      EditText tvFaq = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      return new FragmentFaqBinding((ConstraintLayout) rootView, binding_icTitle, nsMain, tvFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
