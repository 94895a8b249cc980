/*
 * Binds the fragment_profile_delivery layout: a ConstraintLayout root holding a button, an inner
 * ConstraintLayout, an included title bound through ElementTitleViewWithCountNewBinding, a
 * progress bar, a RecyclerView and a text view. inflate inflates without attaching, optionally
 * adds the root to parent, and defers to bind. bind is the only path to the private constructor.
 * It checks the six ids in order and throws on the first one absent, so callers can use every
 * field without null checks.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentProfileDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEmpty;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Nested binding for the included title layout; its views are reached through this object.
   */
  @NonNull
  public final ElementTitleViewWithCountNewBinding icTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvDelivery;

  @NonNull
  public final TextView tvDescription;

  private FragmentProfileDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEmpty, @NonNull ConstraintLayout constraintLayout,
      @NonNull ElementTitleViewWithCountNewBinding icTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvDelivery, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.constraintLayout = constraintLayout;
    this.icTitle = icTitle;
    this.progressBar = progressBar;
    this.rvDelivery = rvDelivery;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so no container supplies layout params
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only shapes the root's layout params, and attachment
    // happens below on request.
    View root = inflater.inflate(R.layout.fragment_profile_delivery, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDeliveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first records its id, so the failure path after the block can name exactly the
      // view that stopped the search.
      id = R.id.btnEmpty;
      // A view with this id of any type other than AppCompatButton makes the cast throw
      // ClassCastException.
      AppCompatButton btnEmpty = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks on the title's children before the
      // remaining ids here are looked up.
      ElementTitleViewWithCountNewBinding binding_icTitle = ElementTitleViewWithCountNewBinding.bind(icTitle);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDelivery;
      RecyclerView rvDelivery = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDelivery == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires the root passed in to be a ConstraintLayout.
      return new FragmentProfileDeliveryBinding((ConstraintLayout) rootView, btnEmpty,
          constraintLayout, binding_icTitle, progressBar, rvDelivery, tvDescription);
    }
    // Reached only via break, with id holding the missing view's id; getResourceName yields its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
