/*
 * Provides a base bottom-sheet dialog fragment that other screens extend. On start it stretches
 * the sheet to full height (unless isFullScreen is off), locks dragging, and binds optional header
 * views by id: back button, title, progress bar, basket badge and divider lines. onAttach must run
 * first because it sets fragmentContext and analyticsManager, which onViewCreated and onStart use.
 * The shared MenuBadgeViewModel feeds basket counts into the badge, and a scroll listener toggles
 * the divider lines. Closing the sheet slides it off screen and dismisses the run of
 * ProductFragment dialogs at the top of the fragment list.
 */
package com.sollanor.chasto.views

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.ui.basket.model.BasketResult
import com.sollanor.chasto.ui.launch.MenuBadgeViewModel
import com.sollanor.chasto.ui.product.ProductFragment
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.KeyboardUtil
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible

open class CustomFragment: BottomSheetDialogFragment() {
    var ibBack: ImageButton? = null
    private var ivTitle: View? = null
    /**
     * Set in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("fragmentContextValue") lateinit var fragmentContext: FragmentActivity
    @get:JvmName("tvTitleValue") var tvTitle: TextView? = null
    private var progressBar: ProgressBar? = null
    private lateinit var analyticsManager: AnalyticsManager
    private var llBadgeBag: LinearLayout? = null
    private var tvBadgeCount: TextView? = null
    private var lineSearchBar: View? = null
    private var lineHeader: View? = null
    private lateinit var fragmentName: String
    /**
     * Owner the badge observer was last registered with; setupMenuMain compares against it so
     * repeated onStart calls on the same view add no second observer.
     */
    private var badgeObserverOwner: LifecycleOwner? = null
    /**
     * When true, onStart stretches the sheet to MATCH_PARENT height; when false the sheet keeps
     * its layout height and a tap outside cancels it.
     */
    @set:JvmName("fullScreenValue") var isFullScreen = true

    fun getFragmentContext() = fragmentContext
    fun getTvTitle() = tvTitle
    fun setFullScreen(isFullScreen: Boolean) { this.isFullScreen = isFullScreen }

    /**
     * Scoped to the host activity, so every sheet attached to the same activity shares one
     * instance and one basket count.
     */
    val menuBadgeViewModel: MenuBadgeViewModel by activityViewModels<MenuBadgeViewModel>()

