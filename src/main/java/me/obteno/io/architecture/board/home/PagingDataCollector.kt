/*
 * Handles each page snapshot from the view model by setting the list background colour and then
 * handing the data to the paging adapter. submitData suspends, so this runs inside a coroutine.
 */
package me.obteno.io.architecture.board.home

import androidx.core.content.ContextCompat
import androidx.paging.PagingData
import app.binding.BoardHomeBinding
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.cps.R.color as ViewIds

internal class PagingDataCollector(private val fragment: BoardHomeFragment) {
    suspend fun invoke(it: PagingData<BoardPost>) {
        (fragment.viewDataBinding as BoardHomeBinding).recyclerView.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), ViewIds.boardListBackground))
        fragment.adapter.submitData(pagingData = it)
    }
}
