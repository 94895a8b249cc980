/*
 * Reads typed values out of Bundles and Intents by fixed keys. Every method uses the class-checked
 * getParcelable, getParcelableArrayList or getSerializable overloads, which exist from API 33.
 * These return null when the key is absent or the stored value is not of the requested class. The
 * class holds no state, and each getter is independent of the others.
 */
package app.cropper;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.sollanor.chasto.api.models.Attribute;
import com.sollanor.chasto.api.models.DeliveryOptionModel;
import com.sollanor.chasto.api.models.OrderResponse;
import com.sollanor.chasto.api.models.SearchUrlModel;
import com.sollanor.chasto.api.models.delivery.ProfileDelivery;
import com.sollanor.chasto.api.models.product.OrdersWithHistoryProductModel;
import com.sollanor.chasto.ui.basket.model.BasketProduct;
import com.sollanor.chasto.ui.error_view.ErrorFragment;
import com.sollanor.chasto.ui.product_list.ProductListFragment;
import com.sollanor.chasto.ui.products_filter.view_model.RangePriceUIModel;
import com.sollanor.chasto.ui.shopping_lists.model.FavoriteProductRequest;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BundleArgs {
    /**
     * Returns a FavoriteProductRequest stored under shopping_list_favorite_request, or null.
     */
    public static Object getFavoriteRequest(Bundle bundle) {
        return bundle.getParcelable("shopping_list_favorite_request", FavoriteProductRequest.class);
    }

    public static Object getFilterSuccessPrice(Bundle bundle) {
        return bundle.getParcelable("filter_action_success_price", RangePriceUIModel.class);
    }

    /**
     * Several getters here read ProductListFragment.ProductListType, each under its own key:
     * product_list_action, filter_action, filter_child_action and product_search_type. A value
     * written under one of these keys is not visible through the others.
     */
    public static Object getProductListAction(Bundle bundle) {
        return bundle.getParcelable("product_list_action", ProductListFragment.ProductListType.class);
    }

    public static Object getFilterAction(Bundle bundle) {
        return bundle.getParcelable("filter_action", ProductListFragment.ProductListType.class);
    }

    /**
     * The caller supplies the expected class, so a value under filter_action_success that is not
     * an instance of type comes back as null rather than throwing.
     */
    public static Serializable getFilterActionSuccess(Bundle bundle, Class type) {
        return bundle.getSerializable("filter_action_success", type);
    }

    /**
     * Reads from the Intent's extras rather than a Bundle argument and expects an
     * OrdersWithHistoryProductModel under main_view.
     */
    public static Object getMainView(Intent intent) {
        return intent.getParcelableExtra("main_view", OrdersWithHistoryProductModel.class);
    }

    /**
     * The key is the literal string "Bundle", so only a writer using that exact key is seen here.
     */
    public static Object getErrorBuilder(Bundle bundle) {
        return bundle.getParcelable("Bundle", ErrorFragment.Builder.class);
    }

    /**
     * Returns the whole ArrayList of SearchUrlModel stored under search_url_model, or null if none
     * is present.
     */
    public static ArrayList getSearchUrlModels(Intent intent) {
        return intent.getParcelableArrayListExtra("search_url_model", SearchUrlModel.class);
    }

    /**
     * Reads a DeliveryOptionModel list under the key delivery_agency_fail.
     */
    public static ArrayList getDeliveryOptions(Bundle bundle) {
        return bundle.getParcelableArrayList("delivery_agency_fail", DeliveryOptionModel.class);
    }

    public static Serializable getFilterListTemp(Bundle bundle, Class type) {
        return bundle.getSerializable("filter_list_temp", type);
    }

    /**
     * Uses the Google Play services SMS retriever status extra key and returns a common-API Status
     * object.
     */
    public static Object getSmsStatus(Bundle bundle) {
        return bundle.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.class);
    }

    public static Object getFilterListRangePrice(Bundle bundle) {
        return bundle.getParcelable("filter_list_range_price", RangePriceUIModel.class);
    }

    public static Object getFilterChildAttribute(Bundle bundle) {
        return bundle.getParcelable("filter_child_attribute", Attribute.class);
    }

    public static Object getFilterChildAction(Bundle bundle) {
        return bundle.getParcelable("filter_child_action", ProductListFragment.ProductListType.class);
    }

    public static Object getFilterChildRange(Bundle bundle) {
        return bundle.getParcelable("filter_child_range", RangePriceUIModel.class);
    }

    /**
     * Both this getter and getDeliveryListenerProfile return ProfileDelivery, but they read
     * different keys, delivery_profile and delivery_listener.
     */
    public static Object getDeliveryProfile(Bundle bundle) {
        return bundle.getParcelable("delivery_profile", ProfileDelivery.class);
    }

    public static Serializable getFilterChildActionSuccess(Bundle bundle, Class type) {
        return bundle.getSerializable("filter_child_action_success", type);
    }

    /**
     * Reads the key basket_order_id and expects a BasketProduct parcelable under it.
     */
    public static Object getBasketProduct(Bundle bundle) {
        return bundle.getParcelable("basket_order_id", BasketProduct.class);
    }

    public static Serializable getFilterChildListTemp(Bundle bundle, Class type) {
        return bundle.getSerializable("filter_child_list_temp", type);
    }

    /**
     * Expects an OrderResponse under the key recycler_history_state.
     */
    public static Object getHistoryOrder(Bundle bundle) {
        return bundle.getParcelable("recycler_history_state", OrderResponse.class);
    }

    public static Object getDeliveryListenerProfile(Bundle bundle) {
        return bundle.getParcelable("delivery_listener", ProfileDelivery.class);
    }

    public static Object getProductSearchType(Bundle bundle) {
        return bundle.getParcelable("product_search_type", ProductListFragment.ProductListType.class);
    }
}
