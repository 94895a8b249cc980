/*
 * Binds the fio_fragment screen, rooted in a LinearLayout, to typed fields for a create button, a
 * scroll view, a container layout and five included elements. Each included element is found by id
 * and then handed to its own binding class, so bind resolves the whole tree in one pass: three
 * ElementInputFieldDigitsBinding inputs for first, last and middle name, an
 * ElementInputPhoneBinding and an ElementTitleViewWithCountNewBinding for the title. Both inflate
 * overloads end in bind, which checks the ids in field order and throws on the first one missing,
 * so an instance exists only when every view and nested binding was built.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;

public final class FioFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout only after all lookups and
   * nested binds succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateDelivery;

  /**
   * The three name inputs share one binding class, so each is a separate instance built from its
   * own included view.
   */
  @NonNull
  public final ElementInputFieldDigitsBinding icFirstName;

  @NonNull
  public final ElementInputFieldDigitsBinding icLastName;

  @NonNull
  public final ElementInputFieldDigitsBinding icMiddleName;

  @NonNull
  public final ElementInputPhoneBinding icPhone;

  /**
   * Built by ElementTitleViewWithCountNewBinding.bind, which casts the included view to
   * ConstraintLayout, so the icTitle include must have that root type.
   */
  @NonNull
  public final ElementTitleViewWithCountNewBinding icTitle;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final NestedScrollView nsMain;

  /**
   * Private so that only bind, after every lookup succeeded, can create an instance.
   */
  private FioFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCreateDelivery,
      @NonNull ElementInputFieldDigitsBinding icFirstName,
      @NonNull ElementInputFieldDigitsBinding icLastName,
      @NonNull ElementInputFieldDigitsBinding icMiddleName,
      @NonNull ElementInputPhoneBinding icPhone,
      @NonNull ElementTitleViewWithCountNewBinding icTitle, @NonNull LinearLayout llAbout,
      @NonNull NestedScrollView nsMain) {
    this.rootView = rootView;
    this.btnCreateDelivery = btnCreateDelivery;
    this.icFirstName = icFirstName;
    this.icLastName = icLastName;
    this.icMiddleName = icMiddleName;
    this.icPhone = icPhone;
    this.icTitle = icTitle;
    this.llAbout = llAbout;
    this.nsMain = nsMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used only for layout parameters; a true attachToParent needs a
    // non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.fio_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FioFragmentBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the id that failed, for
    // the message below.
    int id;
    missingId: {
      id = R.id.btnCreateDelivery;
      // Checked first, so a layout without the button is reported before any of the included
      // elements are examined.
      AppCompatButton btnCreateDelivery = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateDelivery == null) {
        break missingId;
      }

      id = R.id.icFirstName;
      View icFirstName = ViewBindings.findChildViewById(rootView, id);
      if (icFirstName == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup, so an error inside the first-name include
      // surfaces before the last-name id is even checked.
      ElementInputFieldDigitsBinding binding_icFirstName = ElementInputFieldDigitsBinding.bind(icFirstName);

      id = R.id.icLastName;
      View icLastName = ViewBindings.findChildViewById(rootView, id);
      if (icLastName == null) {
        break missingId;
      }
      ElementInputFieldDigitsBinding binding_icLastName = ElementInputFieldDigitsBinding.bind(icLastName);

      id = R.id.icMiddleName;
      View icMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (icMiddleName == null) {
        break missingId;
      }
      ElementInputFieldDigitsBinding binding_icMiddleName = ElementInputFieldDigitsBinding.bind(icMiddleName);

      id = R.id.icPhone;
      View icPhone = ViewBindings.findChildViewById(rootView, id);
      if (icPhone == null) {
        break missingId;
      }
      ElementInputPhoneBinding binding_icPhone = ElementInputPhoneBinding.bind(icPhone);

      id = R.id.icTitle;
      View icTitle = ViewBindings.findChildViewById(rootView, id);
      if (icTitle == null) {
        break missingId;
      }
      // A title include whose root is not a ConstraintLayout throws a ClassCastException from this
      // nested bind rather than the missing-view exception.
      ElementTitleViewWithCountNewBinding binding_icTitle = ElementTitleViewWithCountNewBinding.bind(icTitle);

      id = R.id.llAbout;
      LinearLayout llAbout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.nsMain;
      NestedScrollView nsMain = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsMain == null) {
        break missingId;
      }

      return new FioFragmentBinding((LinearLayout) rootView, btnCreateDelivery, binding_icFirstName,
          binding_icLastName, binding_icMiddleName, binding_icPhone, binding_icTitle, llAbout,
          nsMain);
    }
    // Example: if every view up to icPhone is found but icTitle is absent, id still equals
    // R.id.icTitle and the message ends in id/icTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
