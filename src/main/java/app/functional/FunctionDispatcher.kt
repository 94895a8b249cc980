/*
 * Maps an integer id, fixed at construction, to one single-argument call. Most are yes/no checks
 * on preferences, events, adapter items, errors or links. Two cases differ: id 2 ignores its
 * argument and returns a random Int, and id 3 returns its argument narrowed to ChainedResult.
 */
package app.functional

import androidx.work.impl.utils.PreferenceUtils
import app.util.ChainedResult
import com.sollanor.chasto.api.models.Event
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.product_list.adapter.ProductAdapter
import com.sollanor.chasto.ui.search.SearchAdapter
import com.sollanor.chasto.ui.search.`SearchAdapter$cityFilter$1`
import com.sollanor.chasto.ui.user.view_model.UserViewModel
import com.sollanor.chasto.utils.Utils
import kotlin.random.Random

class FunctionDispatcher(private val _id: Int) : Function1<Any?, Any?> {
  private val id: Int
    get() = _id

override fun invoke(p1:Any?):Any?=when (id) {
      0 ->
        SharedPrefManager.isNotCategory(p1 as String)

      1 ->
        SharedPrefManager.isNotCategoryId(p1 as Int?)

      // nextInt(2147418112) returns 0..2147418111, and adding 65536 gives 65536..2147483647, so
      // the sum stays within Int.
      2 ->
        // Random id in 65536..Int.MAX_VALUE
        Random.nextInt(2147418112) + 65536

      // With as?, an argument of any other type gives null instead of throwing.
      3 ->
        p1 as? ChainedResult

      4 ->
        PreferenceUtils.a(p1 as Long?)

      5 ->
        MainActivity.ignoreEvent(p1 as Event)

      6 ->
        ProductAdapter.isProductListInfo(p1)

      7 ->
        SearchAdapter.isClearableItem(p1)

      8 ->
        `SearchAdapter$cityFilter$1`.isNotSearchTitle(p1)

      9 ->
        `SearchAdapter$cityFilter$1`.isGoToCategoryTitle(p1)

      10 ->
        `SearchAdapter$cityFilter$1`.isSearchInCategoryTitle(p1)

      11 ->
        UserViewModel.ignoreError(p1 as Throwable)

      else -> Utils.ignoreLink(p1 as String)
}
}
