/*
 * Holds typed references to the views of the fragment_products_filter layout, so callers reach
 * them without their own id lookups. inflate builds the view tree and passes it to bind. bind
 * finds each required child by id and binds the included title through
 * ElementTitleViewFilterBinding. It calls the private constructor only after all seven lookups
 * succeed, so a returned instance never has a null field. If a view is absent, the first missing
 * id is reported by resource name in a NullPointerException. getRoot returns the same
 * ConstraintLayout that bind received.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentProductsFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirmFacetFilter;

  /**
   * A nested binding for the included title layout rather than a plain view; the title's own
   * children are reached through its fields.
   */
  @NonNull
  public final ElementTitleViewFilterBinding icTitle;

  @NonNull
  public final LinearLayout llFacets;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvStringFacets;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final TextView tvEmpty;

  private FragmentProductsFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirmFacetFilter,
      @NonNull ElementTitleViewFilterBinding icTitle, @NonNull LinearLayout llFacets,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvStringFacets,
      @NonNull NestedScrollView scrollView2, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnConfirmFacetFilter = btnConfirmFacetFilter;
    this.icTitle = icTitle;
    this.llFacets = llFacets;
    this.progressBar = progressBar;
    this.rvStringFacets = rvStringFacets;
    this.scrollView2 = scrollView2;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout attributes are not
    // turned into layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for root from
    // parent without adding it; the add happens below only when asked. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_products_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the code past the block knows which
      // view was missing. Checks run in this order, so if both btnConfirmFacetFilter and tvEmpty
      // are absent only btnConfirmFacetFilter is named.
      id = R.id.btnConfirmFacetFilter;
      // The cast throws ClassCastException when a view with this id exists but is not an
      // AppCompatButton.
      AppCompatButton btnConfirmFacetFilter = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmFacetFilter == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // Binding the included layout here also runs that binding's own required-view checks on the
      // title's children.
      ElementTitleViewFilterBinding binding_icTitle = ElementTitleViewFilterBinding.bind(icTitle);

      id = R.id.llFacets;
      LinearLayout llFacets = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFacets == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvStringFacets;
      RecyclerView rvStringFacets = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStringFacets == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      NestedScrollView scrollView2 = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root cast requires that bind was given this layout's ConstraintLayout root; any other
      // view type throws ClassCastException.
      return new FragmentProductsFilterBinding((ConstraintLayout) rootView, btnConfirmFacetFilter,
          binding_icTitle, llFacets, progressBar, rvStringFacets, scrollView2, tvEmpty);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
