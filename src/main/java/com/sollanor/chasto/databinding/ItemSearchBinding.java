/*
 * Binds a search bar item: a voice search button, the bar container, a filter EditText, a clear
 * icon and an included underline. inflate builds R.layout.item_search and delegates to bind. bind
 * checks the five ids in order, wraps line_search_bar in a LineElementBinding, and then constructs
 * the binding. A missing view yields a NullPointerException carrying its resource name.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnVoiceSearch;

  /**
   * Looked up by id cl_search_bar under the root, so it is a different reference from getRoot.
   */
  @NonNull
  public final ConstraintLayout clSearchBar;

  @NonNull
  public final EditText etSearchFilter;

  /**
   * Typed as ImageView, so the cast in bind also accepts an ImageButton or any other ImageView
   * subclass in the layout.
   */
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LineElementBinding lineSearchBar;

  private ItemSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnVoiceSearch, @NonNull ConstraintLayout clSearchBar,
      @NonNull EditText etSearchFilter, @NonNull ImageView ivClear,
      @NonNull LineElementBinding lineSearchBar) {
    this.rootView = rootView;
    this.btnVoiceSearch = btnVoiceSearch;
    this.clSearchBar = clSearchBar;
    this.etSearchFilter = etSearchFilter;
    this.ivClear = ivClear;
    this.lineSearchBar = lineSearchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; the addView below attaches on request and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_voice_search;
      // btn_voice_search is checked first, so it is reported ahead of any other absent child.
      ImageButton btnVoiceSearch = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceSearch == null) {
        break missingId;
      }

      id = R.id.cl_search_bar;
      ConstraintLayout clSearchBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearchBar == null) {
        break missingId;
      }

      id = R.id.et_search_filter;
      EditText etSearchFilter = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSearchFilter == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.line_search_bar;
      View lineSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (lineSearchBar == null) {
        break missingId;
      }
      // The underline is wrapped only after its null check, so the nested bind always receives a
      // real view.
      LineElementBinding binding_lineSearchBar = LineElementBinding.bind(lineSearchBar);

      return new ItemSearchBinding((ConstraintLayout) rootView, btnVoiceSearch, clSearchBar,
          etSearchFilter, ivClear, binding_lineSearchBar);
    }
    // Reached only by a break; getResourceName turns the failing id into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
