/*
 * Sends analytics events to Amplitude, Firebase Analytics and, on request, Smartlook, and supplies
 * the screen labels and key names callers send with them. customEvent reads the stored user id
 * once and gives a copy of the caller's parameters to Amplitude, then to Smartlook when asked. It
 * then logs the same event to Firebase on a coroutine, with every value turned into a string.
 * trackScreen does the same for screen views, but sends them to Firebase and Amplitude only. The
 * nested enums hold the parameter and event names; their constant names are the strings used as
 * keys.
 */
package com.sollanor.chasto.managers

import com.amplitude.android.Amplitude
import com.amplitude.android.AutocaptureOption
import com.amplitude.android.Configuration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.basket_product_view.BasketProductViewFragment
import com.sollanor.chasto.ui.basket_product_view.CancelOrderDialog
import com.sollanor.chasto.ui.create_user.CreateUserFragment
import com.sollanor.chasto.ui.help_desk.HelpDeskFragment
import com.sollanor.chasto.ui.input_code.InputCodeFragment
import com.sollanor.chasto.ui.main.ApproveSuccessDialog
import com.sollanor.chasto.ui.menu.MenuDialog
import com.sollanor.chasto.ui.no_product_found.NoProductFoundFragment
import com.sollanor.chasto.ui.notification.NotificationsFragment
import com.sollanor.chasto.ui.often_question.OftenQuestionFragment
import com.sollanor.chasto.ui.order_confirm.OrderAfterConfirmFragment
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.ui.product_images.ImagesFragment
import com.sollanor.chasto.ui.product_list.ProductListFragment
import com.sollanor.chasto.ui.product_list.action_ui.ChooseSubCategoryDialog
import com.sollanor.chasto.ui.product_list.action_ui.SortProductDialog
import com.sollanor.chasto.ui.products_filter.ProductsFilterFragment
import com.sollanor.chasto.ui.products_filter_child.ProductsFilterChildFragment
import com.sollanor.chasto.ui.profile_delivery.DeliveryProfileFragment
import com.sollanor.chasto.ui.profile_delivery_create.AgencyDeliveryFragment
import com.sollanor.chasto.ui.profile_delivery_create.CityDeliveryFragment
import com.sollanor.chasto.ui.profile_delivery_create.CreateDeliveryDialog
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.ui.term_of_uses_or_policy.TermOfUsesOrPolicy
import com.sollanor.chasto.ui.user.ChangeImageDialog
import com.sollanor.chasto.ui.user.PersonalInformationFragment
import com.sollanor.chasto.views.CustomBottomSheetsDialog
import com.sollanor.chasto.views.CustomFragment

/**
 * Each instance builds its own Amplitude client; context is used both for the clients and to read
 * the user id on every event call.
 */
class AnalyticsManager(private val context: Context) {

    /**
     * Not private, so callers can log to this Firebase instance directly as well as through the
     * methods below.
     */
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private var smartLook : Smartlook = Smartlook.instance
    /**
     * Set once in init, after the client and its shutdown hook are created.
     */
    private val amplitude : Amplitude

    init {
        // The autocapture options make the SDK track sessions, deep links and app lifecycle events
        // by itself, without track calls from this class; the application context ties the client
        // to the app rather than to the caller's context.
        val client =  Amplitude(
            Configuration(
                "YOUR_AMPLITUDE_KEY",
                context.applicationContext,
                setOf(
                    AutocaptureOption.SESSIONS,
                    AutocaptureOption.DEEP_LINKS,
                    AutocaptureOption.APP_LIFECYCLES
                )
            )
        )
        // Shutdown hook for the analytics client
        Runtime.getRuntime().addShutdownHook(Thread { client.flush() })

        amplitude = client
    }

    /**
     * "user_id" is put into a copy of the caller's map inside the coroutine, replacing any
     * "user_id" the caller passed. That happens only after the amplitude and Smartlook calls, so
     * those two receive the map without the added key.
     */
    fun customEvent(params: Map<String, Any?>, key: String, saveRoute: Boolean = false){
        // Copying into a HashMap gives a mutable map, so "user_id" can be added later without
        // changing the caller's map.
        val event = HashMap(params)
        val mSharedPrefManager: SharedPrefManager = SharedPrefManager.getInstance(context)
        // The id is read once on the calling thread, so all three services get the same value even
        // if the stored id changes before the coroutine runs.
        val userId = mSharedPrefManager.userId

        // Amplitude is called on every event; Smartlook is called only when saveRoute is true, and
        // saveRoute defaults to false.
        customEventAmplitude(event, key, userId)

        if (saveRoute){
            smartLookEvent(key, userId, event)
        }
        // Firebase logging runs on GlobalScope, so customEvent returns before the event is logged.
        GlobalScope.launch {
            event["user_id"] = userId.toString()
            val bundle = Bundle()
            // Every value goes into the bundle as a string: with params {"price" to 12.5, "page"
            // to 2} and user id 7, the bundle holds price="12.5", page="2" and user_id="7"; a null
            // value is stored as a null string.
            for ((paramKey, value) in event) {
                bundle.putString(paramKey, value?.toString())
            }
            firebaseAnalytics.logEvent(key, bundle)
            cancel()
        }
    }

