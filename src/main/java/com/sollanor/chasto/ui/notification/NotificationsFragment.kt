/*
 * Shows the user's notifications in a single-column list, loaded from NotificationViewModel 50 at
 * a time, with later pages appended as the user scrolls. A request goes through
 * notificationViewModel.getNotifications, and the result comes back on the notifications LiveData
 * to handleNotificationsEvent and then to setupView, which either builds the adapter or appends to
 * it. The paging fields are shared by the scroll listener and the observers. Taps on a row mark it
 * read, remove it or fetch a warehouse, and each result returns on its own LiveData. A later badge
 * count from menuBadgeViewModel resets paging and reloads page 1.
 */
package com.sollanor.chasto.ui.notification

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.api.models.delivery.Warehouse
import com.sollanor.chasto.api.models.notification.Notification
import com.sollanor.chasto.api.models.notification.NotificationUser
import com.sollanor.chasto.databinding.FragmentNotificationsBinding
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.managers.ChooseOpenViewNotification
import com.sollanor.chasto.ui.basket.model.AddBasketResponse
import com.sollanor.chasto.ui.basket_product_view.ChooseMapsFragment
import com.sollanor.chasto.ui.notification.adapter.NotificationsAdapter
import com.sollanor.chasto.ui.notification.view_model.NotificationViewModel
import com.sollanor.chasto.ui.search.SearchFragment
import com.sollanor.chasto.utils.PaginationListener
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment

class NotificationsFragment : CustomFragment() {

    private lateinit var binding: FragmentNotificationsBinding

    companion object {
        fun newInstance() = NotificationsFragment()
        val TAG = NotificationsFragment::class.java.simpleName
    }

    // <-- Подготовка к пагинации -->
    private var currentPage: Int = 1

    private lateinit var layoutManager: GridLayoutManager
    /**
     * Becomes true once currentPage is past totalPage, and from then on PaginationListener is told
     * there is nothing more to load.
     */
    private var isLastPage: Boolean = false
    /**
     * True from the moment a later page is requested until it is appended or rolled back after an
     * error. It blocks duplicate scroll requests.
     */
    private var isLoading: Boolean = false
    private var totalPage: Int = 1
    /**
     * Selects the build branch over the append branch in setupView. It is reset to true whenever
     * the list must be rebuilt from page 1.
     */
    private var isFirstLoad: Boolean = true

    /**
     * Assigned in setupModelView, which onCreateView runs before setupPagination, so the scroll
     * listener never sees it unset.
     */
    lateinit var notificationViewModel: NotificationViewModel

