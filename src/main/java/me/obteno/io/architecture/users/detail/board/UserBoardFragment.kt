/*
 * Shows a user's board posts in a paged RecyclerView and reacts to events from UserBoardViewModel.
 * setupAdapter builds a new adapter and resets pagingCollected. The Loading and Idle UI events
 * then either start collecting paging data or refresh the adapter. The adapter's load-state
 * listener shows or hides the activity loading indicator, sets the view model's empty flag and
 * applies any scroll position saved when a post detail was opened. Results from the detail and
 * post-activity screens can ask for a refresh.
 */
package me.obteno.io.architecture.users.detail.board

import me.obteno.io.architecture.users.detail.board.adapter.UserBoardAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.Comment
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.BoardActivity
import me.obteno.io.architecture.board.empathy.BoardEmpathyDialogFragment
import me.obteno.io.architecture.board.posting.detail.activity.v2.ActivityAction
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityActivity
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.binding.UserBoardBinding
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.users.detail.board.select.UserBoardSelectDialogFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.ui.util.IOToast
import resources.R
import app.text.AppUtils
import javax.inject.Inject

/**
 * [UserBoardFragment]는 사용자의 게시판 게시글 목록화면을 표시하는 프래그먼트입니다.
 *
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
internal class UserBoardFragment @Inject constructor() : Hilt_UserBoardFragment<UserBoardBinding, UserBoardViewModel>(UserBoardViewModel::class.java) {


    companion object {
        /**
         * [UserBoardFragment] 객체를 생성합니다.
         *
         * @param userId 사용자 ID.
         * @return [UserBoardFragment] 객체.
         */
        fun newInstance(userId: String): UserBoardFragment {
            // The user ID goes in the arguments bundle under "EXTRA_KEY_USER_ID", so it is kept
            // when the system recreates the fragment from its arguments.
            return UserBoardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_USER_ID", userId)
                }
            }
        }
    }

    /**
     * [adapter]는 게시판 목록을 보여주는 어댑터입니다.
     */
    private lateinit var adapter: UserBoardAdapter

    /**
     * [boardLauncher]는 게시물 상세 화면을 시작하는 런처입니다.
     */
    private val boardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result -> handleRefreshResult(result) }

    /**
     * [pendingScrollPosition]는 상세 게시물로부터 돌아왔을 때 포커스할 위치를 저장합니다.
     */
    private var pendingScrollPosition = -1

    /**
     * [pagingCollected]는 현재 어댑터에 페이징 데이터 수집이 시작되었는지 여부입니다.
     */
    private var pagingCollected = false

    /**
     * 페이징 데이터를 현재 어댑터로 수집합니다.
     */
    private fun collectPagingData() {
        // The flag is set before launching, so a later Idle event refreshes the adapter instead of
        // starting a second collector on it.
        pagingCollected = true
        // Collection is bound to the view lifecycle scope, so it stops when the view is destroyed.
        // collectLatest cancels a pending submission when a newer PagingData is emitted.
        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel as UserBoardViewModel).pagingData.collectLatest {
                // Passing the fragment's lifecycle lets the paging adapter tie page delivery to
                // that lifecycle.
                adapter.submitData(
                    lifecycle,
                    it
                )
            }
        }
    }

    /**
     * [postLauncher]는 게시물 활동 화면을 시작하는 런처입니다.
     */
    private val postLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()
    ) { result -> onRefreshResult(result) }

    /**
     * @see HiltUserBoardFragment.setupAdapter
     */
    override fun setupAdapter() {
        // Each call builds a fresh adapter. Its load-state listener drives the loading indicator,
        // the empty flag and the deferred scroll.
        adapter = UserBoardAdapter(viewModel).apply {
            addLoadStateListener { handleLoadStates(it) }
        }
        // A new adapter has no collector yet. Without this reset, an Idle event would call refresh
        // on an adapter that never received data.
        pagingCollected = false
        viewDataBinding.recyclerView.adapter = adapter
    }

    /**
     * @see HiltUserBoardFragment.setupToolbar
     */
    override fun setupToolbar() {

    }

    /**
     * @see HiltUserBoardFragment.setupNavigation
     */
    override fun setupNavigation() {

    }

    /**
     * @see HiltUserBoardFragment.setupLayout
     */
    override fun setupLayout() {
        // All three observers use viewLifecycleOwner, so they are removed with the view. The first
        // stream is wrapped in EventObserver before it reaches handleUiState.
        viewModel.uiEventLive.observe(viewLifecycleOwner) { handleViewEvent(it) }
        viewModel.multiTabLive.observe(viewLifecycleOwner) { updateDrawables(it) }
        viewModel.first.observe(viewLifecycleOwner, EventObserver { handleUiState(it) })
    }

    /**
     * @see HiltUserBoardFragment.getFragmentId
     */
    override fun getFragmentId(): Int {
        return FragmentIds.USER_BOARD
    }

    /**
     * 싱글 탭을 업데이트 합니다.
     *
     * @param multiTab 멀티 탭 상태입니다.
     */
    private fun updateDrawables(multiTab: Boolean) {
        // Only the single-tab case clears the count text's compound drawables. A true value leaves
        // them unchanged.
        if (!multiTab) {
            viewDataBinding.countText.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * UI 상태를 업데이트합니다.
     *
     * @param state 상태입니다.
     */
    private fun handleUiState(state: NetworkState) {
        when (state.status) {
            // RUNNING shows the activity-wide loading indicator, and every other status hides it.
            Status.RUNNING -> baseActivity.showLoading()
            else -> baseActivity.hideLoading()
        }
    }

    /**
     * 결과에 새로고침 요청이 있으면 목록을 새로고침합니다.
     *
     * @param result 결과입니다.
     */
    private fun handleRefreshResult(result: ActivityResult) {
        // A missing result intent or a missing extra counts as false. When a refresh is requested,
        // the saved position stays so the list scrolls back to it once the refresh reaches
        // NotLoading. Otherwise the position is dropped.
        if (result.data?.getBooleanExtra("EXTRA_KEY_REFRESH", false) == true) {
            adapter.refresh()
        } else {
            pendingScrollPosition = -1
        }
    }

    /**
     * 결과에 새로고침 요청이 있으면 목록을 새로고침합니다.
     *
     * @param result 결과입니다.
     */
    private fun onRefreshResult(result: ActivityResult) {
        // Unlike handleRefreshResult, this path reads the flag from the extras bundle and never
        // touches pendingScrollPosition.
        if (result.data?.extras?.getBoolean("EXTRA_KEY_REFRESH") == true) {
            adapter.refresh()
        }
    }

    /**
     * 로드 상태를 처리합니다.
     *
     * @param combinedLoadStates 결합된 로드 상태입니다.
     */
    private fun handleLoadStates(combinedLoadStates: CombinedLoadStates) {
        // Only the source refresh state is checked, so append or prepend loads do not toggle the
        // indicator.
        when (combinedLoadStates.source.refresh) {
            is LoadState.Loading -> baseActivity.showLoading()
            is LoadState.NotLoading -> {
                baseActivity.hideLoading()
                // The flag is true only when paging reached its end and the adapter holds no rows.
                // End reached with 0 items gives true, end reached with 3 items gives false, and
                // an unfinished append gives false.
                val loading = combinedLoadStates.append.endOfPaginationReached && adapter.itemCount < 1
                viewModel.setLoadingFlag(loading)
                // -1 means nothing is pending. The position is applied once after a finished load
                // and then cleared, so later loads do not jump again.
                if (pendingScrollPosition != -1) {
                    viewDataBinding.recyclerView.scrollToPosition(pendingScrollPosition)
                    pendingScrollPosition = -1
                }
            }
            is LoadState.Error -> {
                // Any refresh error hides the indicator and shows the board_no_more_data text as a
                // toast.
                baseActivity.hideLoading()
                val message = getString(R.string.board_no_more_data)
                val toast = IOToast.makeFromText(requireContext(), message)
                toast.show()
            }
        }
    }

    /**
     * View 이벤트를 처리합니다.
     *
     * @param event UI 상태입니다.
     */
    private fun handleViewEvent(event: UserBoardViewModel.UiState) {
        // Loading always starts a new collector. Idle refreshes the adapter once collection is
        // running and otherwise starts collection.
        when (event) {
            is UserBoardViewModel.UiState.Loading -> {
                collectPagingData()
            }
            is UserBoardViewModel.UiState.Idle -> if (pagingCollected) adapter.refresh() else collectPagingData()
            is UserBoardViewModel.UiState.TabPbName -> {
                // The select dialog's callback sends the chosen Board to onBoardSelected.
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager,
                    UserBoardSelectDialogFragment.newInstance { item -> onBoardSelected(item) }
                )
            }
            is UserBoardViewModel.UiState.OpenEmojiEmpathy -> {
                val fragment = BoardEmpathyDialogFragment.newInstance(event.contentsId)
                AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
            }
            is UserBoardViewModel.UiState.OpenPostDetail -> {
                // The clicked row position is saved before leaving, so the list can return to it
                // if the detail screen asks for a refresh.
                pendingScrollPosition = event.position
                val intent = Intent(requireContext(), BoardActivity::class.java).apply {
                    putExtra("EXTRA_KEY_ID", event.contentsId)
                    putExtra(
                        "EXTRA_KEY_TYPE",
                        G.BOARD.FRAGMENT_TYPE.POST_DETAIL
                    )
                }
                // The result of this launch is handled by handleRefreshResult.
                boardLauncher.launch(intent)
            }
            is UserBoardViewModel.UiState.OpenActivity -> {
                val intent = Intent(baseActivity, BoardPostActivityActivity::class.java).apply {
                    // The post-activity screen receives the whole post, its content ID, the FR
                    // content type and NoAction. Its result goes to onRefreshResult.
                    putExtra("EXTRA_KEY_DATA", event.boardPost)
                    putExtra("EXTRA_KEY_TYPE", Comment.ContentsType.FR)
                    putExtra("EXTRA_KEY_ID", event.boardPost.contentsId)
                    putExtra("EXTRA_KEY_ACTION", ActivityAction.NoAction)
                }
                postLauncher.launch(intent)
            }
        }
    }

    /**
     * 다른 게시판을 선택했을 때의 동작을 처리합니다.
     *
     * @param selectedItem 선택된 Board 객체입니다.
     */
    private fun onBoardSelected(selectedItem: Board) {
        // After the view model gets the new board, the status bar is recoloured with themeColor31.
        // The light-status-bar flag is OR-ed into the existing flags, so the other flags are kept.
        viewModel.updateBoard(selectedItem)
        baseActivity.setStatusBarColor(IOApp.themeColor31)
        baseActivity.setStatusbarTextColor()
        baseActivity.window?.let { window ->
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
