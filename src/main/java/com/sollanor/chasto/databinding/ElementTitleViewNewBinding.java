/*
 * Binds the element_title_view_new layout, rooted in a LinearLayout, to final typed fields: a menu
 * ConstraintLayout, a back ImageButton, a nested line header binding and four TextViews. Both
 * inflate overloads end in bind, which resolves every required id under the root in field order
 * and throws if one is absent, so a constructed instance never holds a null view. The lookups,
 * field set and root type match ElementTitleViewNew2Binding; apart from the class itself, only the
 * inflated layout resource differs.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ElementTitleViewNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LineElementBinding lineHeader;

  @NonNull
  public final TextView tvArchive;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvOrderCountRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind once all seven child views were found, which keeps every field
   * non-null.
   */
  private ElementTitleViewNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMenu, @NonNull ImageButton ibBack,
      @NonNull LineElementBinding lineHeader, @NonNull TextView tvArchive,
      @NonNull TextView tvOrderCount, @NonNull TextView tvOrderCountRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMenu = clMenu;
    this.ibBack = ibBack;
    this.lineHeader = lineHeader;
    this.tvArchive = tvArchive;
    this.tvOrderCount = tvOrderCount;
    this.tvOrderCountRight = tvOrderCountRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementTitleViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root is detached until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementTitleViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; when attachToParent is true the root is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.element_title_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementTitleViewNewBinding bind(@NonNull View rootView) {
    // Holds the id being searched and is left unchanged by a break, so the message after the block
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.clMenu;
      ConstraintLayout clMenu = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.ibBack;
      ImageButton ibBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.lineHeader;
      View lineHeader = ViewBindings.findChildViewById(rootView, id);
      if (lineHeader == null) {
        break missingId;
      }
      // Runs before the TextView ids below are looked up, so any exception from the nested bind
      // surfaces before those ids are checked.
      LineElementBinding binding_lineHeader = LineElementBinding.bind(lineHeader);

      id = R.id.tvArchive;
      TextView tvArchive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArchive == null) {
        break missingId;
      }

      id = R.id.tvOrderCount;
      TextView tvOrderCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCount == null) {
        break missingId;
      }

      id = R.id.tvOrderCountRight;
      TextView tvOrderCountRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCountRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ElementTitleViewNewBinding((LinearLayout) rootView, clMenu, ibBack, binding_lineHeader,
          tvArchive, tvOrderCount, tvOrderCountRight, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form; for example an absent
    // tvArchive gives a message ending in id/tvArchive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