    /**
     * Reports the screen the user came from, taken to be the second-to-last fragment in the
     * activity's fragment manager. With fewer than two fragments the index is -1 and throws, and
     * the outer catch reports "MainActivity" instead. If the cast to CustomFragment fails, the
     * inner catch leaves currentScreen at its initial value and the event is still sent.
     */
    private fun analytics() {
        try {
            // For example, with fragments [A, B, this] the size is 3, the index is 1, and B is
            // picked.
            val f = fragmentContext.supportFragmentManager.fragments[fragmentContext.supportFragmentManager.fragments.size - 2]

            var currentScreen = ""
            try {
                currentScreen = AnalyticsManager(fragmentContext).getClassName(f as CustomFragment)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            setupAnalytics(mapOf(Pair("chasto_screen", currentScreen)), "notification")
        } catch (ex: Exception) {
            setupAnalytics(mapOf(Pair("chasto_screen", "MainActivity")), "notification")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)

        // The fragment instance and its fields can outlive its view, so paging starts over
        // whenever the view is created again.
        currentPage = 1
        isLastPage = false
        totalPage = 1
        isLoading = false
        isFirstLoad = true

        binding.icTitle.tvOrderCountRight.visible(false)

        // setNotificationView must run before setupPagination, because it creates the
        // layoutManager that PaginationListener receives.
        setNotificationView()
        setupModelView()
        setupSearch()
        setupPagination()

        analytics()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        tvTitle?.text = fragmentContext.resources.getString(R.string.navbar_notifications)

    }

    /**
     * A null list counts as empty. In that case only the empty text and the search button show.
     * Called only for page 1 results.
     */
    private fun checkIsEmptyDelivery(items: ArrayList<NotificationUser>?) {

        binding.rvNotifications.visible(!(items.isNullOrEmpty()))
        binding.tvNotificationEmpty.visible(items.isNullOrEmpty())
        binding.btnSearch.visible(items.isNullOrEmpty())

    }

    /**
     * Coordinates are passed as strings together with the warehouse title.
     */
    private fun openRouteMaps(warehouse: Warehouse) {
        Utils().replaceFragment(
            fragment = ChooseMapsFragment.newInstance(
                warehouse.latitude.toString(),
                warehouse.longitude.toString(),
                warehouse.title,
                null
            ),
            fragmentContext
        )
    }


    private fun setNotificationView() {
        binding.rvNotifications.setHasFixedSize(true)
        layoutManager = GridLayoutManager(fragmentContext, 1)

        binding.rvNotifications.layoutManager = layoutManager
    }

    /**
     * For example, with totalPage 3, currentPage 4 sets isLastPage and currentPage 3 does not. The
     * flag is only ever set here, never cleared, except by the resets.
     */
    private fun setupLoader() {
        if (currentPage > totalPage)
            isLastPage = true

    }

    /**
     * The overrides read the fragment's fields on every call, so the listener always sees the
     * current paging state.
     */
    private fun setupPagination() {
        binding.rvNotifications.addOnScrollListener(object : PaginationListener(layoutManager) {
            override fun isLastPage(): Boolean {
                return this@NotificationsFragment.isLastPage
            }

            override fun isLoading(): Boolean {
                return this@NotificationsFragment.isLoading
            }

            override fun loadMoreItems() {
                // The flag is set before the request so the scroll listener does not fire again
                // while this page is in flight. It is cleared in setupView's append branch, or when
                // the request fails.
                this@NotificationsFragment.isLoading = true
                // Incremented before the request because the request itself and the ERROR rollback
                // both read currentPage.
                this@NotificationsFragment.currentPage += 1

                notificationViewModel.getNotifications(
                    fragmentContext,
                    currentPage,
                    50
                )
            }
        })
    }

    /**
     * The ViewModel is scoped to this fragment's own store. The observers use viewLifecycleOwner,
     * so they are dropped when the view is destroyed.
     */
    fun setupModelView() {

        notificationViewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        ).get(NotificationViewModel::class.java)

        // Page 1 is requested before the observers attach. LiveData still hands the latest value
        // to an observer when it becomes active.
        notificationViewModel.getNotifications(
            fragmentContext,
            currentPage,
            50
        )

        notificationViewModel.notifications.observe(viewLifecycleOwner) { delivery ->
            handleNotificationsEvent(event = delivery)
        }

        notificationViewModel.notificationUser.observe(viewLifecycleOwner) { delivery ->
            handleNotificationUpdateEvent(event = delivery)
        }

        menuBadgeViewModel.messageActiveCount.observe(viewLifecycleOwner) { delivery ->
            handleNotificationCountEvent(event = delivery)
        }

        notificationViewModel.removeNotification.observe(viewLifecycleOwner) { event ->
            handleRemoveNotificationEvent(event = event)
        }

        notificationViewModel.warehouseById.observe(viewLifecycleOwner) { warehouse ->
            handleWarehouseEvent(event = warehouse)
        }

    }

    /**
     * Only a successful result with a non-null warehouse opens the map. Errors and loading are
     * ignored.
     */
    private fun handleWarehouseEvent(event: Event<*>) {
        when (event.status) {
            Status.ERROR, Status.LOADING -> {
            }
            Status.SUCCESS -> {
                val warehouse = event.data as Warehouse?
                if (warehouse != null) {
                    openRouteMaps(warehouse)
                }
            }
        }
    }

    /**
     * The list is not edited here. A refresh with the current page and size 50 is requested from
     * menuBadgeViewModel instead.
     */
    private fun handleRemoveNotificationEvent(event: Event<*>) {
        when (event.status) {
            Status.ERROR, Status.LOADING -> {
            }
            Status.SUCCESS -> {
                menuBadgeViewModel.getNotifications(
                    fragmentContext,
                    currentPage,
                    50
                )
            }
        }
    }