    /**
     * The Amplitude user id is set only for positive ids, so 0 or a negative id leaves any earlier
     * id in place; the event is tracked in every case.
     */
    private fun customEventAmplitude(params: Map<String, Any?>, event: String, userId: Int){
        if (userId > 0){
            amplitude.setUserId(userId.toString())
        }
        amplitude.track(event, params)
    }

    /**
     * The Smartlook identifier is skipped only for -1 and 0, so other negative ids are still set,
     * unlike the positive-only check for Amplitude.
     */
    private fun smartLookEvent(event: String, userId: Int, params: Map<String, Any?>) {
        if (userId != -1 && userId != 0){
            smartLook.user.identifier = userId.toString()
        }

        val properties = Properties()
        // "user_id" is always added as a property, even when the id is -1 or 0.
        properties.putString("user_id", userId.toString())
        params.forEach {
            // A null parameter value becomes the string "null" here, because Kotlin's toString on
            // a nullable value returns "null".
            properties.putString(it.key, it.value.toString())
        }

        smartLook.trackEvent(
            event,
            properties
        )
    }

    /**
     * Returns a fixed label for each known CustomFragment type, or "" for any other type. The
     * checks run in order, so a subclass placed after its superclass would get the superclass's
     * label. Some labels differ from the class name: BasketProductViewFragment gives
     * "OrderDialog", TermOfUsesOrPolicy gives "FAQFragment" and OrderAfterConfirmFragment gives
     * "OrderConfirmAfterFragment".
     */
    fun getClassName(classObject: CustomFragment): String{
        return when (classObject){
            is CancelOrderDialog -> {
                "CancelOrderDialog"
            }
            is ChangeImageDialog -> {
                "ChangeImageDialog"
            }
            is ChooseSubCategoryDialog -> {
                "ChooseSubCategoryDialog"
            }
            is CreateDeliveryDialog -> {
                "CreateDeliveryDialog"
            }
            is ProductsFilterChildFragment -> {
                "ProductsFilterChildFragment"
            }
            is ProductsFilterFragment -> {
                "ProductsFilterFragment"
            }
            is MenuDialog -> {
                "MenuDialog"
            }
            is BasketProductViewFragment -> {
                "OrderDialog"
            }
            is BasketFragment -> {
                "BasketFragment"
            }
            is HelpDeskFragment -> {
                "HelpDeskFragment"
            }
            is AgencyDeliveryFragment -> {
                "AgencyDeliveryFragment"
            }
            is CityDeliveryFragment -> {
                "CityDeliveryFragment"
            }
            is CreateUserFragment -> {
                "CreateUserFragment"
            }
            is DeliveryProfileFragment -> {
                "DeliveryProfileFragment"
            }
            is TermOfUsesOrPolicy -> {
                "FAQFragment"
            }
            is ImagesFragment -> {
                "ImagesFragment"
            }
            is InputCodeFragment -> {
                "InputCodeFragment"
            }
            is NotificationsFragment -> {
                "NotificationsFragment"
            }
            is OftenQuestionFragment -> {
                "OftenQuestionFragment"
            }
            is OrderAfterConfirmFragment -> {
                "OrderConfirmAfterFragment"
            }
            is OrdersFragment -> {
                "OrdersFragment"
            }
            is PersonalInformationFragment -> {
                "PersonalInformationFragment"
            }
            is ProductFragment -> {
                "ProductFragment"
            }
            is ProductListFragment -> {
                "ProductListFragment"
            }
            is SearchFragment -> {
                "SearchFragment"
            }
            is NoProductFoundFragment ->{
                "NoProductFoundFragment"
            }
            else -> ""
        }
    }

