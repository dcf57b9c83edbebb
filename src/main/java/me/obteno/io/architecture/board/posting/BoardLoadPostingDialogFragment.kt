/*
 * Shows a paged, searchable list of board postings in a dialog and hands the posting the user
 * confirms to a callback supplied by the caller. newInstance puts an id into the arguments and
 * sets the callback field on the fragment. setupAdapter attaches the adapter, turns its load
 * states into loading indicators and an emptiness flag for the view model, and feeds it PagingData
 * from the view model. setupLayout reacts to confirm events and title changes. The first use of
 * adapter reads viewModel.
 */
package me.obteno.io.architecture.board.posting

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.binding.BoardPostingBinding
import app.callbacks.ResultListener
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.ext.debounce
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class BoardLoadPostingDialogFragment :
    Hilt_BoardLoadPostingDialogFragment<BoardPostingBinding, BoardLoadPostingViewModel>(
        BoardLoadPostingViewModel::class.java
    ) {
    override fun getFragmentId(): Int {
        return FragmentIds.boardLoadPostingDialog
    }

    var callback: ((Any?) -> Unit)? = null

    override fun setupAdapter() {
        viewDataBinding.recyclerView.adapter = adapter
        // Only source.refresh is checked, so failures while appending pages never reach the Error
        // branch below.
        adapter.addLoadStateListener { loadStates: CombinedLoadStates ->
            when (loadStates.source.refresh) {
                is LoadState.Loading -> {
                    // The first load uses the full-screen loading indicator, later ones the search progress.
                    if (isFirstLoad) {
                        run {
                            baseTool.setLoading(true, false)
                            isFirstLoad = false
                        }
                    } else {
                        viewDataBinding.progressBar.visibility = View.VISIBLE
                    }
                }

                is LoadState.NotLoading -> {
                    viewDataBinding.progressBar.visibility = View.GONE
                    baseTool.hideLoading()
                    // Empty is reported only when the adapter holds no items and
                    // loadStates.append.endOfPaginationReached is true; a NotLoading state alone does not mean there are
                    // no results.
                    val isEmpty = loadStates.append.endOfPaginationReached && adapter.itemCount < 1
                    // For example, end of pagination reached with 0 items passes true, while 3
                    // items pass false.
                    viewModel.updateEnabled(isEmpty)
                }

                is LoadState.Error -> {
                    viewDataBinding.progressBar.visibility = View.GONE
                    baseTool.hideLoading()
                    IOToast.makeFromText(requireContext(), requireContext().getString(R.string.loadFailed)).show()
                }
            }
        }


        repeatOnStarted {
            // collectLatest cancels a pending submitData call when a newer PagingData is emitted,
            // so only the latest data set is shown.
            viewModel.pagingState.collectLatest { adapter.submitData(it) }
        }

        viewModel.first.observe(viewLifecycleOwner, EventObserver {
            adapter.setLoadState(it)
        })
    }

    override fun setupLayout() {
        viewModel.clickLive.observe(viewLifecycleOwner, ::onPostingPicked)

        // Each title change that gets through debounce(500, lifecycleScope) starts a new refresh
        // load. That load goes back into the Loading branch and shows only the progress bar,
        // because isFirstLoad is already false.
        viewModel.titleLive.debounce(500, lifecycleScope).observe(viewLifecycleOwner) {
            adapter.refresh()
        }
    }

    private fun onPostingPicked(event: BoardLoadPostingViewModel.PostingEvent) {
        when (event) {
            is BoardLoadPostingViewModel.PostingEvent.ClickConfirm -> {
                // If callback is null, the confirm event is ignored and the dialog stays open. The
                // callback is a plain field, not stored in arguments, so an instance not built
                // through newInstance has no callback.
                callback?.let {
                    it(event.boardPost)
                    dismiss()
                }
            }
        }
    }

    override fun setupNavigation() {
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener {
            dismiss()
        }
    }

    /**
     * The cast throws ClassCastException if the view model does not implement ResultListener.
     */
    private val adapterLazy = lazy { BoardPostAdapter(viewModel as ResultListener) }
    val adapter: BoardPostAdapter get() = adapterLazy.value

    /**
     * Cleared by the first Loading state; later loads show the progress bar instead.
     */
    private var isFirstLoad: Boolean = true

    companion object {
        /**
         * frgId is stored in the arguments under "EXTRA_KEY_ID", but the callback lives only on
         * this instance.
         */
        fun newInstance(frgId: String, callback: (Any?) -> Unit): BoardLoadPostingDialogFragment {
            val fragment = BoardLoadPostingDialogFragment()
            fragment.arguments = bundleOf(
                "EXTRA_KEY_ID" to frgId
            )
            fragment.callback = callback
            return fragment
        }
    }
}
