/*
 * Binds the fragment_shopping_lists layout, whose root is a LinearLayout. It exposes an included
 * title through ElementTitleViewWithCountNewNewBinding, plus a progress bar and a RecyclerView.
 * inflate builds and optionally attaches the tree, then bind looks up the three ids in order. bind
 * throws a NullPointerException naming the first id that is absent, so a returned binding always
 * has all three fields set.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentShoppingListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included title layout rather than a View.
   */
  @NonNull
  public final ElementTitleViewWithCountNewNewBinding icTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvShoppingList;

  private FragmentShoppingListsBinding(@NonNull LinearLayout rootView,
      @NonNull ElementTitleViewWithCountNewNewBinding icTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvShoppingList) {
    this.rootView = rootView;
    this.icTitle = icTitle;
    this.progressBar = progressBar;
    this.rvShoppingList = rvShoppingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; attachToParent true requires a
    // non-null parent for the add below.
    View root = inflater.inflate(R.layout.fragment_shopping_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingListsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is recorded before the lookup so the failure path can name the missing view.
      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks before progressBar and rvShoppingList
      // are looked up.
      ElementTitleViewWithCountNewNewBinding binding_icTitle = ElementTitleViewWithCountNewNewBinding.bind(icTitle);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvShoppingList;
      RecyclerView rvShoppingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShoppingList == null) {
        break missingId;
      }

      // The root cast requires that bind was given the layout's LinearLayout root; another type
      // throws ClassCastException.
      return new FragmentShoppingListsBinding((LinearLayout) rootView, binding_icTitle, progressBar,
          rvShoppingList);
    }
    // Reached only through a break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
