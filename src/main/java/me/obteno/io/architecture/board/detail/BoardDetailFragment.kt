/*
 * Shows the categories of a board as a scrolling list of expandable rows, each built from a
 * BoardCategoryDetail with its writer and recipient settings. The fragment binds its
 * BoardDetailViewModel to the list adapter and observes four of the view model's event streams.
 * Each stream goes to a helper in the companion that opens a user dialog, a group and position
 * dialog, a div selector or the image viewer. BoardAdapter creates BoardViewHolder rows for its
 * own view type and leaves other view types to FooterListAdapter. Every row reports profile taps
 * through one ResultListener, which is the bound view model.
 */
package me.obteno.io.architecture.board.detail

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import app.callbacks.ResultListener
import app.binding.BoardDetailBinding
import app.binding.BoardDetailItemBinding
import app.ui.dialog.SelectionDialog
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.color as ColorIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.model.GroupPositionSummary
import app.model.UserSelectionSummary
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.BoardViewModel
import me.obteno.io.architecture.common.dialog.GroupPositionDialog
import me.obteno.io.architecture.common.dialog.UserListDialog
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardCategoryDetail
import me.obteno.io.architecture.data.board.BoardDiv
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.kotlin.FooterListAdapter
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.BOARD.CategoryType
import me.obteno.io.data.G.BOARD.RecipientOptionType
import me.obteno.io.data.G.BOARD.RecipientType
import me.obteno.io.data.G.BOARD.WriterType
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.position.Position
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class BoardDetailFragment @Inject constructor() : Hilt_BoardDetailFragment<BoardDetailBinding, BoardDetailViewModel>(BoardDetailViewModel::class.java) {
    /**
     * Scoped to the host activity, so this fragment shares the same BoardViewModel instance as
     * other fragments of that activity.
     */
    private val boardViewModel by activityViewModels<BoardViewModel>()
    /**
     * Assigned only in setupAdapter when the binding has a view model. If it is read before that,
     * or when no view model is bound, it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: BoardAdapter

    override fun getFragmentId() = FragmentIds.boardDetail

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity's screen mode is set and applied before super.onCreate runs, so it is
        // already in place when the base fragment's own creation steps run.
        baseActivity.setScreenMode(IOApp.defaultTwo)
        baseActivity.applyScreenMode()

        super.onCreate(savedInstanceState)
    }

    override fun setupAdapter() {
        // The bound view model is passed as the adapter's ResultListener, so BoardDetailViewModel
        // must implement that interface. Rows send their profile taps back to it.
        viewDataBinding.viewModel?.let {
            adapter = BoardAdapter(it)
            viewDataBinding.recyclerView.adapter = adapter
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.moreView)
            // The top button does not scroll the list itself: scrollToTop only expands the app bar
            // with animation.
            viewDataBinding.recyclerView.setTopButtonClickListener { scrollToTop(this, it) }
        }
    }

    override fun setupLayout() {
        // Raises the cover view above its siblings so it draws on top of them and receives the
        // back taps set in setupToolbar.
        viewDataBinding.coverView.bringToFront()
    }

    override fun setupNavigation() {
        // Each observer uses viewLifecycleOwner, so events stop arriving once the view is
        // destroyed, even while the fragment instance is still alive.
        viewModel.itemEvents.observe(viewLifecycleOwner, FunctionObserver { state: UserSelectionSummary -> showUserDialog(this, state) })
        viewModel.aEvents.observe(viewLifecycleOwner, FunctionObserver { state: GroupPositionSummary -> showGroupPositionDialog(this, state) })
        viewModel.divList.observe(viewLifecycleOwner, FunctionObserver { state: List<BoardDiv>? -> showDivSelector(this, state) })
        viewModel.imgPathEvents.observe(viewLifecycleOwner, FunctionObserver { state: String -> openImage(this, state) })
    }

    override fun setupToolbar() {
        viewDataBinding.coverView.layoutParams.let {
            it as ConstraintLayout.LayoutParams
            // The status bar height is added to the current margin rather than assigned, so each
            // call adds it again. The cast throws ClassCastException if the cover view's parent
            // does not use ConstraintLayout.LayoutParams.
            it.topMargin += AppUtils.getStatusBarHeight(context)
        }

        viewDataBinding.coverView.setOnClickListener { onBackClick(this, it) }
    }

    class BoardAdapter(val listener: ResultListener) :
        FooterListAdapter<BoardAdapter.BoardItem>(BoardAdapter.BoardDiffCallback()) {

        /**
         * Only VIEW_TYPE_SPAN produces a board row. Every other type, such as the footer, is
         * created by FooterListAdapter.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
            BoardViewHolder.VIEW_TYPE_SPAN -> BoardViewHolder.create(parent, listener)
            else -> super.onCreateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: BindableItemHolder, position: Int) {
            when (getItemViewType(position)) {
                BoardViewHolder.VIEW_TYPE_SPAN -> getItem(position)?.let { holder.bind(it) }
                else -> holder.bind("")
            }
        }

        class BoardDiffCallback : DiffUtil.ItemCallback<BoardItem>() {
            /**
             * Both checks return false, so DiffUtil treats every submitted list as entirely new
             * items: each old row is removed, each new row is inserted and every row is bound
             * again.
             */
            override fun areItemsTheSame(oldItem: BoardItem, newItem: BoardItem) = false
            override fun areContentsTheSame(oldItem: BoardItem, newItem: BoardItem) = false
        }

        class BoardItem(
            val model: BoardCategoryDetail
        ) {
            /**
             * Held on the item rather than the holder, so a recycled holder restores the arrow
             * rotation from this flag in bind. The analysis container's visibility is restored
             * from it in bind as well.
             */
            var isExpanded = false

            /**
             * This and the other derived values are computed once, when the item is built. Later
             * changes to the model or to the locale are not reflected until a new BoardItem is
             * made.
             */
            val description: CharSequence? = if (model.isDisable) {
                model.categoryName?.colorizeAll(ColorIds.categoryNameDisabled)
            } else {
                model.categoryName?.colorizeAll(ColorIds.categoryNameEnabled)
            }
            val categoryLabel = model.categoryType?.let {
                IOApp.getLocalizedContext().getString(it.label)
            }
            val color = model.categoryType?.let {
                // A disabled category uses fixed disabled colors chosen per category type. An
                // enabled one uses the color its CategoryType carries. A null categoryType gives a
                // null color, and the same holds for the label and the background.
                if (model.isDisable) {
                    when (it) {
                        CategoryType.POST -> ContextCompat.getColor(IOApp.getLocalizedContext(), ColorIds.postDisabled)
                        CategoryType.ISSUE -> ContextCompat.getColor(IOApp.getLocalizedContext(), ColorIds.issueDisabled)
                    }
                } else {
                    ContextCompat.getColor(IOApp.getLocalizedContext(), it.color)
                }
            }

            val background = model.categoryType?.let {
                if (model.isDisable) {
                    when (it) {
                        CategoryType.POST -> ContextCompat.getDrawable(IOApp.getLocalizedContext(), DrawableIds.postBackgroundDisabled)
                        CategoryType.ISSUE -> ContextCompat.getDrawable(IOApp.getLocalizedContext(), DrawableIds.issueBackgroundDisabled)
                    }
                } else {
                    ContextCompat.getDrawable(IOApp.getLocalizedContext(), it.background)
                }
            }

            val writerLabel = model.writerType?.let {
                IOApp.getLocalizedContext().getString(it.label)
            }
            val isWriterUsers = model.writerType == WriterType.USERS
            val isWriterGroupPosition = model.writerType == WriterType.GROUP_POSITION

            // 대상자 : 모두 / 그룹 / 사용자
            val isAll = model.recipientType == RecipientType.ALL
            /**
             * Each recipient flag needs both recipientType USERS and the option in
             * recipientOptionList. A null option list gives false through the == true check. For
             * example, USERS with [SAME_GROUP] makes only isSameGroup true.
             */
            val isUpperLeader = model.recipientType == RecipientType.USERS
                    && model.recipientOptionList?.contains(RecipientOptionType.UPPER_LEADER) == true
            val isSameGroup = model.recipientType == RecipientType.USERS
                    && model.recipientOptionList?.contains(RecipientOptionType.SAME_GROUP) == true
            val isGroupPosition = model.recipientType == RecipientType.USERS
                    && model.recipientOptionList?.contains(RecipientOptionType.GROUP_POSITION) == true
            val isUsers = model.recipientType == RecipientType.USERS
                    && model.recipientOptionList?.contains(RecipientOptionType.USERS) == true
        }

        class BoardViewHolder private constructor(val binding: BoardDetailItemBinding, val listener: ResultListener) :
            BindableItemHolder(binding.root) {

            override fun bind(item: Any) {
                // Any other item type leaves the holder exactly as it was.
                if (item !is BoardItem) return

                binding.handler = item
                binding.iconImage.rotation = if (item.isExpanded) 180F else 0F
                binding.contentLayout.visibility = if (item.isExpanded) View.VISIBLE else View.GONE
                // The profile views are nullable, so a missing view simply gets no listener.
                // Listeners are set on every bind so they capture the current item, not the one
                // this recycled holder showed before.
                binding.secondaryProfile.profileView?.setOnClickListener { onWriterUserClick(item) }
                binding.primaryProfile.profileView?.setOnClickListener { onRecipientUserClick(item) }
                binding.iconImage.setOnClickListener { onToggleExpand(item) }

                // When writerUserList is null an empty summary is set, so a recycled holder does
                // not show the previous item's writers.
                item.model.writerUserList.orEmpty().let { l ->
                    val user: List<User> = l.mapNotNull { it.userInfo }
                    val summary = UserSelectionSummary(
                        model = user,
                        dialogTitle = IOApp.getLocalizedContext().getString(R.string.writerTitle)
                    )
                    binding.secondaryProfile.setViewModel(summary)
                    binding.secondaryProfile.executePendingBindings()
                }

                // Group and position summaries are always built; a null list is treated as empty,
                // so the view never keeps a summary a previous item bound into this recycled
                // holder.
                item.model.writerGroupList.orEmpty().let { l ->
                    item.model.writerPositionList.orEmpty().let { r ->
                        val group: List<Group> = l.mapNotNull { it.groupInfo }
                        // The group and position lists are filtered separately, so a summary can
                        // hold groups without positions, or the reverse.
                        val position: List<Position> = r.mapNotNull { it.positionInfo }
                        val summary = GroupPositionSummary(
                            groups = group,
                            positions = position,
                            dialogTitle = IOApp.getLocalizedContext().getString(R.string.writerTitle)
                        )
                        binding.secondaryItem.setItem(summary)
                        binding.secondaryItem.executePendingBindings()
                    }
                }

                // Recipients follow the same steps as writers, but use the recipient title and the
                // primary views.
                item.model.recipientUserList.orEmpty().let { l ->
                    val user: List<User> = l.mapNotNull { it.userInfo }
                    val summary = UserSelectionSummary(
                        model = user,
                        dialogTitle = IOApp.getLocalizedContext().getString(R.string.recipientTitle)
                    )
                    binding.primaryProfile.setViewModel(summary)
                    binding.primaryProfile.executePendingBindings()
                }

                item.model.recipientGroupList.orEmpty().let { l ->
                    item.model.recipientPositionList.orEmpty().let { r ->
                        val group: List<Group> = l.mapNotNull { it.groupInfo }
                        val position: List<Position> = r.mapNotNull { it.positionInfo }
                        val summary = GroupPositionSummary(
                            groups = group,
                            positions = position,
                            dialogTitle = IOApp.getLocalizedContext().getString(R.string.recipientTitle)
                        )
                        binding.primaryItem.setItem(summary)
                        binding.primaryItem.executePendingBindings()
                    }
                }
                // Applies the handler and the other pending bindings right away, so the row is
                // measured with this item's data and not on the next frame.
                binding.executePendingBindings()
            }

            private fun onWriterUserClick(item: BoardItem) {
                // Only the first writer is reported. A null or empty list, or a first entry
                // without userInfo, sends nothing to the listener.
                item.model.writerUserList?.firstOrNull()?.userInfo?.let {
                    listener.onResult(it)
                }
            }

            private fun onRecipientUserClick(item: BoardItem) {
                item.model.recipientUserList?.firstOrNull()?.userInfo?.let {
                    listener.onResult(it)
                }
            }

            private fun onToggleExpand(item: BoardItem) {
                // The flag changes on the item, so the new state survives recycling. bind later
                // restores it at once, with no animation.
                item.isExpanded = !item.isExpanded

                if (item.isExpanded) {
                    // The arrow turns over 250 ms, while the content visibility changes
                    // immediately.
                    binding.iconImage.animate()
                        .setDuration(250L)
                        .rotation(180F)
                    binding.contentLayout.visibility = View.VISIBLE
                } else {
                    binding.iconImage.animate()
                        .setDuration(250L)
                        .rotation(0F)
                    binding.contentLayout.visibility = View.GONE
                }
            }

            companion object {
                /**
                 * Compared with getItemViewType in both onCreateViewHolder and onBindViewHolder.
                 * Any other value is handled as a FooterListAdapter type.
                 */
                const val VIEW_TYPE_SPAN = 626833

                fun create(parent: ViewGroup, listener: ResultListener): BoardViewHolder {
                    val inflater = LayoutInflater.from(parent.context)
                    val binding = BoardDetailItemBinding.inflate(inflater, parent, false)
                    // Every row uses the same listener, so it is attached to the profile and
                    // summary views once, when the row is inflated, not on each bind.
                    binding.secondaryProfile.setViewState(listener)
                    binding.secondaryItem.setGroup(listener)
                    binding.primaryProfile.setViewState(listener)
                    binding.primaryItem.setGroup(listener)

                    return BoardViewHolder(binding, listener)
                }
            }
        }
    }

    companion object {
        fun newInstance(board: Board) = BoardDetailFragment().apply {
            arguments = Bundle().apply {
                // The Board is stored under "EXTRA_KEY_DATA", so it must be Serializable for
                // putSerializable to accept it.
                putSerializable("EXTRA_KEY_DATA", board)
            }
        }

        private fun showUserDialog(fragment: BoardDetailFragment, state: UserSelectionSummary) {
            UserListDialog(
                context = fragment.requireContext(),
                title = state.dialogTitle,
                items = state.model.map(::UserLegacy)
            ).show()
        }

        private fun showGroupPositionDialog(fragment: BoardDetailFragment, state: GroupPositionSummary) {
            GroupPositionDialog(
                context = fragment.requireContext(),
                title = state.dialogTitle,
                groups = state.groups,
                positions = state.positions
            ).show()
        }

        private fun showDivSelector(fragment: BoardDetailFragment, state: List<BoardDiv>?) {
            SelectionDialog(fragment.requireContext()) { selectDiv(fragment, state, it) }
                .setItemsWithSelection(
                    state!!.map { SelectionDialog.ListItem(it.divId, it.divName) },
                    state.indexOf(fragment.viewModel.selectedDiv)
                )
                .show()
        }

        private fun selectDiv(fragment: BoardDetailFragment, list: List<BoardDiv>?, selectedItem: SelectionDialog.ListItem) {
            // The last div whose divId equals the chosen key is selected. For example, with two
            // divs both keyed 5, the second one is used. If nothing matches, null is passed to
            // setSelectedDiv.
            fragment.viewModel.setSelectedDiv(list!!.findLast { it.divId == selectedItem.key })
        }

        private fun openImage(fragment: BoardDetailFragment, state: String) {
            // The viewer is opened with a one-image list, so the tap index is always 0.
            val list = arrayListOf(ImageData(state))
            val bundle = Bundle().apply {
                putInt("EXTRA_KEY_TAP_INDEX", 0)
                putSerializable("EXTRA_KEY_DATA_LIST", list)
                putBoolean("EXTRA_KEY_ACTION", true)
            }
            // fragment.activity is null once the fragment is detached. What happens then depends
            // on AppNavigator.
            AppNavigator.openImageViewPage(fragment.activity, bundle)
        }

        private fun onBackClick(fragment: BoardDetailFragment, view: View) {
            // Hands the tap to the activity's back handling, so whatever that activity does on
            // back applies here too.
            fragment.baseActivity.onBackPressed()
        }

        private fun scrollToTop(fragment: BoardDetailFragment, view: View) {
            // Expands the app bar with animation. The list's scroll position is left unchanged.
            fragment.viewDataBinding.appBar.setExpanded(true, true)
        }
    }
}
