/*
 * Binds the fragment_add_product_to_shopping_list screen, rooted in a ConstraintLayout, to an
 * included title bound through ElementTitleViewWithCountNewBinding and a ProgressBar. Both inflate
 * overloads load the layout and call bind, which looks up the title first, builds its nested
 * binding, then finds the progress bar, throwing with the missing id if either is absent.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentAddProductToShoppingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by ElementTitleViewWithCountNewBinding.bind, which casts the included view to
   * ConstraintLayout, so that include's root must be of that type.
   */
  @NonNull
  public final ElementTitleViewWithCountNewBinding icTitle;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentAddProductToShoppingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementTitleViewWithCountNewBinding icTitle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddProductToShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddProductToShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; a true attachToParent adds the root by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_product_to_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddProductToShoppingListBinding bind(@NonNull View rootView) {
    // After a break it still names the id that was not found, for the message below.
    int id;
    missingId: {
      id = R.id.icTitle;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewWithCountNewBinding binding_icTitle = ElementTitleViewWithCountNewBinding.bind(icTitle);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentAddProductToShoppingListBinding((ConstraintLayout) rootView,
          binding_icTitle, progressBar);
    }
    // Example: with icTitle present but progressBar absent, id equals R.id.progressBar and the
    // message ends in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