    /**
     * Depth-first search that checks a view before its children and returns the first scrollable
     * view in child order, or null if the tree has none.
     */
    private fun findScrollableView(view: View?): View? {
        return when (view) {
            is NestedScrollView, is RecyclerView, is ListView, is ScrollView, is WebView -> view
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    val scrollable = findScrollableView(child)
                    if (scrollable != null) {
                        return scrollable
                    }
                }
                null
            }
            else -> null
        }
    }

    /**
     * Values are not in one unit: scroll views and WebView give pixels, RecyclerView its computed
     * vertical offset, and ListView the index of its first visible row. Callers only compare
     * against zero.
     */
    private fun getScrollPosition(view: View): Int {
        return when (view) {
            is NestedScrollView, is ScrollView, is WebView, is HorizontalScrollView -> (view as ViewGroup).scrollY
            is RecyclerView -> (view as RecyclerView).computeVerticalScrollOffset()
            is ListView -> (view as ListView).firstVisiblePosition
            else -> 0
        }
    }

    /**
     * Slides the view down by the screen height over 200 ms, then dismisses this dialog and walks
     * the activity's fragments from the end, dismissing each ProductFragment's dialog.
     */
    internal fun animationDismissBottomSheet(view: View) {
        val cY = this.resources.displayMetrics.heightPixels.toFloat()
        view.animate()
                .translationY(cY)
                .setDuration(200)
                .withEndAction {
                    dialog?.let {
                        it.dismiss()
                    }
                    val listOfAllVisibleFragments = fragmentContext.supportFragmentManager.fragments

                    // Close the stacked product sheets on top of this one
                    run breaking@{
                        for (x in listOfAllVisibleFragments.lastIndex downTo 0){
                            if (listOfAllVisibleFragments[x] is ProductFragment){
                                val f = (listOfAllVisibleFragments[x] as ProductFragment).dialog
                                if (f != null){
                                    f.dismiss()
                                }
                            } else {
                                // Stops at the first fragment that is not a ProductFragment, so
                                // sheets beneath it stay open.
                                return@breaking
                            }
                        }
                    }
                }
                .start()
    }

    /**
     * With the peek height equal to the screen height, the collapsed state already shows the whole
     * sheet, so it opens fully without going to the expanded state.
     */
    private fun expandBottomSheet(behavior: BottomSheetBehavior<FrameLayout>) {
        behavior.apply {
            isDraggable = false
            peekHeight = resources.displayMetrics.heightPixels
            state = BottomSheetBehavior.STATE_COLLAPSED
        }

        behavior.addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
            // Slide offset below which the sheet is dismissed
            val dismissOffset = -0.12f
            // Starts at 1.0 so a state change before any slide never triggers dismissal.
            private var currOffset: Float = 1.0f

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                currOffset = slideOffset
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (currOffset < dismissOffset){
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                    animationDismissBottomSheet(bottomSheet)
                }
            }
        })
    }

    /**
     * Compares the exact runtime class, so a subclass of a listed fragment class does not match.
     */
    private fun ignoreHeaderLineFragment(fragment: CustomFragment) = Constants.IGNORED_HEADER_LINE_FRAGMENTS
            .contains(fragment.javaClass)

    fun collapsedBottomSheet(bottomSheetBehavior: BottomSheetBehavior<FrameLayout>) {
        bottomSheetBehavior.apply {
            isDraggable = false
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Sends the user to the login page only when the code is in the auth error list; any other
     * code does nothing.
     */
    fun exceptionDontLogin(errorCode: Int?, fragment: CustomFragment) {
        if (Constants.authError.contains(errorCode)){
            Utils().goToLoginPage(true, fragmentContext, fragment)
        }
    }

    open fun getScreenWidth(activity: Activity): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics

            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            windowMetrics.bounds.height() - insets.top - insets.bottom

        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels

        }
    }

    private fun showFullScreenBottomSheet(bottomSheet: FrameLayout) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

    /**
     * Hides the keyboard only if the activity has a focused view. It then sets the window's soft
     * input mode so the keyboard stays hidden when the window gains focus.
     */
    private fun hideKeyboardTap() {
        if (fragmentContext.currentFocus != null)
            hideKeyboard()
        fragmentContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun hideKeyboard(){
        val imm : InputMethodManager = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * -1 marks an error and leaves the badge as it was. A count of 3 shows "3" and makes the badge
     * visible; 0 hides it.
     */
    private fun setBadgeBasketProduct(count: Int){
        if (count != -1) {
            if (count > 0) {
                tvBadgeCount?.text = count.toString()
                llBadgeBag?.visibility = View.VISIBLE
            } else
                llBadgeBag?.visibility = View.GONE
        }
    }

    private fun setupScrollListener(){
        // The scrollable view is searched again on every scroll change, so the listener follows
        // views swapped into the layout after setup.
        view?.viewTreeObserver?.addOnScrollChangedListener {
            val scrollableView = findScrollableView(view)
            val checkIgnoreFragment = ignoreHeaderLineFragment(this)
            // Listed fragments drive the search bar line instead of the header line. That line
            // stays visible when no scrollable view exists. For other fragments the header line is
            // left unchanged in that case.
            if (checkIgnoreFragment){
                val yPosition = if (scrollableView != null){
                    getScrollPosition(scrollableView)
                } else {
                    null
                }

                lineSearchBar?.visible(yPosition == null || yPosition != 0)
            } else {
                if (scrollableView != null){
                    val yPosition = getScrollPosition(scrollableView)
                    lineHeader?.visible(yPosition != 0)
                }
            }
        }
    }

    private fun setupMenuMain() {
        // The view lifecycle is the owner, so this observer lives only as long as this fragment's
        // view and is added once per view.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        if (owner === badgeObserverOwner) return
        badgeObserverOwner = owner
        // LOADING leaves the badge unchanged, and so does a SUCCESS whose data is null.
        menuBadgeViewModel.basketProductActiveCount.observe(owner) { event ->
            when (event.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    (event.data as BasketResult?)?.let {
                        setBadgeBasketProduct(it.totalCount)
                    }
                }
                Status.ERROR -> setBadgeBasketProduct(-1)
            }
        }
    }

    /**
     * fragmentContext and analyticsManager are set before super.onAttach so they are ready for
     * every later callback. The cast throws if the host activity is not a FragmentActivity.
     */
    override fun onAttach(context: Context) {
        fragmentContext = activity as FragmentActivity
        analyticsManager = AnalyticsManager(fragmentContext)
        super.onAttach(context)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onDetach() {
        super.onDetach()
        hideKeyboard()
    }

    /**
     * Runs after the view exists, so the header views are looked up here; ids the layout lacks
     * stay null and the null-safe calls skip them. Nothing is set up if the dialog or its
     * design_bottom_sheet container is missing.
     */
    override fun onStart() {
        super.onStart()
        val dialog : Dialog? = dialog

        if (dialog != null) {
            val bottomSheet =  dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet !=null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                if (isFullScreen)
                    showFullScreenBottomSheet(bottomSheet)

                expandBottomSheet(behavior)
                ivTitle = view?.findViewById(R.id.ivTitle)
                ibBack = view?.findViewById(R.id.ibBack)
                tvTitle = view?.findViewById(R.id.tvTitle)
                progressBar = view?.findViewById(R.id.progressBar)
                llBadgeBag = view?.findViewById(R.id.llBadgeBag)
                tvBadgeCount = view?.findViewById(R.id.tvBadgeCount)
                lineHeader = view?.findViewById(R.id.lineHeader)
                lineSearchBar = view?.findViewById(R.id.lineSearchBar)

                // The back button only dismisses the dialog, without the slide-out animation.
                ibBack?.setOnClickListener { this.dialog?.dismiss() }
                if (!isFullScreen) this.dialog?.setCanceledOnTouchOutside(true)
                setupMenuMain()
                hideKeyboardTap()
                setupScrollListener()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardUtil(fragmentContext, view)

        // The fragment found is the one owning this view, so each subclass reports its own class
        // name as the screen name.
        fragmentName = analyticsManager.getClassName(FragmentManager.findFragment<CustomFragment>(view))
        analyticsManager.trackScreen(fragmentName, fragmentName)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    fun setupAnalytics(event: Map<String, Any?>, key: String, postScreen: Boolean = false){
        analyticsManager.customEvent(event, key, postScreen)
    }

    fun showKeyboard(editText: EditText) {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    fun visibleProgressBar(visible: Boolean){
        if (visible){
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }
}
