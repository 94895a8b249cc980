/*
 * Binds the fragment_product_list layout: a ConstraintLayout root with buttons, filter and sort
 * rows, empty-state panels, a result count, a progress bar, the product list and two included
 * layouts, the menu and the title. Some children are looked up through R.id fields and others
 * through literal int ids. Either way, each value is used for the lookup and, on failure, for the
 * error message. inflate builds the tree and hands it to bind, which checks all eighteen children
 * before building the instance. The first absent one stops bind with a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnClearFilters;

  /**
   * The field is typed as a LinearLayout, so the view bound as btnFilter must be a LinearLayout
   * rather than a Button.
   */
  @NonNull
  public final LinearLayout btnFilter;

  @NonNull
  public final AppCompatButton btnToSearch;

  @NonNull
  public final ConstraintLayout clAction;

  /**
   * This is the bottom-menu include, bound through ViewBottomMenuBinding, the same type
   * fragment_orders uses.
   */
  @NonNull
  public final ViewBottomMenuBinding icMenu;

  /**
   * The title include here uses ElementTitleViewWithCountNewBinding.
   */
  @NonNull
  public final ElementTitleViewWithCountNewBinding icTitle;

  /**
   * The field is typed as a TextView, and the cast in bind requires that type.
   */
  @NonNull
  public final TextView ivBadge;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFilterCounter;

  @NonNull
  public final LinearLayout llFiltersEmpty;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvProductsList;

  /**
   * This field is a ConstraintLayout child named title. It is separate from the icTitle include.
   */
  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFiltersEmpty;

  @NonNull
  public final TextView tvResultCount;

  @NonNull
  public final TextView tvSort;

  /**
   * The parameter order must match the call in bind. Many adjacent parameters share a type, so a
   * swapped argument would still compile.
   */
  private FragmentProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnClearFilters, @NonNull LinearLayout btnFilter,
      @NonNull AppCompatButton btnToSearch, @NonNull ConstraintLayout clAction,
      @NonNull ViewBottomMenuBinding icMenu, @NonNull ElementTitleViewWithCountNewBinding icTitle,
      @NonNull TextView ivBadge, @NonNull LinearLayout llEmpty,
      @NonNull LinearLayout llFilterCounter, @NonNull LinearLayout llFiltersEmpty,
      @NonNull LinearLayout llSort, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvProductsList, @NonNull ConstraintLayout title,
      @NonNull TextView tvEmpty, @NonNull TextView tvFiltersEmpty,
      @NonNull TextView tvResultCount, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.btnClearFilters = btnClearFilters;
    this.btnFilter = btnFilter;
    this.btnToSearch = btnToSearch;
    this.clAction = clAction;
    this.icMenu = icMenu;
    this.icTitle = icTitle;
    this.ivBadge = ivBadge;
    this.llEmpty = llEmpty;
    this.llFilterCounter = llFilterCounter;
    this.llFiltersEmpty = llFiltersEmpty;
    this.llSort = llSort;
    this.progressBar = progressBar;
    this.rvProductsList = rvProductsList;
    this.title = title;
    this.tvEmpty = tvEmpty;
    this.tvFiltersEmpty = tvFiltersEmpty;
    this.tvResultCount = tvResultCount;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes have no container to be read against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the root is added only after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The labelled block funnels every failed lookup to the single throw after it.
    missingId: {
      // A literal int is used as the id here. If no view under the root has that id, the lookup
      // gives null, and getResourceName below then needs the value to be a known resource to build
      // the message.
      id = 2131361931;
      AppCompatButton btnClearFilters = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }

      id = 2131361941;
      LinearLayout btnFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = 2131361958;
      AppCompatButton btnToSearch = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToSearch == null) {
        break missingId;
      }

      id = 2131362075;
      ConstraintLayout clAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAction == null) {
        break missingId;
      }

      // The include ids go through R.id fields while most of their neighbours are literals. Both
      // kinds behave the same in findChildViewById.
      id = R.id.ic_menu;
      View icMenu = ViewBindings.findChildViewById(rootView, id);
      if (icMenu == null) {
        break missingId;
      }
      // The menu include is bound as soon as it is found, so its internal lookups run before the
      // later children here.
      ViewBottomMenuBinding binding_icMenu = ViewBottomMenuBinding.bind(icMenu);

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewWithCountNewBinding binding_icTitle = ElementTitleViewWithCountNewBinding.bind(icTitle);

      id = 2131362306;
      TextView ivBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = 2131362372;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = 2131362374;
      LinearLayout llFilterCounter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFilterCounter == null) {
        break missingId;
      }

      id = 2131362375;
      LinearLayout llFiltersEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFiltersEmpty == null) {
        break missingId;
      }

      id = 2131362393;
      LinearLayout llSort = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      // progress_bar is shared by name with fragment_orders. Each binding searches only within its
      // own root, so the two do not clash.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362580;
      RecyclerView rvProductsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProductsList == null) {
        break missingId;
      }

      id = 2131362722;
      ConstraintLayout title = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362771;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = 2131362776;
      TextView tvFiltersEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFiltersEmpty == null) {
        break missingId;
      }

      id = 2131362808;
      TextView tvResultCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = 2131362815;
      TextView tvSort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The argument order follows the constructor. The root cast needs a ConstraintLayout at the
      // top of fragment_product_list.
      return new FragmentProductListBinding((ConstraintLayout) rootView, btnClearFilters,
          btnFilter, btnToSearch, clAction, binding_icMenu, binding_icTitle, ivBadge, llEmpty,
          llFilterCounter, llFiltersEmpty, llSort, progressBar, rvProductsList, title, tvEmpty,
          tvFiltersEmpty, tvResultCount, tvSort);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException instead of
    // the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
