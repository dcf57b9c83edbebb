/*
 * Screen that lists boards in a recycler view and reports back to its host activity through the
 * activity result. The flags set by newInstance pick one of three toolbar layouts. setupLayout
 * connects four sources to the list: the view model's UI events, refresh signals from the
 * activity-scoped communication view model, a debounced search query, and the first-load status.
 * Every exit path goes through finishWithResult, which passes on the listUpdated flag that the
 * Idle event sets.
 */
package me.obteno.io.architecture.board.select

import app.binding.BoardSelectBinding

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.activityViewModels
import app.board.list.BoardListAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.ItemListDialog
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import me.obteno.core.config.user.UserConfig
import me.obteno.io.architecture.common.communication.CommunicationGroupViewModel
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.help.HelpWebViewActivity
import me.obteno.io.ui.help.HelpWebViewType
import app.resources2.ResourceIds
import app.resources2.StringIds
import util.Analysis
import util.Analysis.Help.Action
import util.Analysis.Help.SubAction
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class BoardSelectFragment @Inject constructor() : Hilt_BoardSelectFragment<BoardSelectBinding, BoardSelectViewModel>(BoardSelectViewModel::class.java) {

    override fun getFragmentId(): Int = FragmentIds.BOARD_SELECT

    /**
     * Assigned in setupAdapter; the observers registered in setupLayout call it, so it must be
     * assigned before any of their events arrive.
     */
    lateinit var adapter: BoardListAdapter
    /**
     * Invoked only for MoveToHome events; when null, those events do nothing.
     */
    private var onSelected: ((Board) -> Unit)? = null

    /**
     * Plain fields rather than arguments, so they hold only what newInstance assigned on this
     * instance.
     */
    private var isSelectMode = false
    private var isHelpMode = false

    /**
     * Scoped to the activity, so other fragments of the same activity see the same listUpdated
     * flag and refresh stream.
     */
    internal val communicationViewModel by activityViewModels<CommunicationGroupViewModel>()

    companion object {
        fun newInstance(onSelected: ((Board) -> Unit)?, isSelectMode: Boolean, isHelpMode: Boolean) = BoardSelectFragment().apply {
            this.onSelected = onSelected
            this.isSelectMode = isSelectMode
            this.isHelpMode = isHelpMode
        }
    }

    override fun setupAdapter() {
        adapter = BoardListAdapter(viewModel)
        viewDataBinding.recyclerView.adapter = adapter
        // The top button scrolls the list back, and its click also expands the app bar so the
        // header shows again.
        viewDataBinding.recyclerView.setTopButton(viewDataBinding.ivLeft)
        viewDataBinding.recyclerView.setTopButtonClickListener {
            viewDataBinding.appBar.setExpanded(true, true)
        }
    }

    override fun setupNavigation() { }

    override fun setupToolbar() {
        viewDataBinding.toolBar.apply {
            // Help mode takes precedence over select mode, and each branch returns early so the
            // default back and right-button listeners below are never set for it.
            if (isHelpMode) {
                setBackClickListener { onCloseClick() }
                rightBtn.setImageResource(R.drawable.icHelp)
                setRightClickListener { openPostingBoardHelp() }
                return
            }

            if (isSelectMode) {
                setRightBtnImage(R.drawable.icClose)
                setRightClickListener { onBackClick() }
                return
            }

            setBackClickListener { onNavigationClick() }
            // Outside help and select modes, only leader mode shows the help button; otherwise the
            // right button is hidden.
            if (UserConfig.isLeaderMode) {
                rightBtn.setImageResource(R.drawable.icHelp)
                setRightClickListener { openHelpFromToolbar() }
            } else {
                setRightVisibility(false)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The result must be set before the base class handles the back press, which may finish
        // the activity.
        finishWithResult()
        return super.onBackPressed()
    }

    override fun setupLayout() {
        viewModel.uiEvents.observe(viewLifecycleOwner, FunctionObserver {
            when (it) {
                is BoardSelectViewModel.ViewEvent.OpenSortDialog -> {
                    // Each category becomes a dialog item keyed by frgId; both id and name stay
                    // null when an entry has no data.
                    var list = mutableListOf<ItemListDialog.SimpleItem>()
                    it.boardCategoryItem.forEach {
                        list.add(ItemListDialog.SimpleItem(it.data?.frgId, it.data?.frgName))
                    }
                    ItemListDialog(requireContext(), R.string.boardOrderTitle) { selected ->
                        val categoryItems = ArrayList(selected.mapNotNull { item ->
                            it.boardCategoryItem.findLast { it.data?.frgId == (item as ItemListDialog.SimpleItem).id }
                        })

                        viewModel.updateBookmarkOrder(categoryItems)
                    }
                        .setItems(list)
                        .setEditable(false)
                        .show()
                }
                is BoardSelectViewModel.ViewEvent.NotifyItemPositionChanged -> {
                    // A position of -1 means no item to refresh.
                    if(it.pos != -1){
                        adapter.notifyItemChanged(it.pos)
                    }
                }
                is BoardSelectViewModel.ViewEvent.MoveAnchorToTop -> {
                    // This return leaves only the observer lambda, so later events are still
                    // handled.
                    if(!it.isMove) return@FunctionObserver
                    viewDataBinding.recyclerView.smoothScrollToPosition(0)
                }
                is BoardSelectViewModel.ViewEvent.NotifyItemRangeChanged -> {
                    // Any non-null endPosition refreshes every item from 0 to itemCount; the value
                    // itself is not used.
                    if(it.endPosition != null){
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    }
                }
                is BoardSelectViewModel.ViewEvent.MoveToHome -> onSelected?.invoke(it.board)
                is BoardSelectViewModel.ViewEvent.HandleProgress -> if(it.isShow) baseActivity.showLoading() else baseActivity.hideLoading()
                is BoardSelectViewModel.ViewEvent.Idle -> communicationViewModel.listUpdated = true
            }
        })

        communicationViewModel.refresh.observe(viewLifecycleOwner, FunctionObserver {
            when(it){
                is CommunicationGroupViewModel.RefreshState.Refresh -> (viewModel as BoardSelectViewModel).resetBoardList()
            }
        })

        repeatOnStarted {
            (viewModel as BoardSelectViewModel).searchQuery.debounce(500).collect {
                adapter.setLoadState(NetworkState.FACTORY.running())
                (viewModel as BoardSelectViewModel).filterBoards(it)
            }
        }

        viewModel.first.observe(viewLifecycleOwner, EventObserver {
            when(it.status) {
                // Any status other than RUNNING, failure included, clears the loading indicator by
                // showing success.
                Status.RUNNING -> adapter.setLoadState(NetworkState.FACTORY.running())
                else -> adapter.setLoadState(NetworkState.FACTORY.success())
            }
        })
    }

    private fun onCloseClick() {
        finishWithResult()
        baseActivity.finish()
    }

    private fun openPostingBoardHelp() {
        // Logs the help event, then opens the posting-board intro page; openHelpFromToolbar does
        // the same.
        val type = HelpWebViewType.INTRO_POSTING_BOARD
        Analysis.HelpTracker.log(Action.IntroPostingBoard, SubAction.PostingBoard)
        startActivity(Intent(requireActivity(), HelpWebViewActivity::class.java).apply {
            putExtra("EXTRA_KEY_TYPE", type)
        })
    }

    private fun onNavigationClick() {
        finishWithResult()
        baseActivity.finish()
    }

    private fun onBackClick() {
        finishWithResult()
        baseActivity.finish()
    }

    private fun openHelpFromToolbar() {
        val type = HelpWebViewType.INTRO_POSTING_BOARD
        Analysis.HelpTracker.log(Action.IntroPostingBoard, SubAction.PostingBoard)
        startActivity(Intent(requireActivity(), HelpWebViewActivity::class.java).apply {
            putExtra("EXTRA_KEY_TYPE", type)
        })
    }

    private fun finishWithResult() {
        // The result code is always RESULT_CANCELED; the caller tells whether anything changed
        // only from the boolean extra.
        baseActivity.setResult(Activity.RESULT_CANCELED, Intent().apply {
            putExtra("EXTRA_KEY_IS_COMMUNICATION_GROUP_LIST_UPDATED", communicationViewModel.listUpdated)
        })
    }
}
