/*
 * Shows a small dialog that asks for a shopping-list name and sends the trimmed name back through
 * the fragment result API under SHOPPING_CREATE_KEY. newInstance stores an optional current title
 * in the arguments, and a non-null title switches the dialog into rename mode. onCreateView
 * attaches the text watcher and only then prefills the field, so the watcher runs at once. The
 * watcher shows or hides the clear icon and calls activeCreateButton, which arms the button only
 * for a non-empty name that differs from the title. onResume focuses the field and sets the header
 * texts for the current mode.
 */
package com.sollanor.chasto.ui.shopping_lists

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import com.sollanor.chasto.R
import com.sollanor.chasto.databinding.FragmentAddNewShoppingListBinding
import com.sollanor.chasto.utils.noSpaceFilter
import com.sollanor.chasto.utils.setDisabledStatus
import com.sollanor.chasto.utils.visible
import com.sollanor.chasto.views.CustomFragment

class CreateShoppingListDialog : CustomFragment() {
    private lateinit var binding: FragmentAddNewShoppingListBinding
    /**
     * Null means create mode; otherwise it holds the name being edited and is compared against the
     * field so an unchanged name cannot be submitted.
     */
    private var title: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddNewShoppingListBinding.inflate(inflater, container, false)
        title = requireArguments().getString(SHOPPING_CREATE_TITLE)
        isFullScreen = false
        binding.icShoppingListName.tvTitle.text = fragmentContext.resources.getString(R.string.shopping_list_name)
        // The watcher has to be attached before setupUpdateValue, so that prefilling the title
        // runs afterTextChanged and sets the clear icon and the button state.
        setupTextChange()
        if (title != null) setupUpdateValue()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posting defers focus and cursor placement until the field is attached; the selection at
        // text length puts the cursor at the end, e.g. after "Milk" at index 4.
        binding.icShoppingListName.etText.post {
            binding.icShoppingListName.etText.requestFocus()
            binding.icShoppingListName.etText.setSelection(binding.icShoppingListName.etText.text.length)
        }
        binding.icShoppingListName.etText.noSpaceFilter()


        // This runs on every resume. The name is prefilled once in onCreateView; setting it fires
        // the watcher, which keeps the button disabled because the text still equals title.
        if (title != null) {
            tvTitle?.text = fragmentContext.resources.getText(R.string.edit_be_closed)
            binding.icTitle.tvCount.text = title
            binding.icTitle.tvCount.ellipsize = TextUtils.TruncateAt.END
            binding.icTitle.tvCount.maxLines = 1
        } else {
            tvTitle?.text = fragmentContext.resources.getString(R.string.create_lists_shopping)
        }
        // The count label is shown only in rename mode, where it holds the old title on one
        // ellipsized line.
        binding.icTitle.tvCount.visible(title != null)
    }

    private fun activeCreateButton() {
        // With title "Milk", the text "Milk" takes the else branch and "Milk2" arms the button;
        // the comparison uses the untrimmed text, so "Milk " also counts as a change.
        if (binding.icShoppingListName.etText.text.isNotEmpty() && binding.icShoppingListName.etText.text.toString() != title) {
            binding.btnCreateShoppingList.setDisabledStatus(fragmentContext, true)
            // The click listener is set again on every qualifying change, replacing the previous
            // one.
            binding.btnCreateShoppingList.setOnClickListener {
                createOrUpdateShoppingList()
            }
        } else {
            binding.btnCreateShoppingList.setDisabledStatus(fragmentContext, false)
        }
    }

    private fun createOrUpdateShoppingList() {
        try {
            // Trimming means "  Milk " is delivered as "Milk"; the bundle holds only the name,
            // with no flag for create or rename.
            val data = Bundle().apply {
                putString(
                    SHOPPING_CREATE_ACTION_TITLE,
                    binding.icShoppingListName.etText.text.toString().trim()
                )
            }
            setFragmentResult(SHOPPING_CREATE_KEY, data)
            dialog?.dismiss()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    private fun setupUpdateValue() {
        try {
            // setText fires afterTextChanged, so the clear icon and the button state reflect the
            // prefilled name right away.
            binding.icShoppingListName.etText.setText(title)

        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    private fun setupTextChange() {
        binding.icShoppingListName.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    clearView(binding.icShoppingListName.ivClear, true, binding.icShoppingListName.etText)
                } else {
                    clearView(binding.icShoppingListName.ivClear, false, binding.icShoppingListName.etText)
                }
                activeCreateButton()
            }
        })
    }

    /**
     * Clicking the icon sets empty text, which fires the watcher again; the watcher then hides the
     * icon and takes the else branch in activeCreateButton.
     */
    private fun clearView(clear: ImageView, isVisible: Boolean, et: TextView) {
        if (isVisible) {
            clear.visible(true)
            clear.setOnClickListener {
                et.text = ""
            }
        } else {
            clear.visible(false)
        }
    }

    companion object {
        val TAG: String = CreateShoppingListDialog::class.java.simpleName
        /**
         * Only this class reads the argument key; the two public keys are for the fragment that
         * receives the result.
         */
        private const val SHOPPING_CREATE_TITLE = "shopping_create_title"
        const val SHOPPING_CREATE_KEY = "shopping_create_key"
        const val SHOPPING_CREATE_ACTION_TITLE = "shopping_create_action_title"

        /**
         * Calling it without a title stores null, so getString in onCreateView returns null and
         * the dialog opens in create mode.
         */
        fun newInstance(title: String? = null) =
            CreateShoppingListDialog().apply {
                arguments = Bundle().apply {
                    putString(SHOPPING_CREATE_TITLE, title)
                }
            }
    }
}
