/*
 * Inflates the fragment_notifications layout, or wraps one already inflated, and resolves its
 * required children into typed final fields. The three-argument inflate inflates, optionally
 * attaches, then passes the root to bind; the one-argument form calls it with no parent and no
 * attaching. bind checks the children in a fixed order and either returns a complete object or
 * throws a NullPointerException naming the first view it could not find.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanor.chasto.R;

/**
 * Each field is set once by the private constructor from bind's results, so none of them is null
 * in a constructed object.
 */
public final class FragmentNotificationsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final ElementTitleViewBasketBinding icTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final TextView tvNotificationEmpty;

  private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSearch, @NonNull ElementTitleViewBasketBinding icTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvNotifications,
      @NonNull TextView tvNotificationEmpty) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.icTitle = icTitle;
    this.progressBar = progressBar;
    this.rvNotifications = rvNotifications;
    this.tvNotificationEmpty = tvNotificationEmpty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters from the container without adding
    // it; a null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btnSearch;
      AppCompatButton btnSearch = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The ic_title id is the same one other bindings use, but here it is wrapped by
      // ElementTitleViewBasketBinding; changing the included layout means changing this type and
      // the field's type too.
      ElementTitleViewBasketBinding binding_icTitle = ElementTitleViewBasketBinding.bind(icTitle);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_notification_empty;
      TextView tvNotificationEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationEmpty == null) {
        break missingId;
      }

      return new FragmentNotificationsBinding((ConstraintLayout) rootView, btnSearch,
          binding_icTitle, progressBar, rvNotifications, tvNotificationEmpty);
    }
    // Example: with btnSearch and ic_title present but progressBar absent, the break leaves id at
    // R.id.progressBar, and the exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
