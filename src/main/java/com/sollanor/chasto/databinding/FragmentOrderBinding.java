/*
 * Inflates the fragment_order layout, or wraps one already inflated, and resolves its many
 * required children into typed final fields: buttons, layouts, lists, image and text views, and
 * several included sub-layouts wrapped in their own binding objects. Control runs from either
 * inflate overload into bind, which looks the children up one by one in a fixed order while
 * tracking the current resource id. The first absent child aborts with a NullPointerException
 * naming it; only when all lookups pass does bind call the private constructor. The root view is
 * exposed twice, through getRoot and the clMainOrder field.
 */
package com.sollanor.chasto.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sollanor.chasto.R;

/**
 * Holds references into one view tree and keeps no other state; nothing here changes what the
 * views show.
 */
public final class FragmentOrderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.btnRemoveOrder, not an id matching the field name; btnRepeat and btnStop
   * likewise use btnRepeatOrder and btnStopOrder, so renaming those ids must be mirrored in bind.
   */
  @NonNull
  public final AppCompatButton btnRemove;

  @NonNull
  public final AppCompatButton btnRepeat;

  @NonNull
  public final AppCompatButton btnStop;

  @NonNull
  public final AppCompatButton btnToSearch;

  @NonNull
  public final ConstraintLayout clDeliveryView;

  /**
   * Not searched for: bind stores the root view here, so this is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMainOrder;

  /**
   * Despite the cl prefix this is an ItemDeliveryPriceBinding wrapping an included view, not a
   * ConstraintLayout; its inner views are reached through that binding.
   */
  @NonNull
  public final ItemDeliveryPriceBinding clPaymentChoose;

  @NonNull
  public final ConstraintLayout clPaymentView;

  @NonNull
  public final ConstraintLayout clSheetsView;

  @NonNull
  public final ConstraintLayout clSimilarProduct;

  @NonNull
  public final ConstraintLayout clStatus;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Shares its binding type with icPaymentDetailTitle; each wraps the separate view found under
   * its own id.
   */
  @NonNull
  public final ItemTitleWithImageBinding icDeliveryDetailTitle;

  /**
   * icLine and icLineSimilar share a type, so swapping them would compile and bind the wrong view.
   */
  @NonNull
  public final LineElementBinding icLine;

  @NonNull
  public final LineElementBinding icLineSimilar;

  @NonNull
  public final ElementTitleViewWithCountNewGrayBinding icMini;

  @NonNull
  public final ItemTitleWithImageBinding icPaymentDetailTitle;

  @NonNull
  public final ItemBasketProductDetailBinding icProduct;

  @NonNull
  public final ItemTitleBinding icTitleSimilar;

  @NonNull
  public final ImageView ivIconAgency;

  @NonNull
  public final ImageView ivIconAgencyTtn;

  @NonNull
  public final ImageView ivIconExpand;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed only as View, so the lookup needs no cast and accepts whatever class the layout declares
   * under R.id.line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAgencyName;

  @NonNull
  public final LinearLayout llBtnDetail;

  @NonNull
  public final LinearLayout llCancelReason;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llTtn;

  @NonNull
  public final LinearLayout llTtnInfo;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Wraps an included view in ItemDeliveryProfileBinding; the field name has no ic prefix but it
   * is bound the same way as the other included sections.
   */
  @NonNull
  public final ItemDeliveryProfileBinding profileChoose;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSimilarProduct;

  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final TextView tvAgencyTitle;

  @NonNull
  public final TextView tvBtnRoute;

  @NonNull
  public final TextView tvCancelReason;

  @NonNull
  public final TextView tvCostDelivery;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTtn;

  @NonNull
  public final TextView tvTtnTitle;

  /**
   * Takes every part positionally; many neighbouring parameters share a type (the buttons,
   * ConstraintLayouts, ImageViews, LinearLayouts, TextViews), so swapping two arguments would
   * compile and silently bind the wrong view. The call at the end of bind must list them in this
   * exact order.
   */
  private FragmentOrderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnRemove,
      @NonNull AppCompatButton btnRepeat, @NonNull AppCompatButton btnStop,
      @NonNull AppCompatButton btnToSearch, @NonNull ConstraintLayout clDeliveryView,
      @NonNull ConstraintLayout clMainOrder, @NonNull ItemDeliveryPriceBinding clPaymentChoose,
      @NonNull ConstraintLayout clPaymentView, @NonNull ConstraintLayout clSheetsView,
      @NonNull ConstraintLayout clSimilarProduct, @NonNull ConstraintLayout clStatus,
      @NonNull ConstraintLayout constraintLayout4,
      @NonNull ItemTitleWithImageBinding icDeliveryDetailTitle, @NonNull LineElementBinding icLine,
      @NonNull LineElementBinding icLineSimilar,
      @NonNull ElementTitleViewWithCountNewGrayBinding icMini,
      @NonNull ItemTitleWithImageBinding icPaymentDetailTitle,
      @NonNull ItemBasketProductDetailBinding icProduct, @NonNull ItemTitleBinding icTitleSimilar,
      @NonNull ImageView ivIconAgency, @NonNull ImageView ivIconAgencyTtn,
      @NonNull ImageView ivIconExpand, @NonNull ImageView ivStatus, @NonNull View line,
      @NonNull LinearLayout llAgencyName, @NonNull LinearLayout llBtnDetail,
      @NonNull LinearLayout llCancelReason, @NonNull LinearLayout llDescription,
      @NonNull LinearLayout llTtn, @NonNull LinearLayout llTtnInfo,
      @NonNull NestedScrollView nestedScroll, @NonNull ItemDeliveryProfileBinding profileChoose,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSimilarProduct,
      @NonNull RecyclerView rvStatus, @NonNull TextView tvAgencyTitle, @NonNull TextView tvBtnRoute,
      @NonNull TextView tvCancelReason, @NonNull TextView tvCostDelivery, @NonNull TextView tvDetail,
      @NonNull TextView tvStatus, @NonNull TextView tvTtn, @NonNull TextView tvTtnTitle) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.btnRepeat = btnRepeat;
    this.btnStop = btnStop;
    this.btnToSearch = btnToSearch;
    this.clDeliveryView = clDeliveryView;
    this.clMainOrder = clMainOrder;
    this.clPaymentChoose = clPaymentChoose;
    this.clPaymentView = clPaymentView;
    this.clSheetsView = clSheetsView;
    this.clSimilarProduct = clSimilarProduct;
    this.clStatus = clStatus;
    this.constraintLayout4 = constraintLayout4;
    this.icDeliveryDetailTitle = icDeliveryDetailTitle;
    this.icLine = icLine;
    this.icLineSimilar = icLineSimilar;
    this.icMini = icMini;
    this.icPaymentDetailTitle = icPaymentDetailTitle;
    this.icProduct = icProduct;
    this.icTitleSimilar = icTitleSimilar;
    this.ivIconAgency = ivIconAgency;
    this.ivIconAgencyTtn = ivIconAgencyTtn;
    this.ivIconExpand = ivIconExpand;
    this.ivStatus = ivStatus;
    this.line = line;
    this.llAgencyName = llAgencyName;
    this.llBtnDetail = llBtnDetail;
    this.llCancelReason = llCancelReason;
    this.llDescription = llDescription;
    this.llTtn = llTtn;
    this.llTtnInfo = llTtnInfo;
    this.nestedScroll = nestedScroll;
    this.profileChoose = profileChoose;
    this.progressBar = progressBar;
    this.rvSimilarProduct = rvSimilarProduct;
    this.rvStatus = rvStatus;
    this.tvAgencyTitle = tvAgencyTitle;
    this.tvBtnRoute = tvBtnRoute;
    this.tvCancelReason = tvCancelReason;
    this.tvCostDelivery = tvCostDelivery;
    this.tvDetail = tvDetail;
    this.tvStatus = tvStatus;
    this.tvTtn = tvTtn;
    this.tvTtnTitle = tvTtnTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top ConstraintLayout, the same object stored in clMainOrder.
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build the root's layout parameters from, so
    // those come from wherever the caller later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Receiving the parent lets the inflater give the root matching layout parameters while
    // leaving it detached; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      // Reached only when attaching was requested; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, which decides which missing id is reported when several are
      // absent.
      id = R.id.btnRemoveOrder;
      AppCompatButton btnRemove = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnRepeatOrder;
      AppCompatButton btnRepeat = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRepeat == null) {
        break missingId;
      }

      id = R.id.btnStopOrder;
      AppCompatButton btnStop = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btnToSearch;
      AppCompatButton btnToSearch = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnToSearch == null) {
        break missingId;
      }

      id = R.id.clDeliveryView;
      ConstraintLayout clDeliveryView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDeliveryView == null) {
        break missingId;
      }

      // The top view is taken directly instead of searched for, because findChildViewById looks
      // only below rootView. id is not updated, so a ClassCastException from a root of another
      // type bypasses the missing-view message.
      ConstraintLayout clMainOrder = (ConstraintLayout) rootView;

      id = R.id.cl_payment_choose;
      View clPaymentChoose = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentChoose == null) {
        break missingId;
      }
      // The included view is found as a plain View and handed to its binding, whose own bind may
      // throw if that layout lacks its children.
      ItemDeliveryPriceBinding binding_clPaymentChoose = ItemDeliveryPriceBinding.bind(clPaymentChoose);

      id = R.id.clPaymentView;
      ConstraintLayout clPaymentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPaymentView == null) {
        break missingId;
      }

      id = R.id.clSheetsView;
      ConstraintLayout clSheetsView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSheetsView == null) {
        break missingId;
      }

      id = R.id.clSimilarProduct;
      ConstraintLayout clSimilarProduct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSimilarProduct == null) {
        break missingId;
      }

      id = R.id.clStatus;
      ConstraintLayout clStatus = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.ic_delivery_detail_title;
      View icDeliveryDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (icDeliveryDetailTitle == null) {
        break missingId;
      }
      // Same binding type as ic_payment_detail_title further down; each call wraps the view found
      // under its own id, giving two independent objects.
      ItemTitleWithImageBinding binding_icDeliveryDetailTitle = ItemTitleWithImageBinding.bind(icDeliveryDetailTitle);

      id = R.id.ic_line;
      View icLine = ViewBindings.findChildViewById(rootView, id);
      if (icLine == null) {
        break missingId;
      }
      LineElementBinding binding_icLine = LineElementBinding.bind(icLine);

      id = R.id.ic_line_similar;
      View icLineSimilar = ViewBindings.findChildViewById(rootView, id);
      if (icLineSimilar == null) {
        break missingId;
      }
      LineElementBinding binding_icLineSimilar = LineElementBinding.bind(icLineSimilar);

      id = R.id.ic_mini;
      View icMini = ViewBindings.findChildViewById(rootView, id);
      if (icMini == null) {
        break missingId;
      }
      // Wrapped in ElementTitleViewWithCountNewGrayBinding, a different title binding from the two
      // ItemTitleWithImageBinding sections.
      ElementTitleViewWithCountNewGrayBinding binding_icMini = ElementTitleViewWithCountNewGrayBinding.bind(icMini);

      id = R.id.ic_payment_detail_title;
      View icPaymentDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (icPaymentDetailTitle == null) {
        break missingId;
      }
      ItemTitleWithImageBinding binding_icPaymentDetailTitle = ItemTitleWithImageBinding.bind(icPaymentDetailTitle);

      id = R.id.ic_product;
      View icProduct = ViewBindings.findChildViewById(rootView, id);
      if (icProduct == null) {
        break missingId;
      }
      // The included product section becomes an ItemBasketProductDetailBinding, so its inner views
      // are reached through icProduct.
      ItemBasketProductDetailBinding binding_icProduct = ItemBasketProductDetailBinding.bind(icProduct);

      id = R.id.ic_title_similar;
      View icTitleSimilar = ViewBindings.findChildViewById(rootView, id);
      if (icTitleSimilar == null) {
        break missingId;
      }
      ItemTitleBinding binding_icTitleSimilar = ItemTitleBinding.bind(icTitleSimilar);

      id = R.id.ivIconAgency;
      ImageView ivIconAgency = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconAgency == null) {
        break missingId;
      }

      id = R.id.ivIconAgencyTtn;
      ImageView ivIconAgencyTtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconAgencyTtn == null) {
        break missingId;
      }

      id = R.id.ivIconExpand;
      ImageView ivIconExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconExpand == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is made, so this lookup can only fail by the view being absent.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llAgencyName;
      LinearLayout llAgencyName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAgencyName == null) {
        break missingId;
      }

      id = R.id.llBtnDetail;
      LinearLayout llBtnDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBtnDetail == null) {
        break missingId;
      }

      id = R.id.llCancelReason;
      LinearLayout llCancelReason = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCancelReason == null) {
        break missingId;
      }

      id = R.id.llDescription;
      LinearLayout llDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.llTtn;
      LinearLayout llTtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTtn == null) {
        break missingId;
      }

      id = R.id.llTtnInfo;
      LinearLayout llTtnInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTtnInfo == null) {
        break missingId;
      }

      id = R.id.nestedScroll;
      // NestedScrollView comes from androidx.core; the layout must declare that class under this
      // id or the cast throws.
      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.profileChoose;
      View profileChoose = ViewBindings.findChildViewById(rootView, id);
      if (profileChoose == null) {
        break missingId;
      }
      // Wrapped like the other included views; it keeps the name profileChoose as its field.
      ItemDeliveryProfileBinding binding_profileChoose = ItemDeliveryProfileBinding.bind(profileChoose);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvSimilarProduct;
      RecyclerView rvSimilarProduct = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarProduct == null) {
        break missingId;
      }

      id = R.id.rvStatus;
      RecyclerView rvStatus = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.tvAgencyTitle;
      TextView tvAgencyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgencyTitle == null) {
        break missingId;
      }

      id = R.id.tvBtnRoute;
      TextView tvBtnRoute = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnRoute == null) {
        break missingId;
      }

      id = R.id.tvCancelReason;
      TextView tvCancelReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelReason == null) {
        break missingId;
      }

      id = R.id.tvCostDelivery;
      TextView tvCostDelivery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCostDelivery == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTtn;
      TextView tvTtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTtn == null) {
        break missingId;
      }

      id = R.id.tvTtnTitle;
      TextView tvTtnTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTtnTitle == null) {
        break missingId;
      }

      // Reached only after all lookups above succeed; the argument order must track the
      // constructor's parameter list, with rootView passed both as the root and, through
      // clMainOrder, as a field.
      return new FragmentOrderBinding((ConstraintLayout) rootView, btnRemove, btnRepeat, btnStop,
          btnToSearch, clDeliveryView, clMainOrder, binding_clPaymentChoose, clPaymentView,
          clSheetsView, clSimilarProduct, clStatus, constraintLayout4, binding_icDeliveryDetailTitle,
          binding_icLine, binding_icLineSimilar, binding_icMini, binding_icPaymentDetailTitle,
          binding_icProduct, binding_icTitleSimilar, ivIconAgency, ivIconAgencyTtn, ivIconExpand,
          ivStatus, line, llAgencyName, llBtnDetail, llCancelReason, llDescription, llTtn,
          llTtnInfo, nestedScroll, binding_profileChoose, progressBar, rvSimilarProduct, rvStatus,
          tvAgencyTitle, tvBtnRoute, tvCancelReason, tvCostDelivery, tvDetail, tvStatus, tvTtn,
          tvTtnTitle);
    }
    // Example: if only tvTtnTitle is missing, every earlier lookup passes, id holds
    // R.id.tvTtnTitle, and getResourceName turns it into the package-qualified name that ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
