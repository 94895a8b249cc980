/*
 * Groups small static helpers that read typed Parcelable extras from Bundles and Intents and
 * register back-navigation callbacks. The class is abstract and only has static methods, so it is
 * used without an instance. The typed getParcelable, getParcelableArrayList and getParcelableExtra
 * overloads and OnBackInvokedDispatcher were added in Android API level 33. Callers therefore need
 * to reach these methods only on that level or higher, otherwise the call fails at runtime.
 */
package com.sollanor.chasto.ui.profile_delivery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import com.sollanor.chasto.api.models.DeliveryOptionModel;
import com.sollanor.chasto.api.models.delivery.Agency;
import com.sollanor.chasto.api.models.delivery.City;
import com.sollanor.chasto.api.models.delivery.ProfileDelivery;
import com.sollanor.chasto.api.models.delivery.ProfileDeliveryRequest;
import com.sollanor.chasto.ui.profile_delivery_create.FIOWithPhoneModel;
import com.sollanor.chasto.ui.shopping_lists.ShoppingListType;

import java.util.ArrayList;

public abstract class ProfileDeliveryExtras {
    /**
     * Just casts the argument. A value that does not implement OnBackInvokedCallback throws
     * ClassCastException.
     */
    public static OnBackInvokedCallback toBackInvokedCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    /**
     * Returns null if the Intent has no "ClientCallbackMessenger" extra or if that extra is not a
     * Messenger.
     */
    public static Object getClientCallbackMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    /**
     * Like the other single-value getters below, this returns Object and gives null when the key
     * is absent or holds an instance of another class. Callers cast the result to the class named
     * in the call.
     */
    public static Object getDeliveryAgency(Bundle bundle) {
        return bundle.getParcelable("delivery_agency", Agency.class);
    }

    /**
     * Returns null when the key is missing; items that are not DeliveryOptionModel are not
     * accepted as that type.
     */
    public static ArrayList getCreateDeliveryChooseAgency(Bundle bundle) {
        return bundle.getParcelableArrayList("create_delivery_choose_agency", DeliveryOptionModel.class);
    }

    /**
     * The callback is registered at overlay priority, so it gets back events before callbacks
     * registered at default priority.
     */
    public static void registerOverlayBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback backInvokedCallbackAdapter) {
        // 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backInvokedCallbackAdapter);
    }

    /**
     * The save and update getters read different keys but both expect a ProfileDeliveryRequest, so
     * the key tells the two actions apart.
     */
    public static Object getCreateDeliveryProfileActionSave(Bundle bundle) {
        return bundle.getParcelable("create_delivery_profile_action_save", ProfileDeliveryRequest.class);
    }

    public static Object getShoppingListType(Bundle bundle) {
        return bundle.getParcelable("shopping_list_type", ShoppingListType.class);
    }

    public static Object getCreateDeliveryProfileActionUpdate(Bundle bundle) {
        return bundle.getParcelable("create_delivery_profile_action_update", ProfileDeliveryRequest.class);
    }

    public static Object getMainCity(Bundle bundle) {
        return bundle.getParcelable("main_city", City.class);
    }

    /**
     * The "choose_agency", "agency", "delivery_agency" and "create_delivery_agency" keys all hold
     * an Agency. Reading one key never falls back to another.
     */
    public static Object getChooseAgency(Bundle bundle) {
        return bundle.getParcelable("choose_agency", Agency.class);
    }

    public static Object getAgency(Bundle bundle) {
        return bundle.getParcelable("agency", Agency.class);
    }

    public static Object getDeliveryCity(Bundle bundle) {
        return bundle.getParcelable("delivery_city", City.class);
    }

    public static Object getCreateDeliveryProfile(Bundle bundle) {
        return bundle.getParcelable("create_delivery_profile", ProfileDelivery.class);
    }

    public static Object getCreateDeliveryAgency(Bundle bundle) {
        return bundle.getParcelable("create_delivery_agency", Agency.class);
    }

    public static Object getDeliveryObject(Bundle bundle) {
        return bundle.getParcelable("delivery_object", FIOWithPhoneModel.class);
    }
}
