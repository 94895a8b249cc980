/*
 * Gives typed access to the fragment_search layout. Its ConstraintLayout root holds a menu
 * container, a progress bar, the RecyclerView for results, a TextView and a LinearLayout for empty
 * states, and two included layouts bound through ElementTitleViewNewBinding and ItemSearchBinding.
 * inflate creates the tree and optionally attaches it to a parent, then calls bind. bind resolves
 * seven ids in a fixed order and constructs the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  /**
   * Nested binding for the included title; not a View itself, its root is reached through its
   * getRoot.
   */
  @NonNull
  public final ElementTitleViewNewBinding icTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSearchList;

  /**
   * Nested binding for the included search layout, whose inner views are checked when this class
   * binds.
   */
  @NonNull
  public final ItemSearchBinding searchView;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Held as a LinearLayout, so the view with id tvSearchEmpty must be a LinearLayout or the cast
   * in bind throws.
   */
  @NonNull
  public final LinearLayout tvSearchEmpty;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMenu, @NonNull ElementTitleViewNewBinding icTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSearchList,
      @NonNull ItemSearchBinding searchView, @NonNull TextView tvEmpty,
      @NonNull LinearLayout tvSearchEmpty) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.icTitle = icTitle;
    this.progressBar = progressBar;
    this.rvSearchList = rvSearchList;
    this.searchView = searchView;
    this.tvEmpty = tvEmpty;
    this.tvSearchEmpty = tvSearchEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with neither parent nor attachment, so the root gets no layout params from a
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; parent, when given, only supplies layout params, and the add
    // below is done only on request.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, the code past the block reports
      // which id was missing; the order decides which name appears when several are absent.
      id = R.id.clMenu;
      ConstraintLayout clMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewNewBinding binding_icTitle = ElementTitleViewNewBinding.bind(icTitle);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvSearchList;
      RecyclerView rvSearchList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearchList == null) {
        break missingId;
      }

      id = R.id.searchView;
      // Found as a plain View because it roots an included layout; ItemSearchBinding.bind then
      // checks its children.
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      ItemSearchBinding binding_searchView = ItemSearchBinding.bind(searchView);

      id = R.id.tvEmpty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvSearchEmpty;
      LinearLayout tvSearchEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmpty == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new FragmentSearchBinding((ConstraintLayout) rootView, clMenu, binding_icTitle,
          progressBar, rvSearchList, binding_searchView, tvEmpty, tvSearchEmpty);
    }
    // Turns the id left from the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
