/*
 * Shows a list of boards that the user can filter by typing, and passes the picked board to a
 * callback before closing. setupAdapter puts a BoardListAdapter that holds selectViewModel into a
 * vertical list. setupLayout reacts to three inputs: the view model's action stream, the search
 * text after a 500 ms pause, and first-load events. The actions open a category picker, scroll the
 * list to the top, refresh a range of rows, or deliver the board and dismiss. bookMarkAdapter is
 * lateinit, so setupAdapter must run before any search or load event reaches it.
 */
package me.obteno.io.architecture.users.detail.board.select

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.UserBoardSelectBinding
import app.board.list.BoardListAdapter
import app.ui.dialog.ItemListDialog
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.board.BoardCategoryItem
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.users.detail.board.select.UserBoardSelectViewModel.BoardSelectAction
import me.obteno.io.data.FragmentIds

// Runs the block each time the lifecycle reaches STARTED.
fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and starts it
        // again on return, so collectors run only while the screen is visible.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class UserBoardSelectDialogFragment(private val callback: (board: Board) -> Unit) : Hilt_UserBoardSelectDialogFragment<UserBoardSelectBinding, UserBoardSelectViewModel>(UserBoardSelectViewModel::class.java) {

    /**
     * This no-argument constructor is used when the system recreates the fragment, and it gets an
     * empty callback, so on such an instance MoveToHome only dismisses.
     */
    constructor() : this({})

    private val selectViewModel: UserBoardSelectViewModel by viewModels()

    private lateinit var bookMarkAdapter: BoardListAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.USER_BOARD_SELECT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.themeColor09
        super.onCreate(savedInstanceState)
    }

    override fun setupAdapter() {
        // The adapter is given selectViewModel, the same instance whose boardActionLive is
        // observed in setupLayout.
        bookMarkAdapter = BoardListAdapter(selectViewModel)
        val binding = viewDataBinding as UserBoardSelectBinding
        binding.listBoards.adapter = bookMarkAdapter
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listBoards.setLayoutManager(layoutManager)
    }

    override fun setupLayout() {
        selectViewModel.boardActionLive.observe(viewLifecycleOwner) { action ->
            handleViewState(action)
        }
        // debounce waits for 500 ms of quiet. If "a" and then "ab" arrive 200 ms apart, only "ab"
        // is collected, 500 ms after it arrives. For each query the list shows loading before
        // filter runs.
        repeatOnStarted {
            viewModel.searchText
                .debounce(500)
                .collect { query ->
                    bookMarkAdapter.setLoadState(NetworkState.loading())
                    selectViewModel.filter(query)
                }
        }

        viewModel.first.observe(viewLifecycleOwner, EventObserver { state -> handleLoadState(state) })
    }

    override fun setupNavigation() {
    }

    override fun setupToolbar() {
        val binding = viewDataBinding as UserBoardSelectBinding
        binding.toolbar.setBackClickListener { view -> onCloseClicked(view) }
    }

    companion object {
        /**
         * The arguments bundle stays empty, because the callback goes through the constructor
         * rather than the arguments.
         */
        fun newInstance(callback: (board: Board) -> Unit): UserBoardSelectDialogFragment {
            val args = Bundle()

            val fragment = UserBoardSelectDialogFragment(callback)
            fragment.arguments = args

            return fragment
        }

        private inline fun UserBoardSelectDialogFragment.handleViewState(action: UserBoardSelectViewModel.BoardSelectAction) {
            if (action is BoardSelectAction.OpenSortDialog) {
                val presets = mutableListOf<ItemListDialog.SimpleItem>()
                val boards = action.boardCategoryItem
                // Each category becomes a picker item whose id is frgId and whose name is frgName;
                // a category with null data gives an item with a null id and a null name.
                boards?.forEach { item
                    -> presets.add(ItemListDialog.SimpleItem(item.data?.frgId, item.data?.frgName))
                }
                ItemListDialog(this.requireContext()) { list ->
                    val selected = arrayListOf<BoardCategoryItem>()
                    for (picked in list) {
                        // Each picked item is matched back to a category by frgId. If two
                        // categories share an id, the last one wins, and picks with no match are
                        // dropped.
                        action.boardCategoryItem.findLast { it.data?.frgId == (picked as ItemListDialog.SimpleItem).id }?.let {
                            selected.add(it)
                        }
                    }
                    selectViewModel.updateBookMarkList(selected)
                }
                    .setItems(presets)
                    .setEditable(false)
                    .show()
            } else if (action is BoardSelectAction.MoveAnchorToTop) {
                if (action.isMove) {
                    val binding: UserBoardSelectBinding = viewDataBinding as UserBoardSelectBinding
                    // post delays the scroll until the list's pending layout work has run.
                    binding.listBoards.post { scrollListToTop() }
                }
            } else if (action is BoardSelectAction.NotifyItemRangeChanged) {
                action.endPosition?.let {
                    // This refreshes endPosition rows starting at position 1, which leaves row 0
                    // out; for example, endPosition 5 refreshes rows 1 to 5. A null endPosition
                    // refreshes nothing.
                    bookMarkAdapter.notifyItemRangeChanged(1, it)
                }
            } else if (action is BoardSelectAction.MoveToHome) {
                // The callback receives the board before the dialog closes.
                this.callback(action.board)
                dismiss()
            }
        }

        private inline fun UserBoardSelectDialogFragment.scrollListToTop() {
            val binding: UserBoardSelectBinding = viewDataBinding as UserBoardSelectBinding
            binding.listBoards.scrollToTop()
        }

        private inline fun UserBoardSelectDialogFragment.handleLoadState(state: NetworkState) {
            // Turns the first-load state from setupLayout into the adapter's load state, and only
            // RUNNING shows loading.
            if (state.status == Status.RUNNING)
                bookMarkAdapter.setLoadState(NetworkState.loading())
            else if (state.status == Status.FAILED) {
                bookMarkAdapter.setLoadState(NetworkState.error(null))
            } else {
                bookMarkAdapter.setLoadState(NetworkState.error(null))
            }
        }
    }

    /**
     * Closing from the toolbar dismisses without calling the callback, so no board is delivered.
     */
    private fun onCloseClicked(view: View) {
        this.dismiss()
    }
}
