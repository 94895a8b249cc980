/*
 * Holds shared settings and lookup tables in one singleton: backend address rewriting driven by a
 * JVM system property, two menu lists, the fragments named for the header line, groups of
 * order-status keys, and three status tables keyed by the same status strings for order cards,
 * order lists and notifications. The object initializes on first access, so each Menu entry gets
 * one fragment or dialog instance from newInstance that lasts for the life of the process. Not
 * every key is in every table: stock_fail, shop_timeout and shop_fail have no orderStatusNamesList
 * entry, and default_status exists only in notificationStatusNames, so a lookup by key can find
 * nothing.
 */
package com.sollanor.chasto.utils

import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Menu
import com.sollanor.chasto.ui.help_desk.HelpDeskFragment
import com.sollanor.chasto.ui.history_product.HistoryProductFragment
import com.sollanor.chasto.ui.information_about_app.InformationFragment
import com.sollanor.chasto.ui.often_question.OftenQuestionFragment
import com.sollanor.chasto.ui.orders.OrdersFragment
import com.sollanor.chasto.ui.product_list.ProductListFragment
import com.sollanor.chasto.ui.product_list.action_ui.ChooseSubCategoryDialog
import com.sollanor.chasto.ui.products_filter_child.ProductsFilterChildFragment
import com.sollanor.chasto.ui.profile_delivery.DeliveryProfileFragment
import com.sollanor.chasto.ui.profile_delivery_create.CityDeliveryFragment
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.ui.share.ShareDialog
import com.sollanor.chasto.ui.shopping_lists.FavoriteProductsFragment
import com.sollanor.chasto.ui.term_of_uses_or_policy.TermOfUsesOrPolicy
import com.sollanor.chasto.ui.user.PersonalInformationFragment
import com.sollanor.chasto.views.CustomFragment
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 *  Класс с переменными, которые используются в нескольких местах приложения
 * */
object Constants {
    /**
     * Compile-time constant. Kotlin inlines const val values into every place that uses them, so
     * code in other modules sees a new value only after it is recompiled. Nothing in this object
     * reads it.
     */
    const val SMARTLOOK_KEY = "YOUR_SMARTLOOK_KEY"

    /**
     * The Java system property that points every backend address at one server, e.g.
     * -Dchasto.backend=http://127.0.0.1:8080. Unset, the addresses written in the code stand.
     */
    const val BACKEND_PROPERTY = "chasto.backend"

    /**
     * Kept as a wss address but never passed to backendUrl as it stands, because HttpUrl parses
     * only http and https. webSocketUrl first turns the leading ws into http, so wss becomes
     * https. It then rewrites the result through backendUrl and turns the leading http back into
     * ws. With the property unset the round trip gives back exactly this string. A property with
     * an http scheme yields ws, and one with https yields wss. replaceFirst acts on the first
     * match anywhere in the string, so the swap depends on the scheme coming first.
     */
    const val WEB_SOCKET_URL = "wss://api.service.example/ws"

    /**
     * url with the scheme, host and port of the BACKEND_PROPERTY server and its own path.
     */
    fun backendUrl(url: String): String {
        // When the property is missing, System.getProperty returns null and the elvis returns url
        // untouched, without parsing it. A set value must parse as an http or https URL. Otherwise
        // toHttpUrl throws IllegalArgumentException, so a malformed property makes every call fail
        // instead of falling back. Only the scheme, host and port of the parsed property are used.
        // Any path, query or user info written in the property is dropped.
        val backend = System.getProperty(BACKEND_PROPERTY)?.toHttpUrl() ?: return url
        return url.toHttpUrl().newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build().toString()
    }

    /**
     * WEB_SOCKET_URL mapped like backendUrl: ws for http, wss for https.
     */
    fun webSocketUrl(): String = backendUrl(WEB_SOCKET_URL.replaceFirst("ws", "http")).replaceFirst("http", "ws")

