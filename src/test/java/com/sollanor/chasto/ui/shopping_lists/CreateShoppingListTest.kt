/*
 * Checks the create or rename dialog for shopping lists. The dialog opens with an existing name,
 * keeps its button disabled until the text changes, and returns the trimmed new name through a
 * fragment result on the activity's fragment manager.
 */
package com.sollanor.chasto.ui.shopping_lists

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.sollanor.chasto.databinding.FragmentAddNewShoppingListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateShoppingListTest {

    // A typed list name is returned trimmed under shopping_create_key; an unchanged rename can't be sent.
    @Test
    fun typedNameIsReturnedTrimmed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: Bundle? = null
        // The listener is bound to the resumed activity, so the result reaches it once the looper
        // has run.
        activity.supportFragmentManager.setFragmentResultListener(CreateShoppingListDialog.SHOPPING_CREATE_KEY, activity) { _, bundle -> result = bundle }
        val dialog = CreateShoppingListDialog.newInstance("Дім")
        dialog.show(activity.supportFragmentManager, "create")
        shadowOf(Looper.getMainLooper()).idle()
        // The binding is bound to the dialog's view after the looper has run, because show()
        // attaches the view only then.
        val binding = FragmentAddNewShoppingListBinding.bind(dialog.requireView())

        // The field still holds "Дім", the name passed in, so the create button starts disabled.
        assertFalse(binding.btnCreateShoppingList.isEnabled)
        // The leading and trailing spaces must not reach the result.
        binding.icShoppingListName.etText.setText("  Дача ")
        binding.btnCreateShoppingList.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // "  Дача " comes back as "Дача" under the title key.
        assertEquals("Дача", result?.getString(CreateShoppingListDialog.SHOPPING_CREATE_ACTION_TITLE))
    }
}
