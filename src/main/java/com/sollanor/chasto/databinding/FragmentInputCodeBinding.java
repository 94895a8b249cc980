/*
 * Inflates the fragment_input_code layout, whose root is a NestedScrollView, and holds typed
 * references to a custom PinEntryEditText, two LinearLayouts, a progress bar, four text views and
 * an included title layout bound through its own class. Both inflate overloads delegate to bind,
 * which checks nine ids in a fixed order. It builds the holder only if all of them are present and
 * of the expected classes. Once built, the holder's fields never change, and getRoot returns the
 * scroll view as the top-level view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;
import com.sollanor.chasto.views.PinEntryEditText;

public final class FragmentInputCodeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as the app's own PinEntryEditText, so the layout must declare that class or a subclass
   * under et_code_one, or the cast in bind fails.
   */
  @NonNull
  public final PinEntryEditText etCodeOne;

  @NonNull
  public final ElementTitleViewNewBinding icTitle;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llResendSms;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvResendSms;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitlePhone;

  /**
   * Private, so bind is the only way to obtain an instance, which keeps the non-null annotations
   * on the public fields true.
   */
  private FragmentInputCodeBinding(@NonNull NestedScrollView rootView,
      @NonNull PinEntryEditText etCodeOne, @NonNull ElementTitleViewNewBinding icTitle,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llResendSms,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCounter,
      @NonNull TextView tvResendSms, @NonNull TextView tvTitle, @NonNull TextView tvTitlePhone) {
    this.rootView = rootView;
    this.etCodeOne = etCodeOne;
    this.icTitle = icTitle;
    this.llCode = llCode;
    this.llResendSms = llResendSms;
    this.progressBar = progressBar;
    this.tvCounter = tvCounter;
    this.tvResendSms = tvResendSms;
    this.tvTitle = tvTitle;
    this.tvTitlePhone = tvTitlePhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.et_code_one;
      // findChildViewById returns null when nothing matches, and the check below turns that into
      // the shared missing-view error. The lookup does not check the class, so the cast is what
      // enforces the declared widget type.
      PinEntryEditText etCodeOne = (PinEntryEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCodeOne == null) {
        break missingId;
      }

      id = R.id.ic_title;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      ElementTitleViewNewBinding binding_icTitle = ElementTitleViewNewBinding.bind(icTitle);

      id = R.id.ll_code;
      LinearLayout llCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_resend_sms;
      LinearLayout llResendSms = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResendSms == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_resend_sms;
      TextView tvResendSms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResendSms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_phone;
      TextView tvTitlePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhone == null) {
        break missingId;
      }

      // The NestedScrollView cast is done last, so a root of the wrong type is reported only after
      // all nine children were found.
      return new FragmentInputCodeBinding((NestedScrollView) rootView, etCodeOne, binding_icTitle,
          llCode, llResendSms, progressBar, tvCounter, tvResendSms, tvTitle, tvTitlePhone);
    }
    // Only reached after a break, so id always names a view that was not found. For example, with
    // et_code_one missing, the message names it and no other lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
