/*
 * Shows one board's post list in a paging RecyclerView and turns the BoardHomeViewModel's LiveData
 * events into view updates, dialogs, menus and navigation. setupAdapter builds the adapter and
 * hooks its load states to updateLoadState, while setupLayout, setupNavigation and setupToolbar
 * subscribe each event stream to one handler here. The activity-scoped BoardViewModel is shared
 * state: it holds the current board, performs fragment navigation and carries pageIndex, a list
 * position restored after the next completed load. Activity results, fragment results and
 * view-model events all end in adapter.refresh(), and flags set beforehand (scrollToTopOnLoad,
 * reloadFlag, pageIndex) decide where the list scrolls once the reload finishes. The BoardFilter
 * singleton is seeded from the arguments in onCreate and torn down, along with
 * BoardWorkplaceFilter, in onDestroy.
 */
package me.obteno.io.architecture.board.home

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import app.board.BoardPostAdapter
import app.board.PostDetailAction
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.input.ViewAnimUtils
import app.text.AppUtils
import app.ui.dialog.SelectionDialog
import app.binding.BoardHomeBinding
import app.binding.BoardNoticeBinding2
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.core.config.user.UserConfig
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.BoardViewModel
import me.obteno.io.architecture.board.BoardNavigator
import me.obteno.io.architecture.board.category.BoardCategorySelectDialogFragment
import me.obteno.io.architecture.board.empathy.BoardEmpathyDialogFragment
import me.obteno.io.architecture.board.posting.detail.activity.v2.ActivityAction
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityActivity
import me.obteno.io.architecture.board.stats.BoardStatsDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.common.dialog.InfoDialog2
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardCategory
import me.obteno.io.architecture.data.board.BoardDiv
import me.obteno.io.architecture.data.board.BoardNotice
import me.obteno.io.architecture.ext.formatDateTimeShort
import me.obteno.io.architecture.ext.parseDateTimeSafe
import me.obteno.io.architecture.board.home.BoardHomeViewModel.BoardViewAction
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.share.ShareCategory
import me.obteno.io.architecture.share.ShareDiv
import me.obteno.io.architecture.share.ShareGroup
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.data.G.BOARD
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.data.G.BOARD.RESOLVE_TYPE
import me.obteno.io.data.G.BOARD.SolveStatus
import me.obteno.io.data.G.BOARD.SortType
import me.obteno.io.data.G.FILTER.POSITION
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.ui.help.HelpWebViewActivity
import me.obteno.io.ui.help.HelpWebViewType
import me.obteno.io.ui.util.IOToast
import util.Analysis
import me.obteno.io.cps.R

