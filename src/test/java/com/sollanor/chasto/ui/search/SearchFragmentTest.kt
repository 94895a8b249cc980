/*
 * Drives the real search screen through its category levels, its typed suggestions, the search
 * key, its recent queries and the voice input. Each test opens the search from the main activity's
 * button and waits until the top-level sections are listed. The helpers read the RecyclerView's
 * attached rows as text. Typing helpers advance the main looper past the input pause before the
 * suggestions are read.
 */
package com.sollanor.chasto.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.sollanor.chasto.AppDriver
import com.sollanor.chasto.R
import com.sollanor.chasto.shared_pref.SharedPrefManager
import com.sollanor.chasto.ui.main.MainActivity
import com.sollanor.chasto.ui.product_list.ProductListFragment
import com.sollanor.chasto.views.CustomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /**
     * Runs after each test so that the next launch starts afresh.
     */
    @After
    fun closeHome() = AppDriver.close()


    /**
     * Opening is only complete once the "Електроніка" section is listed, so callers can tap rows
     * straight away.
     */
    private fun openSearch(): Pair<MainActivity, SearchFragment> {
        val main = AppDriver.launch().get()
        main.findViewById<View>(R.id.btn_search).performClick()
        val search = AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull() as? SearchFragment }
        // Waits for the first section to appear on screen.
        rows(search, "Електроніка")
        return main to search
    }

    private fun field(search: SearchFragment) = search.requireView().findViewById<EditText>(R.id.et_search_filter)

    /** Waits until the result list shows [text] and returns the visible texts of its rows. */
    private fun rows(search: SearchFragment, text: String): List<String> = AppDriver.waitFor {
        // Polls until [text] is among the texts on screen, so a caller never reads a list that is
        // still loading.
        AppDriver.screenTexts(search.requireView().findViewById<RecyclerView>(R.id.rvSearchList)).takeIf { it.contains(text) }
    }

    /**
     * Waits first and then picks the first attached child whose texts contain [text]; first()
     * throws if that row is not attached.
     */
    private fun row(search: SearchFragment, text: String): View {
        val list = search.requireView().findViewById<RecyclerView>(R.id.rvSearchList)
        rows(search, text)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppDriver.screenTexts(it) }
    }

    private fun clickRow(search: SearchFragment, text: String) = row(search, text).performClick()

    /** Types [text] and lets the one-second pause before the search pass. */
    private fun type(search: SearchFragment, text: String) {
        field(search).setText(text)
        // 1100 ms moves the looper's clock past the one-second pause, so the delayed search pass
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    // Sections → categories → subcategories → the product list; back from the subcategories shows the section's categories.
    @Test
    fun levelsLeadToTheProductList() {
        val (main, search) = openSearch()
        clickRow(search, "Електроніка")
        clickRow(search, "Смартфони та аксесуари")
        clickRow(search, "Навушники")
        val list = AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull() as? ProductListFragment }
        // Tapping "Навушники" opens the product list for category id 2.
        assertEquals(2, list.categoryId)

        // close() goes up one level, back to the section's categories, with the section name as
        // the title.
        search.close()
        assertEquals("Електроніка", search.tvTitle!!.text)
        assertTrue(rows(search, "Ноутбуки та комп'ютери").contains("Смартфони та аксесуари"))
    }

    // Typing suggests products and categories; the search key opens the result list, but not for one letter.
    @Test
    fun typingSuggestsAndTheSearchKeyOpensTheResults() {
        val (main, search) = openSearch()
        type(search, "навушники")
        val suggested = rows(search, "Пошук у категорії")
        assertTrue(suggested.contains("Навушники Lumo Buds Pro Білі"))
        assertTrue(suggested.contains("Перейти у категорію"))

        // A single letter with the search key keeps the search screen on top.
        field(search).setText("н")
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.fragments.last() is SearchFragment)

        // The trailing space is dropped: the list opens in search mode with the query "навушники".
        field(search).setText("навушники ")
        field(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull() as? ProductListFragment }
        assertEquals(ProductListFragment.ProductListType.PRODUCTS_BY_SEARCH, list.action)
        assertEquals("навушники", list.query)
    }

    // A product opened from the suggestions keeps its query among the recent ones, which the clear link removes.
    @Test
    fun recentQueriesAreListedAndCleared() {
        // Opening a suggested product stores the typed query among the recent ones.
        val (main, search) = openSearch()
        type(search, "кавоварка")
        clickRow(search, "Кавоварка крапельна Kraft Morning 1.2 л")
        // Waits until some other screen covers the search and dismisses it to get back.
        AppDriver.waitFor { main.supportFragmentManager.fragments.lastOrNull()?.takeIf { it !is SearchFragment } }
        (main.supportFragmentManager.fragments.last() as CustomFragment).dismiss()

        // An empty, focused field switches the list to the recent-queries block.
        type(search, "")
        field(search).requestFocus()
        val recent = rows(search, "Ви нещодавно шукали")
        assertTrue(recent.contains("кавоварка"))
        // The clear link in the block's header row removes the query from the screen and from
        // SharedPrefManager.
        row(search, "Ви нещодавно шукали").findViewById<View>(R.id.tvClear).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppDriver.screenTexts(search.requireView()).contains("кавоварка"))
        assertTrue(SharedPrefManager.getInstance(main).getSearchQuery().isNullOrEmpty())
    }

    // The voice button starts the speech recognizer; its answer becomes the query.
    @Test
    fun voiceSearchFillsTheQuery() {
        val (main, search) = openSearch()
        search.requireView().findViewById<View>(R.id.btn_voice_search).performClick()
        // Robolectric records the started intent instead of running a recognizer, so the test can
        // check its action and return a result.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        // Sends back RESULT_OK with one recognized phrase, which ends up in the search field.
        shadowOf(main).receiveResult(
            started.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("пилосос"))
        )
        assertEquals("пилосос", field(search).text.toString())
    }
}