    private fun handleNotificationsEvent(event: Event<*>) {

        when (event.status) {

            Status.ERROR -> {
                binding.progressBar.visible(false)

                // A failed later page rolls the page number back so the same page can be requested again.
                // A 5xx opens ErrorFragment, whose repeat sends this same page again.
                if (isLoading && currentPage > 1 && event.error?.code !in 500..504) {
                    currentPage -= 1
                    isLoading = false
                }

                exceptionDontLogin(event.error?.code, this@NotificationsFragment)
            }

            Status.LOADING -> {
                // Hides the empty text so it doesn't flash beside the spinner.
                binding.tvNotificationEmpty.visible(false)
                binding.progressBar.visible(true)
            }

            Status.SUCCESS -> {


                // On a page 1 result the old rows are cleared first. Before the first build there
                // is no adapter, and the as? cast yields null, so nothing is called.
                if (currentPage == 1) {
                    try {
                        (binding.rvNotifications.adapter as? NotificationsAdapter)?.clear()

                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                }
                if (currentPage == 1)
                    // Only page 1 decides emptiness, so an empty later page does not hide rows
                    // already shown.
                    checkIsEmptyDelivery((event.data as Notification?)?.items)

                // With null data the spinner stays visible and the list is left untouched.
                if (event.data != null) {
                    setupView(notification = event.data as Notification)
                    binding.progressBar.visible(false)
                }
            }
        }


    }

    /**
     * A successful mark-as-read updates the row whose id the response carries. The badge refresh
     * is requested even when the response is null.
     */
    private fun handleNotificationUpdateEvent(event: Event<*>) {
        when (event.status) {

            Status.ERROR, Status.LOADING -> {
            }

            Status.SUCCESS -> {
                val response = event.data as AddBasketResponse?
                if (response != null) {
                    val id = response.id

                    (binding.rvNotifications.adapter as? NotificationsAdapter)?.updateItem(id)
                }

                menuBadgeViewModel.getNotifications(
                    fragmentContext,
                    currentPage,
                    50
                )
            }
        }

    }



    private fun handleNotificationCountEvent(event: Event<*>) {
        when (event.status) {

            Status.ERROR, Status.LOADING -> {
            }

            Status.SUCCESS -> {


                // isFirstLoad is false only after the list has been built, so the first count
                // arriving during startup triggers no reload. Setting isFirstLoad back to true
                // makes setupView rebuild the adapter, and it also keeps another count event from
                // reloading again before that page 1 result arrives.
                if (!isFirstLoad) {
                    currentPage = 1
                    isLastPage = false
                    totalPage = 1
                    isLoading = false
                    isFirstLoad = true

                    notificationViewModel.getNotifications(
                        fragmentContext,
                        currentPage,
                        50
                    )
                }

                // The badge is hidden only when total_count is exactly 0.
                binding.icTitle.tvOrderCountRight.visible((event.data as Notification?)?.total_count != 0)

                binding.icTitle.tvOrderCountRight.text = (event.data as Notification?)?.total_count.toString()
            }
        }
    }



    /**
     * totalPage is recomputed from total_count on every page, so changes on the server between
     * pages are picked up.
     */
    private fun setupView(notification: Notification) {

        totalPage = Utils().countNumberOfPages(
            notification.total_count,
            50
        )

        // Rows are appended only when an adapter already exists and the first build is done.
        // Otherwise a new adapter replaces any old one.
        if (binding.rvNotifications.adapter != null && !isFirstLoad) {
            // <-- Добавляем новые элементы в адаптер -->
            (binding.rvNotifications.adapter as NotificationsAdapter).addItems(postItems = notification.items)

            // <-- Установка параметров для Paginate -->
            setupLoader()
            isLoading = false

        } else {

            binding.rvNotifications.adapter = NotificationsAdapter(
                context = fragmentContext,
                notifications = notification.items,
                object : NotificationsAdapter.Listener {
                    // Opens the view for subj when it is not null and logs a click event whose
                    // name depends on the center button. Unread rows are then marked read. That
                    // result returns through notificationUser to handleNotificationUpdateEvent.
                    // Any exception is printed, so a failed open does not crash the list.
                    override fun onNotificationClick(user: NotificationUser, isOnClickCenterBtn: Boolean) {
                        val orderId = user.subj
                        try {
                            if (orderId != null)
                                ChooseOpenViewNotification(
                                    orderId.toString(),
                                    fragmentContext,
                                    null
                                ).openView()


                            setupAnalytics(
                                mapOf(
                                    Pair("order_id", orderId.toString()),
                                    Pair("notification_id", user.id.toString())
                                ),
                                if (isOnClickCenterBtn) "notif_to_confirm" else "view_notif"
                            )

                            if (!user.is_checked) {
                                notificationViewModel.updateIsCheckedNotification(
                                    fragmentActivity = fragmentContext,
                                    id = user.id
                                )
                            }

                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                        }
                    }

                    // The removal result returns on the removeNotification LiveData to
                    // handleRemoveNotificationEvent.
                    override fun removeNotification(user: NotificationUser) {

                        setupAnalytics(
                            mapOf(
                                Pair("order_id", user.subj.toString()),
                                Pair("notification_id", user.id.toString())
                            ),
                            "delete_notif"
                        )

                        notificationViewModel.removeNotification(fragmentContext, user.id)
                    }

                    // orderId is used only for analytics. The warehouse returns through
                    // warehouseById to handleWarehouseEvent, which opens the map.
                    override fun openRouteMaps(orderId: Int, idWarehouse: Int) {
                        setupAnalytics(
                            mapOf(
                                Pair("order_id", orderId.toString()),
                                Pair("place_click", "notif")
                            ),
                            "click_to_road"
                        )

                        notificationViewModel.getWarehouseById(
                            context = fragmentContext,
                            warehouseId = idWarehouse
                        )
                    }
                }
            )

            // <-- Установка параметров для Paginate -->
            setupLoader()
            isFirstLoad = false
        }
    }

    /**
     * If binding was never set, reading it throws UninitializedPropertyAccessException, which the
     * catch below absorbs.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        try {
            (binding.rvNotifications.adapter as? NotificationsAdapter)?.clear()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The button is visible only while the list is empty. It opens SearchFragment in place of this
     * one.
     */
    private fun setupSearch() {
        binding.btnSearch.setOnClickListener {
            Utils().replaceFragment(SearchFragment.newInstance(), fragmentContext)
        }
    }
}
