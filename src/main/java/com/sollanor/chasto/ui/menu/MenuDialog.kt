/*
 * Builds a profile menu screen with a one-column list of fixed menu items, a header button that
 * opens personal information, and a logout flow. Logout runs in steps: an adapter callback shows a
 * confirmation popup, its positive button asks UserViewModel to log out, and the observer on
 * getLogout then runs logOut on success or error. logOut clears the local login state, deletes the
 * push token and reloads the main view through MainActivity. modelMain is set in onCreateView,
 * before any tap can reach logoutUser.
 */
package com.sollanor.chasto.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.firebase.messaging.FirebaseMessaging
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.DialogMenuBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.menu.adapter.MenuAdapter
import com.sollanor.chasto.ui.user.PersonalInformationFragment
import com.sollanor.chasto.ui.user.view_model.UserViewModel
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.getDp
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASPopUpDialog
import com.sollanor.chasto.views.CustomFragment

class MenuDialog : CustomFragment() {
    private lateinit var binding: DialogMenuBinding
    private lateinit var layoutManagerTop: GridLayoutManager

    companion object {
        val TAG = "MenuDialog"
        fun newInstance() = MenuDialog()
    }

    private lateinit var modelMain: UserViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogMenuBinding.inflate(inflater, container, false)
        // The adapter callbacks are only stored here and use modelMain on tap, after
        // setupViewModel has run.
        setupMenuTop()
        setupViewModel()
        analytics()
        editProfileButton()
        return binding.root
    }

    private fun analytics() {
        setupAnalytics(hashMapOf(), "profile_menu")
    }

    private fun editProfileButton() {
        // Turns the header's archive text view into the edit button: it is shown, its background
        // is removed and it gets 12 dp by 10 dp padding.
        visible(binding.icTitle.tvArchive, true)
        binding.icTitle.tvArchive.background = null
        binding.icTitle.tvArchive.text = "Редагувати"
        binding.icTitle.tvArchive.setPadding(getDp(12), getDp(10), getDp(12), getDp(10))
        // Unlike openFragment below, this opens personal information without a login check.
        binding.icTitle.tvArchive.setOnClickListener { Utils().replaceFragment(PersonalInformationFragment.newInstance(), fragmentContext) }
    }

    private fun logOut() {
        // Local state is cleared first, so the user is signed out locally even if token deletion
        // never completes.
        modelMain.setIsLoginAccount(fragmentContext, false)
        setupAnalytics(hashMapOf(), "log_out")
        SharedPrefManager.getInstance(fragmentContext).clearLogOut()
        try {
            // The main view is reloaded whether the push token is removed or not
            FirebaseMessaging.getInstance().deleteToken()
                .addOnSuccessListener {
                    // If the host is not MainActivity, the reload is skipped but dismiss still
                    // runs.
                    val activity = fragmentContext as? MainActivity
                    activity?.loadMainView()
                    dialog?.dismiss()
                }
                .addOnFailureListener { error ->
                    val activity = fragmentContext as? MainActivity
                    activity?.loadMainView()
                    dialog?.dismiss()
                }
        } catch (error: Exception) {
            // Handles a synchronous throw from FirebaseMessaging the same way as the async
            // callbacks.
            val activity = fragmentContext as? MainActivity
            activity?.loadMainView()
            dialog?.dismiss()
        }
    }

    private fun setupViewModel() {
        // The model is scoped to this fragment's own ViewModelStore, so it is not shared with the
        // activity.
        modelMain = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[UserViewModel::class.java]
        // The observer is bound to this fragment's view lifecycle.
        fragmentContext.let { context ->
            modelMain.getLogout().observe(viewLifecycleOwner) { event ->
                when (event.status) {
                    // LOADING is ignored, and both SUCCESS and ERROR call logOut, so a failed
                    // server logout still ends the local session.
                    Status.LOADING -> {}
                    Status.SUCCESS -> logOut()
                    Status.ERROR -> {
                        logOut()
                        event.error
                    }
                }
            }
        }
    }

    private fun logoutUser() {
        ASPopUpDialog.Builder()
            .setTitle(fragmentContext.resources.getString(R.string.log_out_title))
            .setMessage(fragmentContext.resources.getString(R.string.log_out_description))
            .setPositiveButton(fragmentContext.resources.getString(R.string.exit_status)) {
                // The result is not handled here; it arrives through the getLogout observer.
                modelMain.logout(fragmentContext)
            }
            .setNegativeButton(fragmentContext.resources.getString(R.string.cancel_status)){}.build()
            .show(fragmentContext.supportFragmentManager, "MenuDialog")
    }

    fun setupMenuTop() {
        // A span count of 1 lays the grid out as a single column.
        layoutManagerTop = GridLayoutManager(fragmentContext, 1)
        binding.rvMenuTop.layoutManager = layoutManagerTop
        val mAdapterTop = MenuAdapter(fragmentContext, Constants.MENU_ITEMS_TOP, object : MenuAdapter.Listener {
            override fun logout() {
                logoutUser()
            }

            override fun openDialog(dialog: DialogFragment) {
                // Each dialog is tagged with the simple name of its class.
                dialog.show(fragmentContext.supportFragmentManager, dialog.javaClass.simpleName)
            }

            override fun openFragment(fragment: CustomFragment) {
                // Login is checked at tap time, and a guest is sent to the login page with the
                // target fragment passed along.
                if (SharedPrefManager.getInstance(fragmentContext).getIsLoginAccount()) {
                    Utils().replaceFragment(fragment, fragmentContext)
                } else {
                    Utils().goToLoginPage(false, fragmentContext, fragment)
                }
            }
        })
        binding.rvMenuTop.adapter = mAdapterTop
    }
}
