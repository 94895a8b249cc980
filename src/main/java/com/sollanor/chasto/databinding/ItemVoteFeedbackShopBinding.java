/*
 * Binds the item_vote_feedback_shop layout, a LinearLayout root holding a vote ImageView, a nested
 * line element and a shop TextView. inflate builds the tree and calls bind. bind finds ivVote,
 * then line, then tvShop by id, and wraps line in its own LineElementBinding. Any missing child
 * makes bind throw and name that child.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class ItemVoteFeedbackShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVote;

  /**
   * A nested binding rather than a view. Its root is the child with id line, and that child must
   * be a LinearLayout.
   */
  @NonNull
  public final LineElementBinding line;

  @NonNull
  public final TextView tvShop;

  private ItemVoteFeedbackShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVote,
      @NonNull LineElementBinding line, @NonNull TextView tvShop) {
    this.rootView = rootView;
    this.ivVote = ivVote;
    this.line = line;
    this.tvShop = tvShop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteFeedbackShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteFeedbackShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, addView needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.item_vote_feedback_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteFeedbackShopBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivVote;
      ImageView ivVote = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVote == null) {
        break missingId;
      }

      id = R.id.line;
      // This lookup is untyped because the child is wrapped below instead of being cast here.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }
      // If line exists but is not a LinearLayout, the cast inside LineElementBinding.bind throws
      // ClassCastException, not the missing-view error.
      LineElementBinding binding_line = LineElementBinding.bind(line);

      id = R.id.tvShop;
      TextView tvShop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      return new ItemVoteFeedbackShopBinding((LinearLayout) rootView, ivVote, binding_line, tvShop);
    }
    // The name comes from the last id set before the break. For example, a missing tvShop gives
    // com.sollanor.chasto:id/tvShop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