    /**
     * Colour strings for the status tables below, private to this object. Several pairs hold the
     * same hex value, such as this one and statusAttentionText. Because each is its own constant,
     * changing one leaves its twin and every entry that uses the twin unchanged. This background
     * colour appears only in orderStatusNamesList, for confirm, delivery_fail, delivery_wait and
     * recommend.
     */
    private const val statusAttentionBackgroundList = "#FFA620"
    /**
     * Used only in ordersStatusNames, for confirm, delivery_fail, delivery_wait and recommend.
     * orderStatusNamesList shows those same keys with the attention background and statusTextWhite
     * instead.
     */
    private const val statusAttentionText = "#FFA620"
    /**
     * Used for search, dialog, wait_search_in and verify_search_out in both ordersStatusNames and
     * orderStatusNamesList. next_shop also takes this colour in ordersStatusNames, but takes
     * statusUndefinedText in orderStatusNamesList.
     */
    private const val statusNeutralText = "#0075B7"
    /**
     * Appears only once, as the background of arrived in orderStatusNamesList.
     */
    private const val statusSuccessBackgroundList = "#00D9A5"
    /**
     * In ordersStatusNames this colours every delivery-progress key, including confirmed, sent and
     * skip. In orderStatusNamesList those three use statusUndefinedText instead, so the two tables
     * differ for them.
     */
    private const val statusSuccessText = "#00D9A5"
    /**
     * Used only in orderStatusNamesList. Every entry there with a non-null background pairs it
     * with this text colour and the ic_info_white_status icon: not_found, confirm, delivery_fail,
     * delivery_wait, arrived and recommend. Entries with a null background use a coloured text
     * instead.
     */
    private const val statusTextWhite = "#FFFFFF"
    /**
     * Covers rejection keys such as shop_status_fail, min_price_fail, postpaid_fail and
     * quantity_fail in both tables. In orderStatusNamesList it also covers not_match,
     * interaction_fail, next_shop, confirmed, sent and skip.
     */
    private const val statusUndefinedText = "#718B98"
    /**
     * Appears only once, as the background of not_found in orderStatusNamesList.
     */
    private const val statusWarningBackgroundList = "#F65757"
    /**
     * In ordersStatusNames this colours not_found, the cancel keys, confirm_timeout, return,
     * not_match, interaction_fail and the three keys that have no icon (stock_fail, shop_timeout,
     * shop_fail).
     */
    private const val statusWarningText = "#F65757"

    /**
     * список верхнего меню
     * */
    val MENU_ITEMS_TOP = arrayListOf(
        Menu(
            R.string.fragment_profile,
            PersonalInformationFragment.newInstance(),
            null,
            2
        ),
        Menu(
            R.string.menu_orders_item,
            OrdersFragment.newInstance(),
            null,
            3
        ),
        Menu(
            R.string.menu_delivery_item,
            DeliveryProfileFragment.newInstance(false),
            null,
            3
        ),
        Menu(
            R.string.menu_addresses_item,
            InformationFragment.newInstance(),
            null,
            3
        ),
        Menu(R.string.menu_activity_top, null, null, 4, false)
    )

    /**
     *список нижнего меню
     * */
    val MENU_INFORMATION = arrayListOf(
        Menu(
            R.string.title_information,
            null,
            null,
            1
        ),
        Menu(
            R.string.often_question_item,
            OftenQuestionFragment.newInstance(),
            null,
            2
        ),
        Menu(
            R.string.info_help_desk,
            HelpDeskFragment.newInstance(false),
            null,
            2
        ),
        Menu(
            R.string.legal, null, null, 1
        ),
        Menu(
            R.string.policy,
            TermOfUsesOrPolicy.newInstance(false),
            null,
            2
        ),
        Menu(
            R.string.term_of_use,
            TermOfUsesOrPolicy.newInstance(true),
            null,
            2
        ),
        Menu(
            R.string.item_app_information,
            null,
            null,
            3
        ),
        Menu(
            R.string.item_share,
            ShareDialog.newInstance(),
            null,
            2,
            false
        ),
        Menu(R.string.menu_activity_information, null, null, 4)
    )
    /**
     * Holds Class objects, not instances. The bound Class<out CustomFragment> admits only
     * CustomFragment subclasses, so ChooseSubCategoryDialog must be one as well. A membership test
     * such as contains(fragment.javaClass) compares classes by equality and matches only these
     * exact classes, not their subclasses. The list is a mutable ArrayList shared through the
     * object, so an entry added or removed at runtime is seen by every reader.
     */
    val IGNORED_HEADER_LINE_FRAGMENTS = arrayListOf<Class<out CustomFragment>>(
        SearchFragment::class.java,
        ProductListFragment::class.java,
        ProductsFilterChildFragment::class.java,
        CityDeliveryFragment::class.java,
        HistoryProductFragment::class.java,
        FavoriteProductsFragment::class.java,
        ChooseSubCategoryDialog::class.java
    )

