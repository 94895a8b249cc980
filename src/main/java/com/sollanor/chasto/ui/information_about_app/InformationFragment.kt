/*
 * Shows the information menu as a single-column list inside the profile-delivery layout and routes
 * item taps either to a dialog or to another screen. onCreateView inflates the binding, hides the
 * header counter and builds the list, so the binding exists before onResume sets the header title.
 * The adapter gets the entries from Constants.MENU_INFORMATION plus a listener. Screen navigation
 * checks the login flag kept by SharedPrefManager, and guests are sent to the login page with the
 * target fragment instead.
 */
package com.sollanor.chasto.ui.information_about_app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.FragmentProfileDeliveryBinding
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.information_about_app.adapter.InformationAdapter
import com.sollanor.chasto.utils.Constants
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment

class InformationFragment : CustomFragment() {

    private lateinit var binding: FragmentProfileDeliveryBinding
    private lateinit var layoutManagerTop: GridLayoutManager

    companion object {
        val TAG = "InformationFragment"
        fun newInstance(): InformationFragment = InformationFragment()
    }

    private fun setupInformationMenu() {
        binding.rvDelivery.apply {
            // A grid with span count 1 lays the rows out as a plain vertical list. The same
            // manager is also kept in layoutManagerTop.
            layoutManagerTop = GridLayoutManager(fragmentContext, 1)
            layoutManager = layoutManagerTop
            adapter = InformationAdapter(
                fragmentContext,
                Constants.MENU_INFORMATION,
                object : InformationAdapter.Listener {
                    override fun openDialog(dialog: DialogFragment) {
                        // The dialog's class simple name is used as its fragment-manager tag.
                        dialog.show(
                            fragmentContext.supportFragmentManager, dialog::class.java.simpleName
                        )
                    }

                    override fun openFragment(fragment: CustomFragment) {
                        // Only logged-in users reach the screen directly. Otherwise the target
                        // fragment is handed to goToLoginPage.
                        if (SharedPrefManager.getInstance(fragmentContext).getIsLoginAccount()) {
                            Utils().replaceFragment(fragment, fragmentContext)
                        } else {
                            Utils().goToLoginPage(false, fragmentContext, fragment)
                        }
                    }


                }
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfileDeliveryBinding.inflate(inflater, container, false)
        binding.apply {
            icTitle.tvCount.visible(false)
        }
        setupInformationMenu()
        return binding.root
    }



    override fun onResume() {
        // The title is set on every resume, so it is applied again whenever this screen comes back
        // to the front.
        binding.icTitle.tvTitle.text = fragmentContext.resources.getString(R.string.informations)
        super.onResume()
    }
}