    /**
     * Same mapping for bottom-sheet dialogs: only SortProductDialog and ApproveSuccessDialog get a
     * label, and any other type gives "".
     */
    fun getClassNameBottomSheets(classObject: CustomBottomSheetsDialog): String{
        return when (classObject){
            is SortProductDialog -> {
                "SortProductDialog"
            }
            is ApproveSuccessDialog -> {
                "ApproveSuccessDialog"
            }
            else -> ""
        }
    }

    /**
     * Logs a screen view to Firebase on a coroutine and to Amplitude directly; Smartlook gets
     * nothing and the Amplitude user id is not updated here.
     */
    fun trackScreen(screenName: String, screenClass: String) {
        val mSharedPrefManager: SharedPrefManager = SharedPrefManager.getInstance(context)
        val userId = mSharedPrefManager.userId
        GlobalScope.launch {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            // The key is EventParams.user_id.name, that is "user_id", stored as an Int;
            // customEvent stores the same key as a string.
            bundle.putInt(EventParams.user_id.name, userId)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            cancel()
        }

        // Amplitude gets the same event name and parameter keys as the Firebase event, but no user
        // id in its map.
        amplitude.track(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            mapOf(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                FirebaseAnalytics.Param.SCREEN_CLASS to screenClass
            )
        )
    }

    /**
     * Parameter keys whose constant names are the sent strings, because .name returns the declared
     * identifier (user_id gives "user_id"); renaming a constant changes the key that any .name use
     * sends.
     */
    enum class EventParams{
        user_id,
        id,
        query,
        quantity,
        subcategory_id,
        product_id,
        order_id,
        product_count,
        price,
        section_id,
        main_category_id,
        search_type,
        sort_type,
        text,
        chasto_screen,
        basket_id,
        delivery_id,
        notification_id,
        often_question_id,
        collection_id,
        kind,
        swipeAction,
        place_click,
        type,
        total_product_count,
        search_out_id,
        page,
        position,
        open_type,
        utm_medium,
        utm_source,
        utm_campaign,
        isAllow,
        bpId,
        merchant_items,
        shop_name
    }

    /**
     * Event names, used the same way through .name, so each constant must keep the exact spelling
     * the services should receive.
     */
    enum class EventName{
        login_continue,
        log_in_to_account,
        send_sms_again,
        update_later_non_critical,
        update_now_non_critical,
        update_now_critical,
        viewed_end_terms_of_use,
        viewed_end_privacy_policy,
        profile_menu,
        to_shopping_main,
        search,
        notification,
        bucket,
        my_orders,
        order_not_found_search,
        purchase,
        choose_delivery,
        orders_repeat,
        remove_purchase,
        voice_search,
        resent_searches,
        clear_resent_searches,
        sort_price,
        click_filtr,
        product_not_found,
        submit_product_not_found,
        submit_fltr,
        clear_filtr,
        share,
        product_image,
        to_purchase,
        delete_prod_bucket,
        order_by_id,
        edit_profile,
        my_profile,
        frequently_questions,
        share_app,
        merchant_chasto,
        support_telegram,
        support_viber,
        log_out,
        edit_profile_info,
        edit_photo,
        load_new_photo,
        delete_photo,
        view_notif,
        create_new_shipping_info,
        action_help,
        support_in_confirmation,
        terms_of_use,
        privacy_policy,
        add_bucket,
        product_item,
        trans_product,
        products_back,
        products_last_page,
        search_section,
        search_main_category,
        search_subcategory,
        add_delivery,
        favourite_list,
        add_wishlist,
        create_wishlist,
        wishlist_name_changed,
        delete_wishlist,
        sms_limit_exceeded,
        product_history,
        click_product_history,
        remove_product_history,
        clear_product_history,
        push_notification_open_app,
        trans_to_wishlist,
        edit_delivery,
        delete_delivery,
        click_delete_delivery,
        trans_delivery_profile,
        click_button_remove_purchase,
        trans_similar_product,
        cancel_remove_purchase,
        click_cancel_delete_delivery,
        add_contact_data,
        to_shopping_wishlist,
        wishlist_icon_click,
        update_to_wishlist,
        trans_to_search,
        order_after_lead,
        order_after_purchase,
        choose_delivery_route,
        sort_tiles_view,
        sort_table_view,
        refresh_page,
        delete_notif,
        notif_to_confirm,
        click_to_road,
        copy_title,
        go_to_site,
        submit_site_incorrect,
        order_detail,
        basket_scroll_page,
        generate_lead_process_last_order,
        generate_lead_start_limit,
        utm_tags,
        click_notification_permission,
        notification_permission,
        no_search_result,
        no_search_result_product,
        basket_view_merchant,
        view_order_window
    }
}
