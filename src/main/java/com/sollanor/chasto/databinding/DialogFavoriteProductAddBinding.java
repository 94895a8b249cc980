/*
 * Exposes typed references into dialog_favorite_product_add: a LinearLayout root, save and search
 * buttons, a title include, an empty-state layout, a ProgressBar and a RecyclerView. bind walks
 * the six ids in declared order and binds the title include through
 * ElementTitleViewWithCountNewNewBinding as soon as it is found. The instance is constructed only
 * after all six lookups succeed; the first failure throws a NullPointerException carrying that
 * id's resource name. Both inflate variants build the tree and then call bind.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class DialogFavoriteProductAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatButton btnToSearch;

  /**
   * This title include is bound with ElementTitleViewWithCountNewNewBinding, a different type from
   * the title bindings of the other dialogs, so its layout must fit that binding.
   */
  @NonNull
  public final ElementTitleViewWithCountNewNewBinding icTitle;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvShoppingList;

  private DialogFavoriteProductAddBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatButton btnToSearch,
      @NonNull ElementTitleViewWithCountNewNewBinding icTitle, @NonNull LinearLayout llEmpty,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvShoppingList) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnToSearch = btnToSearch;
    this.icTitle = icTitle;
    this.llEmpty = llEmpty;
    this.progressBar = progressBar;
    this.rvShoppingList = rvShoppingList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFavoriteProductAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFavoriteProductAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when requested, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_favorite_product_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFavoriteProductAddBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnSave;
      AppCompatButton btnSave = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnToSearch;
      AppCompatButton btnToSearch = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToSearch == null) {
        break missingId;
      }

      id = R.id.icTitle;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The nested bind checks the include's own views. A failure there is thrown from that call,
      // before llEmpty and the remaining ids are searched.
      ElementTitleViewWithCountNewNewBinding binding_icTitle = ElementTitleViewWithCountNewNewBinding.bind(icTitle);

      id = R.id.llEmpty;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If rvShoppingList alone is absent, the five earlier lookups succeed, id still holds
      // R.id.rvShoppingList when the block is left, and the message ends with that id's name.
      id = R.id.rvShoppingList;
      RecyclerView rvShoppingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShoppingList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new DialogFavoriteProductAddBinding((LinearLayout) rootView, btnSave, btnToSearch,
          binding_icTitle, llEmpty, progressBar, rvShoppingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
