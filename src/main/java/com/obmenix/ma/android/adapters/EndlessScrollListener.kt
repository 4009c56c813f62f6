/*
 * Asks for the next page when the user scrolls near the end of a list and keeps a flag so it asks
 * only once. When the load condition is met, the callback is posted and isLoading becomes true.
 * Nothing in this class sets the flag back to false, so the owner must clear it after the new
 * items arrive.
 */
package com.obmenix.ma.android.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(private val onLoadMoreListener: OnLoadMoreListener?) : RecyclerView.OnScrollListener() {

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /**
     * Public so the owner can reset it; while true, no further load requests are made.
     */
    var isLoading = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only works with a LinearLayoutManager or a subclass; any other layout manager throws
        // ClassCastException here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // Request more items once the list end is within five items of the last visible one
        if (!isLoading && totalItemCount <= lastVisibleItem + 5 && totalItemCount > 0) {
            if (onLoadMoreListener != null) {
                // Posting runs the callback on a later message-queue turn, not inside the scroll
                // callback itself.
                recyclerView.post {
                    onLoadMoreListener.onLoadMore()
                }
            }
            // Set even when no listener was given, which stops all further checks until reset.
            isLoading = true
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

}
