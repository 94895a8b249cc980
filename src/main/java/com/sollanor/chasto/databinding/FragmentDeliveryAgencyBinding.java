/*
 * Holds typed references to the views of the fragment_delivery_agency layout: a nested
 * ElementTitleViewWithCountNewBinding for the ic_title include, a progress bar, a RecyclerView and
 * a not-found text view. inflate builds the tree and delegates to bind, which looks up all four
 * children and throws NullPointerException naming the first id it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentDeliveryAgencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ElementTitleViewWithCountNewBinding icTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAgency;

  @NonNull
  public final TextView tvAgencyNotFound;

  private FragmentDeliveryAgencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ElementTitleViewWithCountNewBinding icTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAgency, @NonNull TextView tvAgencyNotFound) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.progressBar = progressBar;
    this.rvAgency = rvAgency;
    this.tvAgencyNotFound = tvAgencyNotFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root itself for bind. Attaching
    // is done by hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_delivery_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryAgencyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The nested bind looks up the include's own children, and may throw before the lookups
      // below run.
      ElementTitleViewWithCountNewBinding binding_icTitle = ElementTitleViewWithCountNewBinding.bind(icTitle);

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_agency;
      RecyclerView rvAgency = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAgency == null) {
        break missingId;
      }

      id = R.id.tv_agency_not_found;
      TextView tvAgencyNotFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgencyNotFound == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentDeliveryAgencyBinding((ConstraintLayout) rootView, binding_icTitle,
          progressBar, rvAgency, tvAgencyNotFound);
    }
    // Example: if rv_agency is absent, the first two lookups succeed, the third breaks out, and
    // getResourceName turns R.id.rv_agency into the package:id/rv_agency name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
