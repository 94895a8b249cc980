/*
 * Binds the fragment_add_new_shopping_list screen, rooted in a ConstraintLayout, to a create
 * button, an included name input bound through ElementInputFieldBinding and an included title
 * bound through ElementTitleViewWithCountNewNewBinding. Both inflate overloads load the layout and
 * call bind, which resolves the three ids in order, builds each nested binding right after its
 * lookup and throws naming the first id it cannot find.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FragmentAddNewShoppingListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view to ConstraintLayout once all three lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateShoppingList;

  @NonNull
  public final ElementInputFieldBinding icShoppingListName;

  /**
   * Built by ElementTitleViewWithCountNewNewBinding.bind, which casts the included view to
   * LinearLayout and looks up clMenu inside it, so the icTitle include must have that shape.
   */
  @NonNull
  public final ElementTitleViewWithCountNewNewBinding icTitle;

  private FragmentAddNewShoppingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCreateShoppingList,
      @NonNull ElementInputFieldBinding icShoppingListName,
      @NonNull ElementTitleViewWithCountNewNewBinding icTitle) {
    this.rootView = rootView;
    this.btnCreateShoppingList = btnCreateShoppingList;
    this.icShoppingListName = icShoppingListName;
    this.icTitle = icTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no container layout parameters until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the root is added below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_new_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewShoppingListBinding bind(@NonNull View rootView) {
    // Retains the id of the failed lookup after a break so the thrown message names it.
    int id;
    missingId: {
      id = R.id.btnCreateShoppingList;
      AppCompatButton btnCreateShoppingList = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateShoppingList == null) {
        break missingId;
      }

      id = R.id.icShoppingListName;
      View icShoppingListName = ViewBindings.findChildViewById(rootView, id);
      if (icShoppingListName == null) {
        break missingId;
      }
      // Built immediately, so a failure inside the name input's bind surfaces before the icTitle
      // id is looked up.
      ElementInputFieldBinding binding_icShoppingListName = ElementInputFieldBinding.bind(icShoppingListName);

      id = R.id.icTitle;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewWithCountNewNewBinding binding_icTitle = ElementTitleViewWithCountNewNewBinding.bind(icTitle);

      return new FragmentAddNewShoppingListBinding((ConstraintLayout) rootView, btnCreateShoppingList,
          binding_icShoppingListName, binding_icTitle);
    }
    // Example: if the button and name input are found but icTitle is not, id equals R.id.icTitle
    // and the message ends in id/icTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