/**
 * Hilt-injected screen whose binding and view model are typed through the generated base class, so
 * each method casts viewDataBinding and viewModel to the concrete types before use.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class BoardHomeFragment @Inject constructor() : Hilt_BoardHomeFragment<BoardHomeBinding, BoardHomeViewModel>(BoardHomeViewModel::class.java) {
    companion object {
        /**
         * Stores all four values as serializable extras; onCreate reads back only the id and name,
         * and its let blocks skip either one when it was passed as null.
         */
        fun newInstance(frgId: String?, frgName: String?, categoryId: String?,
                        action: BOARD.ACTION? = null) = BoardHomeFragment().apply {
            arguments = Bundle().also {
                it.putSerializable("EXTRA_KEY_ID", frgId)
                it.putSerializable("EXTRA_KEY_NAME", frgName)
                it.putSerializable("EXTRA_KEY_CATEGORY", categoryId)
                it.putSerializable("EXTRA_KEY_ACTION", action)
            }
        }
    }
    /**
     * Scoped to the host activity by activityViewModels, so board, pageIndex and navigation state
     * outlive this fragment and are visible to its sibling screens.
     */
    val activityViewModel: BoardViewModel by activityViewModels()
    @Inject lateinit var workplaceNavigation: WorkplaceNavigation
    /**
     * Assigned in setupAdapter; every refresh path below touches it, so none of them may run
     * before that setup or the lateinit access throws.
     */
    internal lateinit var adapter: BoardPostAdapter
    internal var categoryDialog: ComposeConvertBottomDialog? = null
    /**
     * Stays empty until onCreate finds an id in the arguments.
     */
    var frgId = ""
    /**
     * When false, updateLoadState skips showing and hiding the list loading indicator for one load
     * and then sets it back to true, so a false value suppresses exactly one cycle.
     */
    internal var refreshFlag = true

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires; results
     * from OpenActivity arrive here and reload the list only when the extra is present and true,
     * so missing data or extras leave the list untouched.
     */
    private val result = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.data != null && result.data!!.extras != null) {
            val isRefresh = result.data!!.extras!!.getBoolean("EXTRA_KEY_REFRESH")
            if (isRefresh) {
                adapter.refresh()
            }
        }
    }

    /**
     * Despite the name, it only sets the list background colour; the adapter calls it through the
     * callback given in setupAdapter.
     */
    private fun scrollToListBottom() {
        val binding = viewDataBinding as BoardHomeBinding
        binding.recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.board_list_background))
    }

    /**
     * Reacts only to the refresh state; append and prepend progress is ignored except for the
     * end-of-pagination check used for the empty view.
     */
    private fun updateLoadState(it: CombinedLoadStates) {
        val binding = viewDataBinding as BoardHomeBinding
        val viewModel = viewModel as BoardHomeViewModel

        when (it.refresh) {
            is LoadState.Loading -> {
                if (refreshFlag) {
                    viewModel.showListLoading()
                }
            }
            is LoadState.NotLoading -> {
                binding.swipeRefresh.isRefreshing = false

                // pageIndex is set by checkActivityPosition; e.g. 12 collapses the app bar, jumps
                // to row 12 and resets to NO_POSITION so later loads do not jump back again.
                if (activityViewModel.pageIndex != RecyclerView.NO_POSITION) {
                    binding.appBar.setExpanded(false)
                    binding.recyclerView.scrollToPosition(activityViewModel.pageIndex)
                    activityViewModel.pageIndex = RecyclerView.NO_POSITION
                }
                // Set by onFragmentResult when a post was added, so the new first row is brought
                // into view once.
                if (viewModel.reloadFlag) {
                    binding.recyclerView.scrollToPosition(0)
                    viewModel.reloadFlag = false
                }

                // Empty only when paging has no more pages and nothing is loaded; a load with 0
                // items but more pages pending does not show the empty state yet.
                val isEmpty = it.append.endOfPaginationReached && adapter.itemCount < 1
                viewModel.setListEmpty(isEmpty)

                if (refreshFlag) {
                    viewModel.hideListLoading()
                } else {
                    refreshFlag = true
                }

                // Checked after the pageIndex and reloadFlag steps, so when several are set, the
                // scroll to top with the app bar expanded is applied last.
                if (viewModel.scrollToTopOnLoad) {
                    binding.recyclerView.scrollToPosition(0)
                    binding.appBar.setExpanded(true, true)
                    viewModel.scrollToTopOnLoad = false
                }
            }
            is LoadState.Error -> {
                // Only a toast is shown; the swipe spinner and list loading indicator are not
                // reset in this branch.
                IOToast.makeFromText(requireContext(), requireContext().getString(R.string.load_failed)).show()
            }
        }
    }

    /**
     * Maps the filter to the selected tab: null selects titleText, NONE, WAIT and COMPLETE select
     * the other three, and any other value selects none.
     */
    private fun onFilterViewChanged(it: SolveStatus?) {
        val binding = viewDataBinding as BoardHomeBinding
        binding.titleText.isSelected = it == null
        binding.filterText.isSelected = it == SolveStatus.NONE
        binding.progressText.isSelected = it == SolveStatus.WAIT
        binding.emptySubText.isSelected = it == SolveStatus.COMPLETE
    }

    private fun updateDataRefresh(it: Boolean) {
        // Each dataRefreshLive emission launches a new collector in lifecycleScope, cancelled when
        // the fragment is destroyed; the Boolean argument is not read.
        lifecycleScope.launch(block = ViewModelFlowCollector(this))
        // The collected flow is cached: a new source, reading the current category, tab and sort,
        // comes only from a refresh.
        adapter.refresh()
    }

    /**
     * Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded; any
     * collapse disables it.
     */
    private fun onAppBarOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val binding = viewDataBinding as BoardHomeBinding
        binding.swipeRefresh.isEnabled = verticalOffset == 0
    }

    /**
     * The flag must be set before refresh so the NotLoading branch of updateLoadState scrolls to
     * the top and expands the app bar once the new post is loaded.
     */
    private fun addPostRefresh(it: Boolean) {
        val viewModel = viewModel as BoardHomeViewModel
        viewModel.scrollToTopOnLoad = true
        adapter.refresh()
    }

    /**
     * The stored position is consumed by updateLoadState after the next completed refresh.
     */
    private fun checkActivityPosition(it: Int) {
        activityViewModel.pageIndex = it
    }

    /**
     * Only RUNNING shows the activity progress; every other status hides it.
     */
    private fun onNetworkStateChanged(it: NetworkState) {
        when (it.status) {
            Status.RUNNING -> baseActivity.showProgress()
            else -> baseActivity.hideProgress()
        }
    }

    private fun updateLoading(it: Boolean) {
        if (it) baseActivity.showProgress() else baseActivity.hideProgress()
    }

    /**
     * Rebuilds the notice area from scratch on each emission; a null list leaves it empty.
     */
    private fun handleNoticeData(it: MutableList<BoardNotice>?) {
        val binding = viewDataBinding as BoardHomeBinding
        binding.sideLayout.removeAllViews()
        it?.forEach { notice ->
            val noticeBinding = BoardNoticeBinding2.inflate(layoutInflater)
            // The view model doubles as the click listener, and the profile action opens the
            // notice's post detail with no list position.
            noticeBinding.setSummary(viewModel as ResultListener)
            noticeBinding.setNotice(notice)
            noticeBinding.setProfile(PostDetailAction.OpenPostDetailAction(notice.contentsId, RecyclerView.NO_POSITION, true))
            // A missing or unparsable registration date yields null, so the date line is left
            // blank.
            noticeBinding.titleText.text = notice.contentsInfo.regDt?.let { it.parseDateTimeSafe(DateTimeUtils.ISO_DATE_TIME)?.formatDateTimeShort() }

            binding.sideLayout.addView(noticeBinding.root)
        }
    }

    /**
     * true starts the shimmer animation, false calls hideShimmer on the same layout.
     */
    private fun setShimmer(it: Boolean) {
        val binding = viewDataBinding as BoardHomeBinding
        if (it) binding.includeLayout.shimmerLayout.startShimmer() else binding.includeLayout.shimmerLayout.hideShimmer()
    }

    /**
     * Decides by the current visibility of the notice area, so repeated taps alternate between
     * collapse and expand and swap the label to match.
     */
    private fun toggleNotice(it: View) {
        val binding = viewDataBinding as BoardHomeBinding
        if (binding.sideLayout.visibility == View.VISIBLE) {
            binding.separator.visibility = View.GONE
            ViewAnimUtils.collapse(binding.sideLayout)
            binding.visibleText.text = IOApp.getInstance().getString(R.string.notice_show)
        } else {
            binding.separator.visibility = View.VISIBLE
            ViewAnimUtils.expand(binding.sideLayout)
            binding.visibleText.text = IOApp.getInstance().getString(R.string.notice_hide)
        }
    }

    /**
     * Only false removes the title's compound drawables; true changes nothing here.
     */
    private fun setTitleAndCount(it: Boolean) {
        val binding = viewDataBinding as BoardHomeBinding
        if (!it)
            binding.boardNameText.setCompoundDrawables(null, null, null, null)
    }

    private fun updateViewAction(it: BoardViewAction) {
        when (it) {
            is BoardViewAction.OpenSortDialog -> {
                val tempList = mutableListOf<SelectionDialog.ListItem>()

                tempList.add(SelectionDialog.ListItem(BOARD.SortType.REG_DT_DESC.name, getString(R.string.sort_newest)))
                tempList.add(SelectionDialog.ListItem(BOARD.SortType.REG_DT_ASC.name, getString(R.string.sort_oldest)))
                // The two pending-days sorts are offered only while the filter is WAIT or
                // COMPLETE; other filters get just the newest and oldest options.
                if(it.solveStatus == SolveStatus.WAIT || it.solveStatus == SolveStatus.COMPLETE) {
                    tempList.add(SelectionDialog.ListItem(BOARD.SortType.PENDING_DAYS_DESC.name, getString(R.string.sort_pending_longest)))
                    tempList.add(SelectionDialog.ListItem(BOARD.SortType.PENDING_DAYS_ASC.name, getString(R.string.sort_pending_shortest)))
                }

                // Finds the current sort among the offered keys; e.g. PENDING_DAYS_DESC while the
                // filter is NONE is not offered, so selectedIndex becomes -1.
                val selectTargetItem = tempList.firstOrNull { item -> item.key == it.sortType.name }
                val selectedIndex = if (selectTargetItem != null) tempList.indexOf(selectTargetItem) else -1

                // The chosen item goes to onClickListItem, which turns its key back into a
                // SortType.
                val dialog = SelectionDialog(requireContext()) { this.onClickListItem(it) }
                dialog.setItemsWithSelection(tempList, selectedIndex)
                dialog.show()
            }

            is BoardViewAction.OpenCategoryDialog -> {
                Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.ChangeCategory, Analysis.Board.SubAction.TabCategory)
                // showFragmentIfAbsent on childFragmentManager is used for every dialog fragment
                // here, so each picker is owned by this fragment.
                AppUtils.showFragmentIfAbsent(childFragmentManager, BoardCategorySelectDialogFragment.newInstance(
                    it.boardId, it.categories, CategorySelectListener(this)
                ))
            }

            is BoardViewAction.OpenEmojiEmpathy -> {
                AppUtils.showFragmentIfAbsent(childFragmentManager, BoardEmpathyDialogFragment.newInstance(
                    it.payload
                ))
            }

            is BoardViewAction.OpenStatsDialog -> {
                // The stats dialog reports the picked division, resolve type and category back
                // through onCategoryResolved.
                AppUtils.showFragmentIfAbsent(childFragmentManager, BoardStatsDialogFragment.newInstance(
                    it.resolveType, it.board, it.categories
                ) { div, resolveType, category ->
                    onCategoryResolved(div, resolveType, category)
                })
            }

            is BoardViewAction.OpenPlaceDetail -> {
                // Nothing happens when the action carries no workplace; a null workplace id is
                // passed on as an empty string.
                it.workplace?.let { data ->
                    workplaceNavigation.navigateWorkplaceDetailActivity(requireContext(), data.workplaceId.orEmpty())
                }
            }

            is BoardViewAction.OpenBoardInfoDialog -> {
                // This action shows both the guide dialog fragment and an InfoDialog2 in the same
                // pass.
                AppUtils.showFragmentIfAbsent(childFragmentManager, DashboardGuideDialogFragment.create(
                    G.DashboardGuide.TYPE.BOARD,
                    DashboardGuideItem(R.drawable.board_guide_image, R.string.board_guide_title, R.string.board_guide_description, R.string.board_guide_button)
                ))
                // The title and description strings are joined with no separator.
                val title = "${getString(R.string.board_info_title)}${getString(R.string.board_info_description)}"
                InfoDialog2(baseActivity, title).show()
            }

            is BoardViewAction.SetCurrentBoardInfo -> {
                activityViewModel.board = it.board
            }

            is BoardViewAction.OpenActivity -> {
                // Launched through the result launcher so that a true EXTRA_KEY_REFRESH coming
                // back reloads the list.
                val intent = Intent(baseActivity, BoardPostActivityActivity::class.java).apply {
                    putExtra("EXTRA_KEY_DATA", it.post)
                    putExtra("EXTRA_KEY_TYPE", ContentsType.FR)
                    putExtra("EXTRA_KEY_ID", it.post.contentsId)
                    putExtra("EXTRA_KEY_ACTION", ActivityAction.NoAction)
                }
                result.launch(intent)
            }

            is BoardViewAction.OpenBoardSelect -> {
                openCommunicationGroup()
            }

            is BoardViewAction.OpenShareLink -> {
                AppNavigator.shareTextWithDefaultTitle(requireContext(), it.link)
            }

            // OpenBoardUnavailable is matched as a single object, not by type.
            BoardViewAction.OpenBoardUnavailable -> {
                InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                    .setMessageAndSub(
                        getString(R.string.board_unavailable_title),
                        getString(R.string.board_unavailable_message),
                        R.drawable.info_icon
                    )
                    .show()
            }
        }
    }

    private fun onClickListItem(it: SelectionDialog.ListItem) {
        val viewModel = viewModel as BoardHomeViewModel
        // Keys are the SortType enum names added in updateViewAction, so valueOf maps each offered
        // item back to its constant; the item text is passed along as the label.
        viewModel.applySort(it.text.toString(), SortType.valueOf(it.key))
    }

    private fun onCategoryResolved(div: BoardDiv, resolveType: RESOLVE_TYPE, category: BoardCategory) {
        // The view model takes a list, so the single picked category is wrapped in a one-element
        // list.
        val selectedViews = mutableListOf<BoardCategory>().also {
            it.add(category)
        }
        (viewModel as BoardHomeViewModel).resolveCategory(resolveType, div, selectedViews)
    }

    /**
     * The query text is not read; a new query only reloads the stats, and only while the filter is
     * WAIT or COMPLETE.
     */
    private fun isSearchChanged(it: String) {
        val viewModel = viewModel as BoardHomeViewModel
        if (viewModel.solveStatusLive.value == SolveStatus.WAIT || viewModel.solveStatusLive.value == SolveStatus.COMPLETE) {
            viewModel.loadStats()
        }
    }

    private fun openFragment(it: FRAGMENT_TYPE) {
        // Every fragment type sent through fragmentTypeLive is pushed onto the back stack.
        activityViewModel.navigate(it, true)
    }

    private fun handleNavigationEvent(it: BoardNavigator.Destination) {
        when (it.type) {
            // Opening the post screen depends on isWritePermitted; without it the user sees an
            // explanation dialog and no navigation occurs, while every other destination is
            // navigated to directly.
            BOARD.FRAGMENT_TYPE.POST -> {
                val viewModel = viewModel as BoardHomeViewModel
                if (viewModel.isWritePermitted) {
                    activityViewModel.navigate(it.type, it.addToBackStack, it.data)
                } else {
                    InfoDialog(requireContext(), requireContext().getString(R.string.write_not_allowed_title), "${requireContext().getString(R.string.write_not_allowed_message)}\n${requireContext().getString(R.string.write_not_allowed_hint)}").show()
                }
            }
            else -> {
                activityViewModel.navigate(it.type, it.addToBackStack, it.data)
            }
        }
    }

    private fun onClickBack(it: View) {
        baseActivity.onBackPressed()
    }

    /**
     * false fits the filter, search and more buttons with their icons and listeners; true hides
     * all three buttons.
     */
    private fun updateToolbarState(it: Boolean) {
        val binding = viewDataBinding as BoardHomeBinding
        if (!it) {
            binding.toolbarView.apply {
                setLeftBtnImage(R.drawable.toolbar_filter)
                setupFilter(BoardFilter.getInstance(), BoardFilter.getInstance(), binding.toolbarView, binding.appBarFilterView, POSITION.LEFT)
                setCenterBtnImage(R.drawable.toolbar_search)
                setCenterClickListener { onClickSearch(it) }
                rightBtn?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.toolbar_icon_tint))
                setRightBtnImage(R.drawable.toolbar_more)
                setRightClickListener { onClickRight(it) }
            }
        } else {
            binding.toolbarView.apply {
                leftBtn.visibility = View.GONE
                centerBtn.visibility = View.GONE
                rightBtn.visibility = View.GONE
            }
        }
    }

    private fun onClickSearch(it: View) {
        Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.SearchPost, Analysis.Board.SubAction.SearchPost)
        val viewModel = viewModel as BoardHomeViewModel
        // Search opens only when a board with a non-null frgId is loaded; otherwise the tap is
        // only logged.
        viewModel.board?.frgId?.let {
            AppUtils.showFragmentIfAbsent(
                childFragmentManager, SearchFullDialogFragment.create(
                    SearchItem(SearchType.BOARD(it))
                )
            )
        }
    }

    private fun onClickRight(it: View) {
        // Items with a null key are ignored; the rest go to onClickMenuItem, which switches on the
        // string keys added below.
        val menuDialog = SelectionDialog(requireContext()) { if (it.key != null) onClickMenuItem(it) }
        val itemList: MutableList<SelectionDialog.ListItem> = mutableListOf()

        // Help is offered only in leader mode; Share and MyPage are always listed.
        if (UserConfig.isLeaderMode) {
            itemList.add(SelectionDialog.ListItem("Help", getString(R.string.menu_help)))
        }
        itemList.add(SelectionDialog.ListItem("Share", getString(R.string.menu_share)))
        itemList.add(SelectionDialog.ListItem("MyPage", getString(R.string.menu_my_page)))
        menuDialog.setItems(itemList).show()
    }

    private fun onClickMenuItem(it: SelectionDialog.ListItem) {
        when (it.key) {
            "Share" -> {
                val viewModel = viewModel as BoardHomeViewModel
                // Builds the share tree: a division is kept only when isDisable is exactly false
                // (null drops it), a category is kept unless isDisable is true (null keeps it),
                // and divisions left with no categories are dropped; e.g. a division holding one
                // disabled category vanishes.
                val shareDiv = viewModel.board?.let { board ->
                    ShareGroup(board.frgName, board.frgId, board.divList?.mapNotNull { boardDiv ->
                        if (boardDiv.isDisable == false) boardDiv.categoryList?.mapNotNull { boardCategory ->
                            if (boardCategory.isDisable != true) ShareCategory(boardCategory.categoryName ?: "", boardCategory.categoryId ?: "") else null
                        }?.takeIf { it.isNotEmpty() }?.let { categories -> ShareDiv(boardDiv.divName, boardDiv.divId, categories) } else null
                    })
                }

                // No share dialog appears when no board is loaded.
                shareDiv?.let {
                    AppUtils.showFragmentIfAbsent(
                        childFragmentManager,
                        ComposeConvertDialogFragment.create(
                            content = { dismiss -> ConvertDialogContent(it, this)(dismiss) }
                        )
                    )
                }
            }
            "Help" -> {
                val type = HelpWebViewType.INTRO_POSTING_BOARD
                Analysis.HelpTracker.log(Analysis.Help.Action.IntroPostingBoard, Analysis.Help.SubAction.PostingBoard)
                val intent = Intent(requireActivity(), HelpWebViewActivity::class.java)
                intent.putExtra("EXTRA_KEY_TYPE", type)
                startActivity(intent)
            }
            "MyPage" -> {
                (viewModel as BoardHomeViewModel).openMyPage()
            }
        }
    }

    fun openCommunicationGroup() {
        AppNavigator.openCommunicationGroupSelect(requireActivity(), CommunicationGroupSelectType.BOARD, true)
    }

    override fun getFragmentId(): Int = FragmentIds.BOARD_HOME

    /**
     * Handles results delivered through the older onActivityResult route; only RESULT_OK with
     * non-null data is considered, and codes other than 8870 and 8871 are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK && data != null) {
            when(requestCode) {
                8870 -> {
                    // From Android 13 (TIRAMISU) the typed getSerializable overload is used; older
                    // versions cast the untyped result, and a non-Board value becomes null and is
                    // ignored.
                    val updateBoard = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.extras?.getSerializable("EXTRA_KEY_DATA", Board::class.java)
                    } else {
                        data.extras?.getSerializable("EXTRA_KEY_DATA") as? Board
                    }

                    if(updateBoard != null) {
                        (viewModel as BoardHomeViewModel).changeBoard(updateBoard)
                    }
                }
                8871 -> {
                    // A Boolean extra is read as its boxed type so a missing value stays null;
                    // only an explicit true reloads the list.
                    val isRefresh = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.extras?.getSerializable("EXTRA_KEY_REFRESH", Boolean::class.javaObjectType)
                    } else {
                        data.extras?.get("EXTRA_KEY_REFRESH") as Boolean?
                    }

                    if(isRefresh == true) {
                        adapter.refresh()
                    }
                }
            }
        }
    }

    /**
     * Returning true marks the back press as handled; the whole host activity is finished instead
     * of popping back within it.
     */
    override fun onBackPressed(): Boolean {
        baseActivity.finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the shared BoardFilter with the board id and name before any view setup runs;
        // absent values leave frgId empty and the filter unchanged.
        arguments?.let {
            (it.getSerializable("EXTRA_KEY_ID") as String?)?.let { value1 ->
                frgId = value1
                BoardFilter.getInstance().frgId = value1
            } // frgId

            (it.getSerializable("EXTRA_KEY_NAME") as String?)?.let { value2 ->
                BoardFilter.getInstance().frgName = value2
            }
        }
    }

    /**
     * Both filter singletons are reset when this screen is destroyed, so the next board screen
     * starts from a fresh filter state.
     */
    override fun onDestroy() {
        BoardFilter.getInstance().destroy()
        BoardWorkplaceFilter.getInstance().destroy()
        super.onDestroy()
    }

    override fun onResume() {
        baseActivity.setStatusBarColor(IOApp.themeColor23)
        baseActivity.setLightStatusBar()
        // The light status bar flag is ORed onto this view's current flags and applied to the
        // window's decor view.
        baseActivity.window?.decorView?.systemUiVisibility = requireView().systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        super.onResume()
    }

    override fun setupAdapter() {
        val binding = viewDataBinding as BoardHomeBinding
        binding.includeLayout.shimmerLayout.startShimmer()
        // The view model serves as the item click listener, and the trailing lambda is the
        // callback that sets the list background.
        adapter = BoardPostAdapter(1, viewModel as ResultListener) {
            scrollToListBottom()
        }
        // Every paging state change goes through updateLoadState, which drives the spinner, empty
        // state and scroll restoration.
        adapter.addLoadStateListener { updateLoadState(it) }

        binding.recyclerView.adapter = adapter
        // headerImage acts as the list's top button, and tapping it also expands the app bar.
        binding.recyclerView.setTopButton(binding.headerImage)

        binding.recyclerView.setTopButtonClickListener {
            binding.appBar.setExpanded(true, true)
        }
    }

    override fun setupLayout() {
        // Results set under REQUEST_KEY_REFRESH by other screens arrive in onFragmentResult.
        setFragmentResultListener("REQUEST_KEY_REFRESH") { requestKey, bundle ->
            this.onFragmentResult(requestKey, bundle)
        }

        val viewModel = viewModel as BoardHomeViewModel
        // Every observer below is tied to viewLifecycleOwner except first, which is observed with
        // the fragment itself as owner.
        viewModel.refreshPositionLive.observe(viewLifecycleOwner, FunctionObserver(this::refreshItemRange))
        viewModel.solveStatusLive.observe(viewLifecycleOwner, FunctionObserver(this::onFilterViewChanged))
        viewModel.dataRefreshLive.observe(viewLifecycleOwner, FunctionObserver(this::updateDataRefresh))

        val binding = viewDataBinding as BoardHomeBinding
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffset(appBarLayout, verticalOffset)
        })
        viewModel.addedPostLive.observe(viewLifecycleOwner, FunctionObserver(this::addPostRefresh))
        viewModel.selectPositionLive.observe(viewLifecycleOwner, FunctionObserver(this::checkActivityPosition))
        viewModel.first.observe(this, EventObserver{
            onNetworkStateChanged(it)
        })
        viewModel.fourth.observe(viewLifecycleOwner, EventObserver(this::updateLoading))

        // Restores the default for each new view, so the first load shows the list loading
        // indicator.
        refreshFlag = true

        viewModel.noticeListLive.observe(viewLifecycleOwner, FunctionObserver(this::handleNoticeData))
        viewModel.shimmerLive.observe(viewLifecycleOwner, FunctionObserver(this::setShimmer))
        binding.visibleText.setOnClickListener {
            toggleNotice(it)
        }
        viewModel.clearTitleLive.observe(viewLifecycleOwner, FunctionObserver(this::setTitleAndCount))
    }

    override fun setupNavigation() {
        val viewModel = viewModel as BoardHomeViewModel
        viewModel.fragmentTypeLive.observe(viewLifecycleOwner, FunctionObserver(this::openFragment))
        viewModel.navigationEventLive.observe(viewLifecycleOwner, FunctionObserver(this::handleNavigationEvent))
        viewModel.viewActionLive.observe(viewLifecycleOwner, FunctionObserver(this::updateViewAction))
        viewModel.searchQueryLive.observe(viewLifecycleOwner, FunctionObserver(this::isSearchChanged))
    }

    override fun setupToolbar() {
        val binding = viewDataBinding as BoardHomeBinding
        binding.toolbarView.setBackClickListener {
            onClickBack(it)
        }

        val viewModel = viewModel as BoardHomeViewModel
        viewModel.toolbarLive.observe(viewLifecycleOwner, FunctionObserver(this::updateToolbarState))
    }

    /**
     * Both flags come from the same bundle: the refresh flag either reloads the list or clears the
     * saved pageIndex, and the added-post flag independently makes the next completed load scroll
     * to the top.
     */
    private fun onFragmentResult(requestKey: String, bundle: Bundle) {
        if (requestKey == "REQUEST_KEY_REFRESH") {
            val isUpdatePost = bundle.getSerializable("REQUEST_KEY_REFRESH") as Boolean

            if (isUpdatePost) {
                // The reload is launched on the main dispatcher in a new scope, not in
                // lifecycleScope.
                CoroutineScope(Dispatchers.Main).launch(block = AdapterRefreshLambda(this))
            } else {
                // Without a reload there is nothing to restore, so the saved position is cleared
                // and the next completed load does not jump to it.
                activityViewModel.pageIndex = RecyclerView.NO_POSITION
            }

            val isAddedPost = bundle.getBoolean("REQUEST_KEY_IS_ADDED_POST", false)
            if (isAddedPost) {
                (viewModel as BoardHomeViewModel).reloadFlag = true
            }
        }
    }

    /**
     * Changes the adapter's post view type and then rebinds every loaded row, since all rows can
     * change with the new type.
     */
    private fun refreshItemRange(it: Int) {
        adapter.setPostViewType(it)
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }
}
