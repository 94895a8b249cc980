/*
 * Binds the item_change_image layout, a LinearLayout root, to a title text view and a nested
 * LineElementBinding built from the child under R.id.line. bind checks line before tvTitle and
 * throws naming whichever id it could not find first.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollanor.chasto.R;

public final class ItemChangeImageBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LineElementBinding created from the view found under R.id.line, not that view itself.
   */
  @NonNull
  public final LineElementBinding line;

  @NonNull
  public final TextView tvTitle;

  private ItemChangeImageBinding(@NonNull LinearLayout rootView, @NonNull LineElementBinding line,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemChangeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChangeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so parent only shapes layout params; with attachToParent true it
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_change_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChangeImageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // Runs before tvTitle is looked up, so if the line view is found but tvTitle is not, this
      // nested binding is still built and then dropped when the method throws.
      LineElementBinding binding_line = LineElementBinding.bind(line);

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemChangeImageBinding((LinearLayout) rootView, binding_line, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
