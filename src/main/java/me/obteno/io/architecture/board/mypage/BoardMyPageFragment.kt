/*
 * Shows the current user's board posts or bookmarks in one paged list, and a two-option tab
 * switches between them by calling applyOwnPostsOnly. View-model effects drive the list: Initial
 * starts feeding pagedPosts into the adapter, Reload refreshes it, and the other two open an
 * empathy dialog or launch the post-activity screen for a result. Refresh signals arrive either
 * from that screen's result extras or from a "REQUEST_KEY_REFRESH" fragment result, and both end
 * in adapter.refresh(). On destroy the fragment publishes postChanged under that same key and
 * resets the shared pageIndex to -1, while navigation events go to the activity-scoped
 * BoardViewModel.
 */
package me.obteno.io.architecture.board.mypage

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import app.board.BoardPostAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.binding.BoardMyPageBinding
import dagger.hilt.android.AndroidEntryPoint
import app.text.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.BoardViewModel
import me.obteno.io.architecture.board.empathy.BoardEmpathyDialogFragment
import me.obteno.io.architecture.board.posting.detail.activity.v2.ActivityAction
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityActivity
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class BoardMyPageFragment @Inject constructor() : Hilt_BoardMyPageFragment<BoardMyPageBinding, BoardMyPageViewModel>(BoardMyPageViewModel::class.java) {

    override fun getFragmentId(): Int = FragmentIds.boardMyPage

    /**
     * This view model is scoped to the hosting activity, so changes to pageIndex and calls to
     * navigate outlive this fragment.
     */
    private val activityViewModel: BoardViewModel by activityViewModels()

    /**
     * Assigned in setupAdapter; the launcher callback and both result listeners call refresh on
     * it, so they need setupAdapter to have run first.
     */
    private lateinit var adapter: BoardPostAdapter

    /**
     * Registered as a property initializer so registration happens before the fragment starts, as
     * the Activity Result API requires. Only a result whose extras hold EXTRA_KEY_REFRESH = true
     * reloads the list; a result without data or extras does nothing.
     */
    private val postDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    val isRefresh = extras.getBoolean("EXTRA_KEY_REFRESH")
                    if (isRefresh) {
                        adapter.refresh()
                    }
                }
            }
        }

    override fun onDestroy() {
        // postChanged is published before super.onDestroy(), so whoever listens for
        // REQUEST_KEY_REFRESH learns whether a post changed on this screen.
        val bundle = Bundle()
        bundle.putSerializable("REQUEST_KEY_REFRESH", viewModel.postChanged)
        activityViewModel.pageIndex = -1
        setFragmentResult("REQUEST_KEY_REFRESH", bundle)

        super.onDestroy()
    }

    override fun onResume() {
        // Applied on every resume rather than once, so the colour and light icons come back
        // whenever this fragment returns to the foreground.
        baseActivity.setStatusBarColor(IOApp.themeColor23)
        baseActivity.setLightStatusBar()
        val window = baseActivity.window
        if (window != null) {
            // ORs the light-status-bar flag into the root view's current flags and writes the
            // result to the decor view, so the other flags are kept.
            window.decorView.systemUiVisibility =
                requireView().systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onResume()
    }

    override fun setupAdapter() {
        adapter = BoardPostAdapter(1, viewModel)
        adapter.addLoadStateListener {
            // Only the source refresh state is checked, so append or prepend loads never show or
            // hide the loading indicator.
            when (it.source.refresh) {
                is LoadState.Loading -> {
                    baseActivity.showLoading()
                }
                is LoadState.NotLoading -> {
                    baseActivity.hideLoading()

                    // After a finished load, a pending refresh request scrolls to the top.
                    // Otherwise a saved position is restored once; for example, selectedPosition 5
                    // scrolls to item 5 and is then reset to -1 so later loads do not jump again.
                    if (viewModel.refreshRequested) {
                        (viewDataBinding as BoardMyPageBinding).recyclerView.scrollToPosition(0)
                    } else if (viewModel.selectedPosition != -1) {
                        (viewDataBinding as BoardMyPageBinding).recyclerView.scrollToPosition(
                            viewModel.selectedPosition
                        )
                        viewModel.selectedPosition = -1
                    }

                    // True only for an empty result. With endOfPaginationReached true and 0 items
                    // it passes true; with 3 items it passes false.
                    viewModel.setRefreshing(it.append.endOfPaginationReached && adapter.itemCount < 1)
                }
                is LoadState.Error -> {
                    // On error the indicator is hidden and a toast is shown; nothing retries the
                    // load.
                    baseActivity.hideLoading()
                    requireContext().also { context ->
                        IOToast.makeFromText(
                            context,
                            context.getString(R.string.loadErrorMessage)
                        ).show()
                    }
                }
            }
        }

        val recyclerView = (viewDataBinding as BoardMyPageBinding).recyclerView
        recyclerView.adapter = adapter
        (viewDataBinding as BoardMyPageBinding).recyclerView.setTopButton((viewDataBinding as BoardMyPageBinding).profileImage)
        (viewDataBinding as BoardMyPageBinding).recyclerView.setTopButtonClickListener {
            (viewDataBinding as BoardMyPageBinding).appBarLayout.setExpanded(true, true)
        }
    }

    override fun setupLayout() {
        setFragmentResultListener(
            "REQUEST_KEY_REFRESH"
        ) { requestKey: String, bundle: Bundle ->
            if (requestKey == "REQUEST_KEY_REFRESH") {
                // The value is read as a Serializable cast to Boolean. True clears
                // refreshRequested, so the NotLoading branch will not jump to the top, and reloads
                // the list. False drops any saved scroll position.
                val refresh = bundle.getSerializable("REQUEST_KEY_REFRESH") as Boolean
                if (refresh) {
                    viewModel.refreshRequested = false
                    adapter.refresh()
                } else {
                    viewModel.selectedPosition = -1
                }
            }
        }

        (viewDataBinding as BoardMyPageBinding).optionTab.apply {
            setTitles(
                context.getString(R.string.myPostsTabTitle),
                context.getString(R.string.bookmarksTabTitle)
            )
            setLeftBtnClickListener {
                viewModel.applyOwnPostsOnly(true)
            }
            setRightBtnClickListener {
                Analysis.BoardTracker.logWithSubAction(
                    Analysis.Board.Action.Mypage,
                    Analysis.Board.SubAction.BookmarkMy
                )
                viewModel.applyOwnPostsOnly(false)
            }
            // The tab's selection is set from ownPostsOnly, so it matches the current filter when
            // the view is recreated.
            viewModel.ownPostsOnly.let { ownPostsOnly ->
                setSelectedOption(ownPostsOnly)
            }
        }

        viewModel.viewState.observe(viewLifecycleOwner) { action ->
            when (action) {
                is BoardMyPageViewModel.Effect.Initial -> {
                    // The collection is tied to the fragment's lifecycleScope. collectLatest
                    // cancels an unfinished submit when a newer PagingData arrives.
                    lifecycleScope.launch {
                        viewModel.pagedPosts.collectLatest {
                            adapter.submitData(lifecycle, it)
                        }
                    }
                }
                is BoardMyPageViewModel.Effect.Reload -> {
                    adapter.refresh()
                }
                is BoardMyPageViewModel.Effect.OpenEmojiEmpathyDialogFragment -> {
                    AppUtils.showFragmentIfAbsent(
                        childFragmentManager,
                        BoardEmpathyDialogFragment.newInstance(action.contentsId)
                    )
                }
                is BoardMyPageViewModel.Effect.OpenActivityDialogFragment -> {
                    // The intent carries the post, content type FR, the post's contentsId and
                    // NoAction. It is launched through postDetailLauncher, so a returned refresh
                    // flag reloads the list.
                    val intent = Intent(
                        baseActivity,
                        BoardPostActivityActivity::class.java
                    )
                    intent.putExtra(
                        "EXTRA_KEY_DATA",
                        action.boardPost
                    )
                    intent.putExtra(
                        "EXTRA_KEY_TYPE",
                        ContentsType.FR
                    )
                    intent.putExtra(
                        "EXTRA_KEY_ID",
                        action.boardPost.contentsId
                    )
                    intent.putExtra(
                        "EXTRA_KEY_ACTION",
                        ActivityAction.NoAction
                    )
                    postDetailLauncher.launch(intent)
                }
            }
        }

        setupRefreshResultListener()
    }

    // Registered after the listener above, so it replaces it for the same request key
    fun setupRefreshResultListener() {
        // getBoolean with default false treats a missing value as "no change". True sets
        // postChanged, which onDestroy later forwards, and refreshes the list.
        setFragmentResultListener("REQUEST_KEY_REFRESH") { requestKey: String, bundle: Bundle ->
            if (requestKey == "REQUEST_KEY_REFRESH" && bundle.getBoolean("REQUEST_KEY_REFRESH", false)) {
                viewModel.postChanged = true
                adapter.refresh()
            }
        }
    }

    override fun setupNavigation() {
        // Passes the event's target, feedback and num1 to the activity view model unchanged.
        viewModel.navigation.observe(viewLifecycleOwner) { event: BoardViewModel.NavigationEvent ->
            activityViewModel.navigate(event.target, event.feedback, event.num1)
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as BoardMyPageBinding).toolBar.run {
            setBackBtnVisibility(true)
            setOnBackClickListener {
                // Back is handed to the activity's own back handling instead of popping the
                // fragment here.
                baseActivity.onBackPressed()
            }
            setTitleText(getString(R.string.myPageTitle))
        }
    }

    companion object {
        /**
         * The Board is stored in the arguments Bundle as a Serializable, so it survives fragment
         * recreation.
         */
        fun newInstance(data: Board): BoardMyPageFragment =
            BoardMyPageFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", data)
                }
            }
    }
}
