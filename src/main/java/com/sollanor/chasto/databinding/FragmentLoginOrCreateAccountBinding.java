/*
 * Inflates the fragment_login_or_create_account layout under a NestedScrollView root. It holds
 * typed references to a button, two LinearLayouts, a custom MaskPhoneView, a progress bar, three
 * text views and an included title layout wrapped in its own binding. Control passes from either
 * inflate overload into bind, which resolves nine ids in a fixed order and either returns the
 * finished holder or throws for the first absent one. The holder only stores references: it sets
 * no listeners and changes no view state.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;
import com.sollanor.chasto.views.MaskPhoneView;

public final class FragmentLoginOrCreateAccountBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCreateAccount;

  /**
   * Typed LinearLayout because bind casts the view under cb_privacy to that class, so changing the
   * widget there in the layout means changing this field's type too.
   */
  @NonNull
  public final LinearLayout cbPrivacy;

  /**
   * MaskPhoneView is the app's own view class, and the layout must use it or a subclass under
   * et_login_create_account for the cast in bind to succeed.
   */
  @NonNull
  public final MaskPhoneView etLoginCreateAccount;

  @NonNull
  public final ElementTitleViewNewBinding icTitle;

  @NonNull
  public final LinearLayout llCreateAccount;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvTermsOfUse;

  @NonNull
  public final TextView tvUsagePolicy;

  private FragmentLoginOrCreateAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCreateAccount, @NonNull LinearLayout cbPrivacy,
      @NonNull MaskPhoneView etLoginCreateAccount, @NonNull ElementTitleViewNewBinding icTitle,
      @NonNull LinearLayout llCreateAccount, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCountryCode, @NonNull TextView tvTermsOfUse,
      @NonNull TextView tvUsagePolicy) {
    this.rootView = rootView;
    this.btnCreateAccount = btnCreateAccount;
    this.cbPrivacy = cbPrivacy;
    this.etLoginCreateAccount = etLoginCreateAccount;
    this.icTitle = icTitle;
    this.llCreateAccount = llCreateAccount;
    this.progressBar = progressBar;
    this.tvCountryCode = tvCountryCode;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvUsagePolicy = tvUsagePolicy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginOrCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginOrCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is done by hand after inflating with attachToRoot false, so the inflater
    // returns the layout's own root for bind. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_or_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginOrCreateAccountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_create_account;
      AppCompatButton btnCreateAccount = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.cb_privacy;
      LinearLayout cbPrivacy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.et_login_create_account;
      MaskPhoneView etLoginCreateAccount = (MaskPhoneView) ViewBindings.findChildViewById(rootView, id);
      if (etLoginCreateAccount == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // The included title is bound by its own class, which runs the same missing-view checks
      // inside the include before this method continues with ll_create_account.
      ElementTitleViewNewBinding binding_icTitle = ElementTitleViewNewBinding.bind(icTitle);

      id = R.id.ll_create_account;
      LinearLayout llCreateAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCreateAccount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      TextView tvTermsOfUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_usage_policy;
      TextView tvUsagePolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsagePolicy == null) {
        break missingId;
      }

      return new FragmentLoginOrCreateAccountBinding((NestedScrollView) rootView, btnCreateAccount,
          cbPrivacy, etLoginCreateAccount, binding_icTitle, llCreateAccount, progressBar,
          tvCountryCode, tvTermsOfUse, tvUsagePolicy);
    }
    // For example, if the first eight views resolve but tv_usage_policy is absent, id still holds
    // tv_usage_policy's id and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