    //anchor листы статусов
    val STATUS_REMOVE = arrayListOf(
        "not_found",
        "cancel_by_user",
        "cancel_by_manager",
        "cancel_by_seller",
        "confirm_timeout",
        "return",
        "complete",
        "viewed"
    )
    /**
     * No key here appears in STATUS_REMOVE or STATUS_STOP_AFTER_CONFIRM. All four keys have
     * entries in ordersStatusNames and orderStatusNamesList, and in both tables each one uses
     * statusNeutralText. Matching relies on ArrayList.contains, which uses String equality, so a
     * status must match exactly, including case. For example, "Search" would not match.
     */
    val STATUS_STOP =
        arrayListOf("wait_search_in", "search", "dialog", "verify_search_out")

    /**
     * Both keys also belong to STATUS_REMOVE, so this list is a subset of it. A status that is
     * complete or viewed answers true for both checks, and code testing the two lists needs to
     * decide which one wins.
     */
    val STATUS_REPEAT = arrayListOf("complete", "viewed")

    /**
     * Holds confirmed, not confirm. The plain confirm key is in none of the four status groups,
     * and neither are delivery_wait, delivery_fail or the reject keys. A status outside every
     * group matches none of them. Every key here has entries in both ordersStatusNames and
     * orderStatusNamesList.
     */
    val STATUS_STOP_AFTER_CONFIRM = arrayListOf(
        "confirmed",
        "preparing_to_shipment",
        "sent",
        "in_transit",
        "arrived",
        "next_shop",
        "ttn_wait"
    )

