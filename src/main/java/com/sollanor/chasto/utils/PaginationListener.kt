/*
 * Triggers loading of the next page when a RecyclerView driven by a LinearLayoutManager is
 * scrolled to its end. Subclasses report loading and last-page state and do the fetch in
 * loadMoreItems.
 */
package com.sollanor.chasto.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class PaginationListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        if (!isLoading() && !isLastPage()) {
            // Fires once the last visible row reaches the end of the list. For example, 10 visible
            // rows starting at position 40 of 50 gives 50 >= 50, so it loads. A list holding fewer
            // than PAGE_SIZE items never asks for more.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
                loadMoreItems()
            }
        }
    }

    abstract fun loadMoreItems()
    abstract fun isLastPage(): Boolean
    abstract fun isLoading(): Boolean

    companion object {
        const val PAGE_START = 1
        const val PAGE_SIZE = 50
        const val CATEGORY_SIZE = 50
    }
}
