/*
 * Offers edit and delete actions for one shopping list, identified by the id and title passed
 * through newInstance. Editing opens CreateShoppingListDialog with the title and waits for its
 * result under "shopping_create_key". It then republishes that result together with the list id
 * under SHOPPING_LIST_CHANGE_UPDATE_KEY. Deleting asks for confirmation and publishes the id under
 * SHOPPING_LIST_CHANGE_REMOVE_KEY for whoever listens on that key. On view creation it requests
 * shopping lists and shows the delete button only when the response holds more than one.
 */
package com.sollanor.chasto.ui.shopping_lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.sollanor.chasto.R
import com.sollanor.chasto.api.models.Status
import com.sollanor.chasto.databinding.DialogChangeOrderBinding
import com.sollanor.chasto.ui.shopping_lists.model.CollectionModelMain
import com.sollanor.chasto.ui.shopping_lists.view_model.CollectionViewModel
import com.sollanor.chasto.ui.shopping_lists.view_model.FavoriteProductsViewModel
import com.sollanor.chasto.utils.Utils
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.ASPopUpDialog
import com.sollanor.chasto.views.CustomFragment

class ChangeShoppingListDialog : CustomFragment() {

    private lateinit var binding: DialogChangeOrderBinding
    private lateinit var viewModelCollection: CollectionViewModel
    private lateinit var viewModelFavoriteProducts: FavoriteProductsViewModel
    /**
     * Stays 0 until onCreateView reads the arguments; getInt also returns 0 when the key is
     * absent.
     */
    private var favoriteListId: Int = 0
    /**
     * Only forwarded to the edit dialog; null if the argument is absent.
     */
    private var title: String? = null

    companion object {
        /**
         * Used as the fragment tag when the delete confirmation is shown.
         */
        val TAG: String = "ChangeShoppingListDialog"
        /**
         * Argument keys stay private because only newInstance writes them and onCreateView reads
         * them.
         */
        private const val FAVORITE_ID = "favorite_list_id"
        /**
         * The public keys form the result contract: listeners subscribe to the REMOVE or UPDATE
         * request key and read the id and title from the bundle under these names.
         */
        const val SHOPPING_LIST_CHANGE_ID = "shopping_list_change_id"
        private const val SHOPPING_TITLE = "shopping_title"
        const val SHOPPING_LIST_CHANGE_TITLE = "shopping_list_change_title"
        const val SHOPPING_LIST_CHANGE_REMOVE_KEY = "shopping_list_change_remove_key"
        const val SHOPPING_LIST_CHANGE_UPDATE_KEY = "shopping_list_change_update_key"

        fun newInstance(favoriteListId: Int, title: String): ChangeShoppingListDialog {
            return ChangeShoppingListDialog().apply {
                arguments = Bundle().apply {
                    putInt(FAVORITE_ID, favoriteListId)
                    putString(SHOPPING_TITLE, title)
                }
            }
        }
    }

    private fun setupModelView() {
        // Scoped to this fragment, so both view models live as long as this dialog, not as long as
        // the activity.
        viewModelCollection = ViewModelProvider(this)[CollectionViewModel::class.java]
        viewModelFavoriteProducts = ViewModelProvider(this)[FavoriteProductsViewModel::class.java]

        // Its outcome is handled by the getShoppingList observer below.
        viewModelCollection.getShoppingList(fragmentContext, 50, 1)
        viewModelCollection.shoppingListById.observe(this) { event ->
            when (event.status) {
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    // A successful load by id triggers a fresh request with the same arguments, 50
                    // and 1, as the initial one.
                    viewModelCollection.getShoppingList(fragmentContext, 50, 1)
                }

                Status.ERROR -> {

                }
            }
        }
        viewModelCollection.deleteShoppingList.observe(this) { event ->
            when (event.status) {
                Status.LOADING -> {

                }

                Status.SUCCESS -> {
                    viewModelCollection.deleteShoppingList(fragmentContext, favoriteListId)
                }

                Status.ERROR -> {

                }
            }
        }

        viewModelCollection.getShoppingList.observe(this) { event ->
            when (event.status) {
                Status.LOADING -> {

                }

                // Data that is not a CollectionModelMain, or a null item list, leaves the buttons
                // untouched; with exactly one item, size 1 fails size > 1 and the buttons keep
                // their layout visibility.
                Status.SUCCESS -> {
                    // Deleting is offered only while more than one list exists
                    (event.data as? CollectionModelMain)?.items?.size
                        ?.let { size ->
                            if (size > 1) {
                                binding.btnOrderDelete.visible(true)
                                binding.line.visible(true)
                            }
                        }
                }

                Status.ERROR -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogChangeOrderBinding.inflate(inflater, container, false)

        // requireArguments throws IllegalStateException when the dialog was created without
        // arguments, so instances should come from newInstance.
        requireArguments().let {
            favoriteListId = it.getInt(FAVORITE_ID)
            title = it.getString(SHOPPING_TITLE)
        }

        binding.btnOrderStop.text = resources.getText(R.string.edit_item)
        binding.btnOrderDelete.text = resources.getText(R.string.delete_list)

        binding.btnOrderStop.setOnClickListener {
            openUpdateShoppingListDialog()
        }
        binding.btnOrderDelete.setOnClickListener {
            // Confirmation comes first: Cancel does nothing, and OK publishes the removal request
            // with the list id.
            ASPopUpDialog.Builder()
                .setTitle(fragmentContext.resources.getText(R.string.delete_list_title))
                .setMessage(
                    fragmentContext.resources.getText(
                        R.string.delete_list_message
                    )
                )
                .setNegativeButton(fragmentContext.resources.getText(R.string.app_cancel)) {}
                .setPositiveButton(fragmentContext.resources.getText(R.string.app_ok)) {
                    // The result is published before the fragments are closed; the fragment
                    // manager keeps it until a listener for the key is started.
                    setFragmentResult(
                        SHOPPING_LIST_CHANGE_REMOVE_KEY,
                        bundleOf(SHOPPING_LIST_CHANGE_ID to favoriteListId)
                    )
                    Utils().closeLastFragments(fragmentContext, 3)
                }.build().show(fragmentContext.supportFragmentManager, TAG)
        }

        // The binding must already be assigned before setupModelView, since its observers write to
        // binding.btnOrderDelete and reading a lateinit before assignment throws.
        isFullScreen = false
        setupModelView()
        setupResultFragmentListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is set again each time this fragment returns to the
        // foreground; nothing happens while tvTitle is null.
        tvTitle?.text = resources.getText(R.string.change_shopping_list_title)
    }

    private fun openUpdateShoppingListDialog() {
        // Only the title is passed; the list id stays here and is attached to the edit result in
        // setupResultFragmentListener.
        val dialog = CreateShoppingListDialog.newInstance(title)
        Utils().replaceFragment(dialog, fragmentContext)
    }

    private fun setupResultFragmentListener() {
        setFragmentResultListener("shopping_create_key") { requestKey, bundle ->
            if (requestKey == "shopping_create_key") {
                // getString returns null if the edit dialog sent no title, and that null is
                // forwarded unchanged.
                val shoppingTitle = bundle.getString("shopping_create_action_title")
                setFragmentResult(
                    SHOPPING_LIST_CHANGE_UPDATE_KEY,
                    bundleOf(
                        SHOPPING_LIST_CHANGE_ID to favoriteListId,
                        SHOPPING_LIST_CHANGE_TITLE to shoppingTitle
                    )
                )
                Utils().closeLastFragments(fragmentContext, 2)
            }
        }
    }

}