    /**
     * список статусов заказов
     * */
    val ordersStatusNames = arrayListOf(
        OrderStatusTemp(
            "not_found",
            R.string.text_order_not_found,
            0,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "search",
            R.string.text_repeat_order_next_in_search,
            R.string.text_reason_order_next_in_search,
            null,
            statusNeutralText,
            R.drawable.ic_refresh_status
        ),
        OrderStatusTemp(
            "dialog",
            R.string.text_order_next,
            0,
            null,
            statusNeutralText,
            R.drawable.ic_next_status
        ),
        OrderStatusTemp(
            "cancel_by_user",
            R.string.text_order_cancel_by_user,
            R.string.text_reason_order_cancel_by_user,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "confirm_timeout",
            R.string.text_order_confirm_timeout,
            R.string.text_reason_order_confirm_timeout,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "cancel_by_manager",
            R.string.text_order_cancel_by_manager,
            R.string.text_reason_order_cancel_by_manager,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "delivery_fail",
            R.string.text_order_verify_not_available_deliver,
            R.string.text_reason_order_verify_not_available_deliver,
            null,
            statusAttentionText,
            R.drawable.ic_lightening_orange_status
        ),
        OrderStatusTemp(
            "confirm",
            R.string.text_order_wait_confirm,
            0,
            null,
            statusAttentionText,
            R.drawable.ic_lightening_orange_status
        ),
        OrderStatusTemp(
            "preparing_to_shipment",
            R.string.text_order_wait_pay_status,
            0,
            null,
            statusSuccessText,
            R.drawable.ic_pencil_green_status
        ),
        OrderStatusTemp(
            "in_transit",
            R.string.text_order_in_transit_status,
            0,
            null,
            statusSuccessText,
            R.drawable.ic_pencil_green_status
        ),
        OrderStatusTemp(
            "arrived",
            R.string.text_order_arrived_status,
            0,
            null,
            statusSuccessText,
            R.drawable.ic_arrived_status
        ),
        OrderStatusTemp(
            "complete",
            R.string.text_order_complete_status,
            0,
            null,
            statusSuccessText,
            R.drawable.ic_check_circle_status
        ),
        OrderStatusTemp(
            "return",
            R.string.text_order_return_status,
            R.string.text_reason_order_return_status,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "ttn_wait",
            R.string.text_order_wait_load_status,
            0,
            null,
            statusSuccessText,
            R.drawable.ic_pencil_green_status
        ),
        OrderStatusTemp(
            "delivery_wait",
            R.string.text_order_wait_confirm,
            0,
            null,
            statusAttentionText,
            R.drawable.ic_lightening_orange_status
        ),
        OrderStatusTemp(
            "confirmed",
            R.string.text_order_wait_load_status,
            0,
            null,
            statusSuccessText,
            R.drawable.ic_pencil_green_status
        ),
        OrderStatusTemp(
            "shop_status_fail",
            R.string.text_product_reject_by_shop_status,
            R.string.text_reason_product_reject_by_shop_status,
            null,
            statusUndefinedText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "min_price_fail",
            R.string.text_product_reject_min_price,
            R.string.text_reason_product_reject_min_price,
            null,
            statusUndefinedText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "postpaid_fail",
            R.string.text_product_reject_postpaid,
            R.string.text_reason_product_reject_postpaid,
            null,
            statusUndefinedText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "quantity_fail",
            0,
            R.string.text_reason_product_reject_quantity,
            null,
            statusUndefinedText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "next_shop",
            R.string.text_order_next_shop_title,
            R.string.text_reason_order_next_shop_title,
            null,
            statusNeutralText,
            R.drawable.ic_next_status
        ),
        OrderStatusTemp(
            "not_match",
            R.string.text_product_reject_not_match,
            R.string.text_reason_product_reject_not_match,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "interaction_fail",
            R.string.text_product_reject_interaction_fail,
            R.string.text_reason_product_reject_interaction_fail,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "wait_search_in",
            R.string.text_timer_wait,
            R.string.text_reason_timer_wait,
            null,
            statusNeutralText,
            R.drawable.ic_refresh_status
        ),
        OrderStatusTemp(
            "verify_search_out",
            R.string.text_repeat_order_next_in_search,
            R.string.text_reason_order_next_in_search,
            null,
            statusNeutralText,
            R.drawable.ic_refresh_status
        ),
        OrderStatusTemp(
            "cancel_by_seller",
            R.string.text_order_cancel_by_manager,
            R.string.text_reason_order_cancel_by_manager_status,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTemp(
            "sent",
            R.string.text_order_in_transit_status,
            0,
            null,
            statusSuccessText,
            R.drawable.ic_pencil_green_status
        ),
        OrderStatusTemp("skip", R.string.text_skip, R.string.text_skip, null, statusSuccessText, R.drawable.ic_next_status),
        OrderStatusTemp(
            "stock_fail",
            0,
            R.string.text_product_reject_stock,
            null,
            statusWarningText,
            null
        ),
        OrderStatusTemp(
            "shop_timeout",
            0,
            R.string.text_product_reject_shop_timeout,
            null,
            statusWarningText,
            null
        ),
        OrderStatusTemp(
            "shop_fail",
            0,
            R.string.text_product_reject_shop_fail,
            null,
            statusWarningText,
            null
        ),
        OrderStatusTemp(
            "recommend",
            R.string.text_product_reject_recommend,
            R.string.text_reason_product_reject_recommend,
            null,
            statusAttentionText,
            R.drawable.ic_lightening_orange_status
        ),
        OrderStatusTemp("viewed", R.string.text_viewed, 0, null, statusSuccessText, R.drawable.ic_check_circle_status)
    )

    /**
     * список цветов статусов заказов
     * */
    val orderStatusNamesList = arrayListOf(
        OrderStatusTempList(
            "not_found",
            R.string.text_order_not_found,
            statusWarningBackgroundList,
            statusTextWhite,
            R.drawable.ic_info_white_status
        ),
        OrderStatusTempList(
            "search",
            R.string.text_repeat_order_next_in_search,
            null,
            statusNeutralText,
            R.drawable.ic_refresh_status
        ),
        OrderStatusTempList(
            "confirm",
            R.string.text_order_wait_confirm,
            statusAttentionBackgroundList,
            statusTextWhite,
            R.drawable.ic_info_white_status
        ),
        OrderStatusTempList(
            "preparing_to_shipment",
            R.string.text_order_wait_pay_status,
            null,
            statusSuccessText,
            R.drawable.ic_pencil_green_status
        ),
        OrderStatusTempList(
            "ttn_wait",
            R.string.text_order_wait_load_status,
            null,
            statusSuccessText,
            R.drawable.ic_pencil_green_status
        ),
        OrderStatusTempList(
            "delivery_fail",
            R.string.text_order_verify_not_available_deliver,
            statusAttentionBackgroundList,
            statusTextWhite,
            R.drawable.ic_info_white_status
        ),
        OrderStatusTempList(
            "delivery_wait",
            R.string.text_order_wait_confirm,
            statusAttentionBackgroundList,
            statusTextWhite,
            R.drawable.ic_info_white_status
        ),
        OrderStatusTempList(
            "cancel_by_user",
            R.string.text_order_cancel_by_user,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTempList(
            "cancel_by_manager",
            R.string.text_order_cancel_by_manager,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTempList(
            "confirm_timeout",
            R.string.text_order_confirm_timeout,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTempList(
            "in_transit",
            R.string.text_order_in_transit_status,
            null,
            statusSuccessText,
            R.drawable.ic_pencil_green_status
        ),
        OrderStatusTempList(
            "arrived",
            R.string.text_order_arrived_status,
            statusSuccessBackgroundList,
            statusTextWhite,
            R.drawable.ic_info_white_status
        ),
        OrderStatusTempList("complete", R.string.text_order_complete_status, null, statusSuccessText, R.drawable.ic_check_circle_status),
        OrderStatusTempList(
            "return",
            R.string.text_order_return_status,
            null,
            statusWarningText,
            R.drawable.ic_info_status
        ),
        OrderStatusTempList(
            "dialog",
            R.string.text_order_next,
            null,
            statusNeutralText,
            R.drawable.ic_next_status
        ),
        OrderStatusTempList(
            "verify_search_out",
            R.string.text_repeat_order_next_in_search,
            null, statusNeutralText,
            R.drawable.ic_refresh_status
        ),
        OrderStatusTempList(
            "wait_search_in",
            R.string.text_timer_wait,
            null,
            statusNeutralText,
            R.drawable.ic_refresh_status
        ),
        OrderStatusTempList("shop_status_fail", R.string.text_product_reject_by_shop_status, null, statusUndefinedText, R.drawable.ic_info_status),
        OrderStatusTempList("min_price_fail", R.string.text_product_reject_min_price, null, statusUndefinedText, R.drawable.ic_info_status),
        OrderStatusTempList("postpaid_fail", R.string.text_product_reject_postpaid, null, statusUndefinedText, R.drawable.ic_info_status),
        OrderStatusTempList("quantity_fail", R.string.text_reason_product_reject_quantity, null, statusUndefinedText, R.drawable.ic_info_status),
        OrderStatusTempList("next_shop", R.string.text_order_next_shop_title, null, statusUndefinedText, R.drawable.ic_next_status),
        OrderStatusTempList("not_match", R.string.text_product_reject_not_match, null, statusUndefinedText, R.drawable.ic_info_status),
        OrderStatusTempList("interaction_fail", R.string.text_product_reject_interaction_fail, null, statusUndefinedText, R.drawable.ic_info_status),
        OrderStatusTempList("cancel_by_seller", R.string.text_order_cancel_by_manager, null, statusWarningText, R.drawable.ic_info_status),
        OrderStatusTempList("confirmed", R.string.text_order_wait_load_status, null, statusUndefinedText, R.drawable.ic_pencil_green_status),
        OrderStatusTempList("sent", R.string.text_order_in_transit_status, null, statusUndefinedText, R.drawable.ic_pencil_green_status),
        OrderStatusTempList("skip", R.string.text_skip, null, statusUndefinedText, R.drawable.ic_next_status),
        OrderStatusTempList("recommend", R.string.text_product_reject_recommend,statusAttentionBackgroundList, statusTextWhite, R.drawable.ic_info_white_status),
        OrderStatusTempList("viewed", R.string.text_viewed, null, statusSuccessText, R.drawable.ic_check_circle_status)
    )

    /**
     * список статусов для уведомлений
     * */
    val notificationStatusNames = arrayListOf(
        NotificationStatusTemp("not_found", R.string.text_notification_not_found, null),
        NotificationStatusTemp(
            "search",
            R.string.text_repeat_order_next_in_search,
            R.string.text_reason_order_next_in_search
        ),
        NotificationStatusTemp("confirm", R.string.text_notification_confirm, R.string.text_confirm),

        NotificationStatusTemp("preparing_to_shipment", R.string.text_order_wait_pay_status, null),
        NotificationStatusTemp("ttn_wait", R.string.text_order_wait_load_status, null),

        NotificationStatusTemp("delivery_fail", R.string.text_order_verify_not_available_deliver, R.string.text_reason_order_verify_not_available_deliver),
        NotificationStatusTemp("delivery_wait", R.string.text_notification_confirm, R.string.text_confirm),

        NotificationStatusTemp("cancel_by_user", R.string.text_order_cancel_by_user, R.string.text_reason_order_cancel_by_user),
        NotificationStatusTemp("cancel_by_manager", R.string.text_order_cancel_by_manager, null),

        NotificationStatusTemp("confirm_timeout", R.string.text_order_confirm_timeout, R.string.text_reason_order_confirm_timeout),
        NotificationStatusTemp("in_transit", R.string.text_order_in_transit_status, null),
        NotificationStatusTemp("arrived", R.string.text_notification_arrived, R.string.text_reason_notification_arrived),
        NotificationStatusTemp("complete", R.string.text_order_complete_status, null),

        NotificationStatusTemp("return", R.string.text_order_return_status, R.string.text_reason_order_return_status),
        NotificationStatusTemp("dialog", R.string.text_order_next, null),
        NotificationStatusTemp("verify_search_out", R.string.text_repeat_order_next_in_search, R.string.text_search_in),
        NotificationStatusTemp("wait_search_in", R.string.text_timer_wait, R.string.text_reason_timer_wait),

        NotificationStatusTemp(
            "shop_status_fail",
            R.string.text_product_reject_by_shop_status,
            R.string.text_reason_product_reject_by_shop_status
        ),
        NotificationStatusTemp(
            "min_price_fail",
            R.string.text_product_reject_min_price,
            R.string.text_reason_product_reject_min_price
        ),
        NotificationStatusTemp(
            "postpaid_fail",
            R.string.text_product_reject_postpaid,
            R.string.text_reason_product_reject_postpaid
        ),
        NotificationStatusTemp("quantity_fail", R.string.text_reason_product_reject_quantity, null),
        NotificationStatusTemp("next_shop", R.string.text_order_next_shop_title, R.string.text_reason_order_next_shop_title),

        NotificationStatusTemp("not_match", R.string.text_product_reject_not_match, R.string.text_reason_product_reject_not_match),
        NotificationStatusTemp(
            "interaction_fail",
            R.string.text_product_reject_interaction_fail,
            R.string.text_reason_product_reject_interaction_fail
        ),

        NotificationStatusTemp("cancel_by_seller", R.string.text_order_cancel_by_manager, null),
        NotificationStatusTemp("confirmed", R.string.text_order_wait_load_status, null),
        NotificationStatusTemp("sent", R.string.text_notification_sent, R.string.text_reason_notification_sent),
        NotificationStatusTemp("skip", R.string.text_skip, null),
        NotificationStatusTemp("stock_fail", R.string.text_product_reject_stock, null),
        NotificationStatusTemp("shop_timeout", R.string.text_product_reject_shop_timeout, null),
        NotificationStatusTemp("shop_fail", R.string.text_product_reject_shop_fail, null),
        NotificationStatusTemp("default_status", R.string.text_wait_for_an_answer, null),
        NotificationStatusTemp("recommend", R.string.text_product_reject_recommend, R.string.text_reason_product_reject_recommend),
        NotificationStatusTemp("viewed", R.string.text_viewed, null)
    )
    /**
     * Holds the HTTP status code 403. A membership test with an Int response code uses equality,
     * so only exactly 403 matches. Like the other lists, it is a mutable ArrayList shared by every
     * reader.
     */
    val authError = arrayListOf(403)
}
