/*
 * Gives typed access to the views of the fragment_confirm_order layout: a confirm button, cost and
 * delivery rows, a QuantityPicker, a RecyclerView, a scroll container, a progress bar, text views
 * for prices and titles, and four nested bindings for included layouts. inflate builds the view
 * tree and hands its root to bind. bind looks up thirty children in a fixed order, and either
 * constructs the immutable holder or throws NullPointerException naming the first missing id. The
 * clMainOrder field and getRoot return the same ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.sollanor.chasto.R;
import com.sollanor.chasto.views.quantity_picker.QuantityPicker;

public final class FragmentConfirmOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout clDeliveryView;

  /**
   * Same object as rootView, because bind assigns the root here and does no lookup.
   */
  @NonNull
  public final ConstraintLayout clMainOrder;

  @NonNull
  public final ConstraintLayout clMinOrderCost;

  /**
   * Holds a nested binding, not a view: the included layout's children are reached through it, and
   * its own root through its getRoot.
   */
  @NonNull
  public final ItemDeliveryPriceBinding clPaymentChoose;

  @NonNull
  public final ConstraintLayout clPaymentView;

  @NonNull
  public final ConstraintLayout clProduct;

  @NonNull
  public final ConstraintLayout clSheetsView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Shares its binding type with icPaymentDetailTitle, but bind builds each from a different
   * include root, so the two instances refer to separate views.
   */
  @NonNull
  public final ItemTitleWithImageBinding icDeliveryDetailTitle;

  @NonNull
  public final ElementTitleViewWithCountNewGrayBinding icMini;

  @NonNull
  public final ItemTitleWithImageBinding icPaymentDetailTitle;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llCost;

  @NonNull
  public final ConstraintLayout llDeliveryCost;

  @NonNull
  public final LinearLayout llProductCost;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final QuantityPicker quantityPicker;

  @NonNull
  public final RecyclerView rvProfileAgencies;

  @NonNull
  public final TextView tvDeliveryCost;

  @NonNull
  public final TextView tvDeliveryCostTitle;

  @NonNull
  public final TextView tvDeliveryName;

  @NonNull
  public final TextView tvFromCost;

  @NonNull
  public final TextView tvMinOrderCost;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductCost;

  @NonNull
  public final TextView tvProductCostTitle;

  @NonNull
  public final TextView tvProductTitle;

  /**
   * Only bind calls this constructor. Many parameters share a type, such as ConstraintLayout and
   * TextView, so a swapped argument in the call below would compile and silently bind the wrong
   * view; the argument order must match this list.
   */
  private FragmentConfirmOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout clDeliveryView,
      @NonNull ConstraintLayout clMainOrder, @NonNull ConstraintLayout clMinOrderCost,
      @NonNull ItemDeliveryPriceBinding clPaymentChoose,
      @NonNull ConstraintLayout clPaymentView, @NonNull ConstraintLayout clProduct,
      @NonNull ConstraintLayout clSheetsView, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ItemTitleWithImageBinding icDeliveryDetailTitle,
      @NonNull ElementTitleViewWithCountNewGrayBinding icMini,
      @NonNull ItemTitleWithImageBinding icPaymentDetailTitle, @NonNull ImageView ivDot,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llCost,
      @NonNull ConstraintLayout llDeliveryCost, @NonNull LinearLayout llProductCost,
      @NonNull NestedScrollView nestedScroll, @NonNull ProgressBar progressBar,
      @NonNull QuantityPicker quantityPicker, @NonNull RecyclerView rvProfileAgencies,
      @NonNull TextView tvDeliveryCost, @NonNull TextView tvDeliveryCostTitle,
      @NonNull TextView tvDeliveryName, @NonNull TextView tvFromCost,
      @NonNull TextView tvMinOrderCost, @NonNull TextView tvPrice, @NonNull TextView tvProductCost,
      @NonNull TextView tvProductCostTitle, @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clDeliveryView = clDeliveryView;
    this.clMainOrder = clMainOrder;
    this.clMinOrderCost = clMinOrderCost;
    this.clPaymentChoose = clPaymentChoose;
    this.clPaymentView = clPaymentView;
    this.clProduct = clProduct;
    this.clSheetsView = clSheetsView;
    this.constraintLayout4 = constraintLayout4;
    this.icDeliveryDetailTitle = icDeliveryDetailTitle;
    this.icMini = icMini;
    this.icPaymentDetailTitle = icPaymentDetailTitle;
    this.ivDot = ivDot;
    this.ivIcon = ivIcon;
    this.llCost = llCost;
    this.llDeliveryCost = llDeliveryCost;
    this.llProductCost = llProductCost;
    this.nestedScroll = nestedScroll;
    this.progressBar = progressBar;
    this.quantityPicker = quantityPicker;
    this.rvProfileAgencies = rvProfileAgencies;
    this.tvDeliveryCost = tvDeliveryCost;
    this.tvDeliveryCostTitle = tvDeliveryCostTitle;
    this.tvDeliveryName = tvDeliveryName;
    this.tvFromCost = tvFromCost;
    this.tvMinOrderCost = tvMinOrderCost;
    this.tvPrice = tvPrice;
    this.tvProductCost = tvProductCost;
    this.tvProductCostTitle = tvProductCostTitle;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root for bind. When attachToParent is
    // true, the root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it holding the id
    // that was not found.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_delivery_view;
      ConstraintLayout clDeliveryView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clDeliveryView == null) {
        break missingId;
      }

      // The root itself fills this field, so id is unchanged here. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clMainOrder = (ConstraintLayout) rootView;

      id = R.id.cl_min_order_cost;
      ConstraintLayout clMinOrderCost = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clMinOrderCost == null) {
        break missingId;
      }

      id = R.id.cl_payment_choose;
      // Included layouts are looked up as plain View, because the nested binding's bind checks and
      // casts the include root itself.
      View clPaymentChoose = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentChoose == null) {
        break missingId;
      }
      // This bind does its own lookups inside the include, and a missing child there throws from
      // that call instead of from this method's message.
      ItemDeliveryPriceBinding binding_clPaymentChoose = ItemDeliveryPriceBinding.bind(clPaymentChoose);

      id = R.id.cl_payment_view;
      ConstraintLayout clPaymentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPaymentView == null) {
        break missingId;
      }

      id = R.id.cl_product;
      ConstraintLayout clProduct = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clProduct == null) {
        break missingId;
      }

      id = R.id.cl_sheets_view;
      ConstraintLayout clSheetsView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSheetsView == null) {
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
      // ItemTitleWithImageBinding is used a second time at ic_payment_detail_title below; each
      // call binds only the subtree it is given.
      ItemTitleWithImageBinding binding_icDeliveryDetailTitle = ItemTitleWithImageBinding.bind(icDeliveryDetailTitle);

      id = R.id.ic_mini;
      View icMini = ViewBindings.findChildViewById(rootView, id);
      if (icMini == null) {
        break missingId;
      }
      // The nested bind may throw for ids inside the included layout before the remaining lookups
      // here run.
      ElementTitleViewWithCountNewGrayBinding binding_icMini = ElementTitleViewWithCountNewGrayBinding.bind(icMini);

      id = R.id.ic_payment_detail_title;
      View icPaymentDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (icPaymentDetailTitle == null) {
        break missingId;
      }
      ItemTitleWithImageBinding binding_icPaymentDetailTitle = ItemTitleWithImageBinding.bind(icPaymentDetailTitle);

      id = R.id.iv_dot;
      ImageView ivDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_cost;
      LinearLayout llCost = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCost == null) {
        break missingId;
      }

      id = R.id.ll_delivery_cost;
      // The view with this id is cast to ConstraintLayout, so this id must be on a
      // ConstraintLayout in the layout, or the cast throws ClassCastException.
      ConstraintLayout llDeliveryCost = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryCost == null) {
        break missingId;
      }

      id = R.id.ll_product_cost;
      LinearLayout llProductCost = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProductCost == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quantity_picker;
      // The cast requires the view with this id to be a QuantityPicker or one of its subclasses.
      QuantityPicker quantityPicker = (QuantityPicker) ViewBindings.findChildViewById(rootView, id);
      if (quantityPicker == null) {
        break missingId;
      }

      id = R.id.rv_profile_agencies;
      RecyclerView rvProfileAgencies = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvProfileAgencies == null) {
        break missingId;
      }

      id = R.id.tv_delivery_cost;
      TextView tvDeliveryCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCost == null) {
        break missingId;
      }

      id = R.id.tv_delivery_cost_title;
      TextView tvDeliveryCostTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryCostTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_name;
      TextView tvDeliveryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryName == null) {
        break missingId;
      }

      id = R.id.tv_from_cost;
      TextView tvFromCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFromCost == null) {
        break missingId;
      }

      id = R.id.tv_min_order_cost;
      TextView tvMinOrderCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinOrderCost == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_cost;
      TextView tvProductCost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductCost == null) {
        break missingId;
      }

      id = R.id.tv_product_cost_title;
      TextView tvProductCostTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductCostTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The arguments follow the constructor's
      // parameter order exactly, and the four nested bindings go in as binding objects, not as the
      // raw include views.
      return new FragmentConfirmOrderBinding((ConstraintLayout) rootView, btnConfirm,
          clDeliveryView, clMainOrder, clMinOrderCost, binding_clPaymentChoose, clPaymentView,
          clProduct, clSheetsView, constraintLayout4, binding_icDeliveryDetailTitle,
          binding_icMini, binding_icPaymentDetailTitle, ivDot, ivIcon, llCost, llDeliveryCost,
          llProductCost, nestedScroll, progressBar, quantityPicker, rvProfileAgencies,
          tvDeliveryCost, tvDeliveryCostTitle, tvDeliveryName, tvFromCost, tvMinOrderCost, tvPrice,
          tvProductCost, tvProductCostTitle, tvProductTitle);
    }
    // Example: if tv_price and tv_product_title are both absent, the break at tv_price comes
    // first, so the message reads "Missing required view with ID: " followed by the
    // package:id/tv_price name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
