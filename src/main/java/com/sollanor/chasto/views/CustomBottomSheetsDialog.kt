/*
 * Base bottom sheet that subclasses extend. On attach it keeps the host activity and builds an
 * analytics manager, and on view creation it sets up keyboard handling and reports a screen view.
 * On every start it looks up the shared header views by id and hides the back button. Login
 * redirection, navigation bar colouring and the header helpers all use fragmentContext, so they
 * need onAttach to have run. The progress bar stays null until onStart, so visibleProgressBar does
 * nothing before then or when a layout lacks that id.
 */
package com.sollanor.chasto.views

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sollanor.chasto.R
import com.sollanor.chasto.managers.AnalyticsManager
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.KeyboardUtil
import com.sollanor.chasto.utils.Utils
import androidx.fragment.app.findFragment
import java.util.HashMap

open class CustomBottomSheetsDialog : BottomSheetDialogFragment() {
    var isFullScreen = true
    lateinit var fragmentContext: FragmentActivity
    private lateinit var fragmentName: String
    var ibBack: ImageButton? = null
    var tvTitle: TextView? = null
    lateinit var btnChoose: LinearLayout
    lateinit var btnNextShop: LinearLayout
    private var ivTitle: View? = null
    private var progressBar: ProgressBar? = null
    private lateinit var analyticsManager: AnalyticsManager

    /**
     * Redirects to the bottom-sheet login flow only when the status code is listed in
     * Constants.authError; a null or unlisted code does nothing.
     */
    fun exceptionDontLogin(statusCode: Int?, fragment: CustomBottomSheetsDialog) {
        if (Constants.authError.contains(statusCode)) {
            Utils().goToLoginPageBottomSheets(true, fragmentContext)
        }
    }

    // Hide keyboard
    private fun hideKeyboardTap() {
        // Hides through the input method only when some view in the activity holds focus; the soft
        // input mode is set to always hidden either way.
        if(fragmentContext.currentFocus != null) {
            hideKeyboard()
        }
        fragmentContext.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    // Hide keyboard
    fun hideKeyboard() {
        val imm = requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach so that fragmentContext and analyticsManager are ready
        // when onViewCreated tracks the screen.
        fragmentContext = activity as FragmentActivity
        analyticsManager = AnalyticsManager(fragmentContext)
        super.onAttach(context)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun onDetach() {
        super.onDetach()
        hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // Looked up again on each start; an id missing from a subclass layout leaves its field
        // null, and the safe calls below then skip it.
        ivTitle = view?.findViewById(R.id.ivTitle)
        ibBack = view?.findViewById(R.id.ibBack)
        tvTitle = view?.findViewById(R.id.tvTitle)
        progressBar = view?.findViewById(R.id.progressBar)

        dialog?.setCanceledOnTouchOutside(true)
        ibBack?.setOnClickListener {
            dialog?.dismiss()
        }
        // Hidden on each start, so a subclass that wants the back button must show it after
        // calling super.onStart.
        ibBack?.visibility = View.GONE
    }

    fun setWhiteNavigationBar(dialog: Dialog) {
        dialog.window?.let { window ->
            val metrics = DisplayMetrics()
            window.windowManager.defaultDisplay.getMetrics(metrics)
            val dimDrawable = GradientDrawable()
            val navigationBarDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(fragmentContext.resources.getColor(R.color.chastoBlack))
            }
            val layers = arrayOf<Drawable>(dimDrawable, navigationBarDrawable)
            val windowBackground = LayerDrawable(layers)
            // Insetting the second layer by the full display height pushes the coloured rectangle
            // below the visible screen, into the navigation bar area, while the empty first layer
            // draws nothing.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels)
            window.setBackgroundDrawable(windowBackground)
        }
    }

    fun setupAnalytics(event: HashMap<String, String>, key: String) {
        analyticsManager.customEvent(event, key)
    }

    fun visibleProgressBar(visible: Boolean) {
        if(visible) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialogTheme
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardUtil(fragmentContext, view)
        this.dialog?.setCancelable(true)
        //set screen name for analytics
        fragmentName = analyticsManager.getClassNameBottomSheets(view.findFragment<CustomBottomSheetsDialog>())
        analyticsManager.trackScreen(fragmentName, fragmentName)
    }


}
