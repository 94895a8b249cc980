/*
 * Adapts one two-argument function interface to several unrelated jobs, chosen by kind at
 * construction, with target carrying the object each job needs. Kinds 0 and 1 search a character
 * sequence from a start index and return the match position with its length, or null. Kind 2 folds
 * over coroutine context elements, keeping a count. Kinds 3 to 6, and every other value, forward a
 * result key and Bundle to a screen's static handler.
 */
package app.pipeline.adapters

import H6.o_2
import Q6.l_2
import Q6.t_2
import S6.c0_2
import S6.j0_2
import S6.y_2
import com.sollanor.chasto.ui.basket.BasketFragment
import com.sollanor.chasto.ui.order_confirm.OrderConfirmFragment
import com.sollanor.chasto.ui.products_filter.ProductsFilterFragment
import com.sollanor.chasto.ui.shopping_lists.ChangeShoppingListDialog
import com.sollanor.chasto.views.ASPopUpDialog

import android.os.Bundle

class DispatchingFunction2(val kind: Int, val target: Any?) : o_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // target holds the characters to look for. A hit always yields length 1, and a
            // negative index from the search means no match.
            0 -> (target as CharArray).let { chars ->
                val index = l_2.U(p1 as CharSequence, chars, p2 as Int, false)
                if (index < 0) null else u6.f_2(index, 1)
            }
            // Finds the first of the strings at or after the start index; yields its index and length.
            1 -> (target as List<*>).let { list ->
                val sequence = p1 as CharSequence
                var startIndex = p2 as Int
                val strings: Collection<*> = list
                // With one string the search goes straight to l_2.T; with several strings, each
                // position is tried in turn below.
                val delimiter: u6.f_2? = if (strings.size == 1) {
                    val iterable: Iterable<*> = strings
                    val single: Any?
                    if (iterable is List<*>) {
                        val size = iterable.size
                        if (size == 0) {
                            throw NoSuchElementException("List is empty.")
                        }
                        if (size != 1) {
                            throw IllegalArgumentException("List has more than one element.")
                        }
                        single = iterable[0]
                    } else {
                        val iterator = iterable.iterator()
                        if (!iterator.hasNext()) {
                            throw NoSuchElementException("Collection is empty.")
                        }
                        single = iterator.next()
                        if (iterator.hasNext()) {
                            throw IllegalArgumentException("Collection has more than one element.")
                        }
                    }
                    val string = single as String
                    val index = l_2.T(sequence, string, startIndex, false, 4)
                    if (index >= 0) u6.f_2(index, string) else null
                } else {
                    // Clamped so the scan never starts before the beginning of the sequence.
                    if (startIndex < 0) startIndex = 0
                    val range: N6.a_2 = N6.c_2(startIndex, sequence.length, 1)
                    val step = range.c
                    val last = range.b
                    var found: u6.f_2? = null
                    // The loop runs only when the range is non-empty in its step direction;
                    // otherwise found stays null.
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            var matched: String? = null
                            // Strings are tried in list order and the first match wins, so with
                            // ["ab", "abc"] both matching at one position, "ab" is chosen.
                            for (candidate in strings) {
                                val string = candidate as String
                                val matches = if (sequence is String) {
                                    t_2.I(0, startIndex, string.length, string, sequence, false)
                                } else {
                                    l_2.Y(string, 0, sequence, startIndex, string.length, false)
                                }
                                if (matches) {
                                    matched = string
                                    break
                                }
                            }
                            if (matched != null) {
                                found = u6.f_2(startIndex, matched)
                                break
                            }
                            // Stops once the last position of the range has been tested without a
                            // match.
                            if (startIndex == last) {
                                break
                            }
                            startIndex += step
                        }
                    }
                    found
                }
                // The pair's second part is turned from the matched string into its length, so a
                // match of "--" at index 4 yields (4, 2).
                if (delimiter == null) null else u6.f_2(delimiter.a, (delimiter.b as String).length)
            }
            // Verifies that the emitting coroutine belongs to the collecting job and counts matching elements.
            2 -> {
                // p1 is the running count and p2 is one element of the context being checked. The
                // element under the same key is looked up in target's b.
                var count = p1 as Int
                val element = p2 as y6.f_2
                val key = element.key
                val newContext = (target as W6.r_2).b.get(key)
                // For this key the element's ancestry is walked up through parent handles. The
                // walk stops at the collecting context or at an element that is not an X6.r_2.
                if (key === y_2.b) {
                    val oldContext = newContext as c0_2?
                    var currentIndex: c0_2? = element as c0_2
                    while (currentIndex != null) {
                        if (currentIndex === oldContext || currentIndex !is X6.r_2) {
                            break
                        }
                        val parentHandle = j0_2.b.get(currentIndex) as S6.o_2?
                        currentIndex = parentHandle?.parent
                    }
                    // Throws IllegalStateException when the walk ends anywhere other than the
                    // collecting context.
                    check(currentIndex === oldContext) {
                        "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $currentIndex, expected child of $oldContext.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // The count grows only when the collecting context has an element for this
                    // key.
                    if (oldContext != null) {
                        count++
                    }
                } else if (element !== newContext) {
                    // For any other key, an element that differs from the collecting context's
                    // sets the count to Int.MIN_VALUE, while an identical element adds one.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            3 -> BasketFragment.onFragmentResult(target as BasketFragment, p1 as String, p2 as Bundle)
            4 -> OrderConfirmFragment.onResultFragment(target as OrderConfirmFragment, p1 as String, p2 as Bundle)
            5 -> ProductsFilterFragment.onFilterChildResult(target as ProductsFilterFragment, p1 as String, p2 as Bundle)
            6 -> ChangeShoppingListDialog.onCreateResult(target as ChangeShoppingListDialog, p1 as String, p2 as Bundle)
            else -> ASPopUpDialog.handleChooseVoteResult(target as ASPopUpDialog, p1 as String, p2 as Bundle)
        }
    }
}
