/*
 * Inflates the fragment_often_question layout, whose top view is a LinearLayout rather than a
 * ConstraintLayout, and resolves its required children into typed final fields. Both inflate
 * overloads end in bind, which returns a complete object only if every lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing view.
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

import com.sollanor.chasto.R;

public final class FragmentOftenQuestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnHelp;

  @NonNull
  public final ElementTitleViewNewBinding icTitle;

  @NonNull
  public final LinearLayout llOnlineHelp;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvData;

  private FragmentOftenQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnHelp, @NonNull ElementTitleViewNewBinding icTitle,
      @NonNull LinearLayout llOnlineHelp, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.icTitle = icTitle;
    this.llOnlineHelp = llOnlineHelp;
    this.progressBar = progressBar;
    this.rvData = rvData;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOftenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOftenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters here; the root joins it
    // solely through the addView call below.
    View root = inflater.inflate(R.layout.fragment_often_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOftenQuestionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnHelp;
      AppCompatButton btnHelp = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The included title is found as a plain View and wrapped by ElementTitleViewNewBinding,
      // whose own bind may throw for that layout's missing children.
      ElementTitleViewNewBinding binding_icTitle = ElementTitleViewNewBinding.bind(icTitle);

      id = R.id.llOnlineHelp;
      // The cast must match the view type the layout declares under this id; a mismatch throws
      // ClassCastException instead of the missing-view message.
      LinearLayout llOnlineHelp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOnlineHelp == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvData;
      RecyclerView rvData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so giving bind a view tree whose top view is another
      // type fails here even when every child was found.
      return new FragmentOftenQuestionBinding((LinearLayout) rootView, btnHelp, binding_icTitle,
          llOnlineHelp, progressBar, rvData);
    }
    // Example: if btnHelp, ic_title, llOnlineHelp and progressBar are found but rvData is not, id
    // holds R.id.rvData and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
