/*
 * Shows a board post's activity feed and comments in a full-screen dialog, and lets the user write
 * comments with @-mentions and image attachments. The view model drives the screen. Its
 * actionEvents stream tells the dialog to send, scroll, reload, confirm deletes or open images and
 * history, and isLoading toggles the host activity's loading indicator. A mention list on the
 * comment input sends query text to the view model and refreshes a paged user-search list, and
 * picking a user adds a mention. The isRefresh flag taken from Refresh actions is published as a
 * fragment result on dismiss and passed on destroy to the callback given to newInstance.
 */
package me.obteno.io.architecture.board.posting.detail.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil

import bg.BaseViewModel

import cm.WorkplaceNavigator

import dagger.hilt.android.AndroidEntryPoint

import dm.DialogFragmentBoardPostActivityBinding
import dm.ListItemBoardPostActivitiesCommentCountBinding
import dm.ListItemBoardPostActivitiesHeaderBinding

import app.maternity.holder.BindableItemHolder as BaseViewHolder2

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kl.LayoutConfig

import util.WorkplaceUtils

import me.obteno.io.IOApp
import me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryDialogFragment
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.ext.highlight
import me.obteno.io.architecture.kotlin.BaseListAdapter
import me.obteno.io.architecture.kotlin.LiveDataObserver
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.mentions.Mention
import me.obteno.io.architecture.util.mentions.MentionList
import me.obteno.io.architecture.widget.board.ActivityWidget
import me.obteno.io.architecture.widget.common.CommentWidget
import me.obteno.io.architecture.widget.common.placeholder.CommentType1WidgetHolder
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOAttachViewV2
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.user.User

import ml.ActivityWidgetHolder

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

import on.ImagePicker

import org.apache.commons.lang3.builder.ReflectionToStringBuilder
import org.apache.commons.lang3.builder.ToStringStyle

import sl.CommentWidgetEvents.CommentClickListener

/**
 * The base dialog class supplies viewModel, viewDataBinding and baseActivity, and the setup
 * methods below override its hooks.
 */
@AndroidEntryPoint
class BoardPostActivityDialogFragment : BaseBindingDialogFragment<BoardPostActivityViewModel, DialogFragmentBoardPostActivityBinding>(BoardPostActivityViewModel::class.java) {

    companion object {
        /**
         * The post travels in the arguments bundle under EXTRA_KEY_DATA, but the callback is only
         * stored in a field. A fragment that the system recreates from its arguments therefore has
         * a null refreshCallback, and onDestroy then reports nothing.
         */
        fun newInstance(boardPost: BoardPost, callback: (Boolean) -> Unit): BoardPostActivityDialogFragment {
            val dialog = BoardPostActivityDialogFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_DATA", boardPost)
            dialog.arguments = args
            dialog.refreshCallback = callback

            return dialog
        }
    }

    /**
     * Invoked once, from onDestroy, with the last isRefresh value.
     */
    private var refreshCallback: ((refresh: Boolean) -> Unit)? = null
    /**
     * Tracks whether the attach popup is showing, so each refreshTriggerLive event alternates
     * between opening and dismissing it.
     */
    private var isPopupOpen: Boolean = false
    /**
     * Set from every load-state update of the search list. onMentionAtChanged uses it to choose
     * between starting collection and refreshing.
     */
    private var isContentLoaded: Boolean = false
    /**
     * Built in setupLayout; the mention callbacks, the selected-user observer and the SendComment
     * handler all read it, so none of them may run before setupLayout.
     */
    private lateinit var mentions: MentionList
    /**
     * Stays false until a Refresh action arrives, and is reported at both dismiss and destroy.
     */
    private var isRefresh: Boolean = false

    /**
     * Backs the mention user-search list. It is lazy because requireContext() only works once the
     * fragment is attached.
     */
    private val searchUserAdapter: BaseViewModel by lazy {
        BaseViewModel(requireContext(), viewModel)
    }

    /**
     * Lazy so that commentCallback, which is declared below it, is already initialized on first
     * use.
     */
    private val adapter by lazy {
        ActivityListAdapter(commentCallback)
    }

    /**
     * If the tapped comment is the last visible row, the list first scrolls to it and the action
     * runs 100 ms later; any other position runs the action at once.
     */
    private val commentCallback = object : CommentClickListener {
        override fun onItemAction(position: Int, action: () -> Unit) {
            if (position == viewDataBinding.activityList.linearLayoutManager.findLastVisibleItemPosition()) {
                viewDataBinding.activityList.smoothScrollToPosition(position)
                // The delay is tied to the view lifecycle, so the action is dropped if the
                // dialog's view is destroyed within the 100 ms.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(100)
                    action()
                }
            } else {
                action()
            }
        }
    }

    /**
     * Holds btnContainer. Being non-focusable, it leaves focus with the comment input, and outside
     * touches dismiss it, which fires the dismiss listener set in setupNavigation.
     */
    private val popup by lazy {
        PopupWindow(requireContext()).apply {
            contentView = btnContainer
            setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.xml_rect_r12_w))
            elevation = 30f
            isFocusable = false
            isTouchable = true
            isOutsideTouchable = true
        }
    }

    /**
     * Row that receives the camera and gallery icons in setupLayout. It uses context, so it must
     * first be read while the fragment is attached.
     */
    private val btnContainer by lazy {
        LinearLayout(context).apply {
            val attr = LayoutConfig.Dimens
            setPadding(attr.spacing(), attr.innerSpacing(), attr.spacing(), attr.innerSpacing())
        }
    }

    /**
     * An Image item gets its camera icon first, then every item gets its own icon, so an Image
     * item yields two icons in that order.
     */
    private fun addAttachments(
        attachItem: IOAttachViewV2.AttachItem,
        viewGroup: ViewGroup,
    ) {
        if (attachItem is IOAttachViewV2.AttachItem.Image) {
            addAttachIcon(viewGroup, attachItem.cameraIconRes)
        }

        addAttachIcon(viewGroup, attachItem.iconRes)
    }

    /**
     * Each icon is tagged with its drawable resource id so that setupLayout can find it with
     * findViewWithTag. If the same resource were added twice, that lookup would return only the
     * first match.
     */
    private fun addAttachIcon(viewGroup: ViewGroup, resId: Int) {
        val attr = LayoutConfig.Dimens
        val params = FrameLayout.LayoutParams(attr.iconSize(), attr.iconSize())
        params.setMargins(attr.spacing(), attr.spacing(), attr.spacing(), attr.spacing())

        val imageView = ImageView(requireContext()).apply {
            id = View.generateViewId()
            setImageDrawable(ContextCompat.getDrawable(requireContext(), resId))
            layoutParams = params
            tag = resId
        }

        viewGroup.addView(imageView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setMStatusBarColor(IOApp.statusBarColor)
        super.onCreate(savedInstanceState)

        // Pairs with the null registration in onDestroy, so the host activity holds this fragment
        // only while it exists.
        baseActivity.setResultFragment(this)
    }

    override fun getFragmentId(): Int {
        return R.layout.dialog_fragment_board_post_activity
    }

    override fun onDestroy() {
        baseActivity.setResultFragment(null)
        // Runs on every destroy, whether or not a dismiss came first.
        refreshCallback?.invoke(isRefresh)

        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        val bundle = Bundle().apply {
            putSerializable("REQUEST_KEY_REFRESH", isRefresh)
        }

        // Listeners registered for REQUEST_KEY_REFRESH on the parent fragment manager get a bundle
        // whose entry of the same key holds isRefresh.
        setFragmentResult("REQUEST_KEY_REFRESH", bundle)

        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 30 and above, the window draws behind the system bars and applyWindowInsets pads
        // the root. Older versions resize the window for the keyboard and keep the keyboard hidden
        // at start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(false)
            viewDataBinding.root.setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(v, insets) }
        } else {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    /**
     * Top padding follows the status bar. Bottom padding is the keyboard height while it shows,
     * else the navigation bar: an IME bottom of 0 with a 48 px bar gives 48, while an IME bottom
     * of 800 gives 800. The insets are returned as they are, so child views still receive them.
     */
    private fun applyWindowInsets(v: View?, insets: WindowInsets): WindowInsets {
        val statusPadding = insets.getInsets(WindowInsets.Type.statusBars()).top
        val imePadding = insets.getInsets(WindowInsets.Type.ime()).bottom
        val navigationPadding = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        val bottomPadding = if (imePadding == 0) navigationPadding else imePadding

        viewDataBinding.root.setPadding(0, statusPadding, 0, bottomPadding)

        return insets
    }

    /**
     * Neither list gets its adapter unless the binding already has a viewModel set.
     */
    override fun setupAdapter() {
        if (viewDataBinding.viewModel != null) {
            viewDataBinding.activityList.adapter = adapter

            // After each completed source load, the search list scrolls back to the top. The one
            // exception is a load that reached the end of pagination with no items, which leaves
            // the list where it is.
            searchUserAdapter.addLoadStateListener { loadState ->
                isContentLoaded = loadState.source.refresh is LoadState.NotLoading

                when (loadState.source.refresh) {
                    is LoadState.Loading -> {
                    }
                    is LoadState.Error -> {
                    }
                    is LoadState.NotLoading -> {
                        if (loadState.append.endOfPaginationReached && searchUserAdapter.itemCount < 1) {
                            return@addLoadStateListener
                        }

                        viewDataBinding.searchUserList.scrollToPosition(0)
                    }
                }
            }

            viewDataBinding.searchUserList.adapter = searchUserAdapter
        }
        viewDataBinding.activityList.linearLayoutManager.findLastVisibleItemPosition()
    }

    override fun setupToolbar() {
        // The toolbar's back button closes the dialog.
        viewDataBinding.toolbar.setOnBackClickListener { this.onCloseClick(it) }
    }

    override fun setupLayout() {
        // The icons are found again by tag using the camera and photo drawables, so those must be
        // the resources this Image item supplies; otherwise findViewWithTag gives null.
        addAttachments(IOAttachViewV2.AttachItem.Image(1, images = ArrayList()), btnContainer)

        val cameraIcon = btnContainer.findViewWithTag<ImageView>(R.drawable.xml_btn_camera_v2)
        cameraIcon.setOnClickListener(this::onCameraClick)
        val galleryIcon = btnContainer.findViewWithTag<ImageView>(R.drawable.xml_btn_photo)
        galleryIcon.setOnClickListener(this::onPhotoClick)

        // Typed query text goes to onMentionQuery, and changes in the mention state go to
        // onMentionAtChanged; mentions are drawn in primary_300.
        mentions = MentionList.Builder(context, viewDataBinding.commentInput)
                .setMentionColor(R.color.primary_300)
                .setOnQueryListener(this::onMentionQuery)
                .setOnMentionStateListener(this::onMentionAtChanged)
                .build()

            // A user picked from the search list becomes a mention in the input. The search then
            // resets to an empty query that excludes the current mentions, and the list reloads.
            viewModel.selectedUserLive.observe(viewLifecycleOwner, FunctionObserver { user: User ->
                mentions.addMention(MentionItem().apply {
                    name = user.userName
                    userId = user.userId
                })
                viewModel.setMentionSearch("", mentions.insertedMentions)
                searchUserAdapter.refresh()
            })

        // Maps each one-off screen action from the view model onto a UI step.
        viewModel.actionEvents.observe(viewLifecycleOwner, FunctionObserver { action: BoardPostActivityViewModel.ScreenAction ->
                when (action) {
                    is BoardPostActivityViewModel.ScreenAction.SendComment -> {
                        // The mention list goes back to the view model together with the file id
                        // from the action.
                        viewModel.sendComment(action.fileId, mentions)
                    }

                    is BoardPostActivityViewModel.ScreenAction.ScrollToBottom -> {
                        viewDataBinding.activityList.smoothScrollToPosition(adapter.itemCount - 1)
                    }

                    is BoardPostActivityViewModel.ScreenAction.Refresh -> {
                        // The flag is kept for reporting at dismiss and destroy before the
                        // activities reload.
                        isRefresh = action.isRefresh
                        viewModel.loadActivities()
                    }

                    is BoardPostActivityViewModel.ScreenAction.UpdateList -> {
                        // Rebinds every row without diffing.
                        adapter.notifyDataSetChanged()
                    }

                    is BoardPostActivityViewModel.ScreenAction.OpenCommentDelete -> {
                        // Deletion runs only if the user confirms, using the comment id captured
                        // from the action.
                        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.BASIC_2_CANCEL).apply {
                            setMessage(requireContext().getString(R.string.field_report_comment_delete))
                            setConfirmButton(R.string.field_report_more_delete) { viewModel.deleteComment(action.commentId) }
                            show()
                        }
                    }

                    is BoardPostActivityViewModel.ScreenAction.OpenAttachImage -> {
                        // The viewer opens on a one-image list, starting at index 0.
                        val imageList = ArrayList<ImageData>().apply {
                            add(ImageData(action.imgPath))
                        }

                        val intent = Bundle().apply {
                            putInt("EXTRA_KEY_TAP_INDEX", 0)
                            putSerializable("EXTRA_KEY_DATA_LIST", imageList)
                            putBoolean("EXTRA_KEY_ACTION", true)
                        }

                        WorkplaceNavigator.openImageViewer(activity, intent)
                    }

                    is BoardPostActivityViewModel.ScreenAction.ResetInput -> {
                        WorkplaceUtils.hideKeyboard(requireContext(), viewDataBinding.commentInput)
                    }

                    is BoardPostActivityViewModel.ScreenAction.OpenHistory -> {
                        // Uses the child fragment manager, so the history dialog belongs to this
                        // fragment.
                        WorkplaceUtils.showDialogFragment(childFragmentManager, BoardPostHistoryDialogFragment.newInstance(action.boardPost))
                    }
                }
            })

        // The listener is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner) { isShow ->
            if (isShow) {
                // When the keyboard opens, the list scrolls to its last row and an analytics
                // sub-action is recorded.
                viewDataBinding.activityList.adapter?.let {
                    viewDataBinding.activityList.smoothScrollToPosition(it.itemCount - 1)
                }

                viewModel.setProgressVisible(true)
                Analysis.BoardTracker.trackSubAction(Analysis.Board.Action.Activity, Analysis.Board.SubAction.CMTtInput)
            } else {
                // When the keyboard closes, the input drops focus.
                viewDataBinding.commentInput.clearFocus()
            }
        }

        // RUNNING shows the host activity's loading indicator; every other status hides it.
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver { resultState: ResultState ->
            when (resultState.status) {
                Status.RUNNING -> baseActivity.showLoading()
                else -> baseActivity.hideLoading()
            }
        })
    }

    override fun setupNavigation() {
        // A second event while the popup is open dismisses it and returns. Otherwise the attach
        // button turns 45 degrees and the popup opens.
        viewModel.refreshTriggerLive.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
                if (isPopupOpen) {
                    isPopupOpen = false
                    popup.dismiss()
                    return@FunctionObserver
                }

                isPopupOpen = true

                viewDataBinding.attachButton.run {
                    animate()
                        .setDuration(200L)
                        .rotation(45f)
                }

                popup.run {
                    // The listener is set again on each open and turns the button back however the
                    // popup closes, whether by the toggle, an outside touch or onActivityResult.
                    setOnDismissListener {
                        viewDataBinding.attachButton.run {
                            animate()
                                .setDuration(200L)
                                .rotation(0f)
                        }
                    }

                    // The negative y offset moves the popup from below the button to above it, by
                    // the button's height plus dropDownOffset and dropDownMargin. For example, a
                    // 40 px button with 8 and 4 gives -52.
                    showAsDropDown(
                        viewDataBinding.attachButton,
                        0,
                        -viewDataBinding.attachButton.height - LayoutConfig.Dimens.dropDownOffset() - LayoutConfig.Dimens.dropDownMargin(),
                        Gravity.START,
                    )
                }
            })
    }

    /**
     * Any result closes the attach popup first. Image selections from either request code go to
     * the view model, and null or empty selections are skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val popup = popup

        val viewModel = viewModel

        popup.dismiss()

        if (requestCode == 9095) {
            val select : ArrayList<ImageData>? = ImagePicker.getSelectedImages(baseActivity, requestCode, resultCode, data)

            if (!select.isNullOrEmpty()) {
                viewModel.attachImages(select)
            }

            // Only the 9095 branch clears the picker's state.
            ImagePicker.clear()
        } else if (requestCode == 9092) {
            val select : ArrayList<ImageData>? = ImagePicker.getSelectedImages(baseActivity, requestCode, resultCode, data)

            if (!select.isNullOrEmpty()) {
                viewModel.attachImages(select)
            }
        }
    }

    private fun onPhotoClick(view: View) {
        if (activity != null) {
            // None selected yet, at most one image; the picker result comes back with
            // REQUEST_GALLERY (9092), handled in onActivityResult.
            ImagePicker.openGallery(baseActivity, 0, 1)
        }
    }

    private fun onCameraClick(view: View) {
        // 9095 is the request code that onActivityResult checks first.
        ImagePicker.openCamera(activity, 9095)
    }

    /**
     * Each query shows the mention list, sends the query together with the current mentions to the
     * view model, and reloads the paged search.
     */
    private fun onMentionQuery(query: String) {
        viewModel.setMentionVisible(true)
        viewModel.setMentionSearch(query, mentions.insertedMentions)
        searchUserAdapter.refresh()
    }

    /**
     * The isShow argument is not read; the character just before the cursor decides instead.
     */
    private fun onMentionAtChanged(isShow: Boolean) {
        val index = viewDataBinding.commentInput.selectionStart
        // For example, the text "hi @" with the cursor at 4 checks index 3, which is '@', so the
        // list shows. A cursor at 0 never matches.
        val hasAtChar = (index > 0 && viewDataBinding.commentInput.text?.get(index - 1) == '@').also { viewModel.setMentionVisible(it) }

        if (hasAtChar) {
            viewModel.setMentionSearch("", mentions.insertedMentions)

            // first search starts collecting the paging data, later ones only reload it
            if (! isContentLoaded) {
                lifecycleScope.launch(block = PagingDataCollector(this))
            } else {
                searchUserAdapter.refresh()
            }
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * getTag returns an empty string until a tag has been set.
     */
    class MentionItem : Mention {
        override var name: String? = null
        override var start: Int = 0
        override var end: Int = 0
        override var userId: String? = null
        private var tagText: String? = null

        override fun setTag(tag: String?) {
            tagText = tag
        }

        override fun getTag(): String {
            return tagText ?: ""
        }

        /**
         * Prints every field by reflection, including the private tagText.
         */
        override fun toString(): String {
            return ReflectionToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE)
        }
    }

    /**
     * Layout resource ids double as view types, so onCreateViewHolder and onBindViewHolder can
     * both switch on the value that getItemViewType returns.
     */
    class ActivityListAdapter(
        private val commentWidgetCallback: CommentClickListener,
    ) : BaseListAdapter<Any>(ItemDiffCallback()) {

        /**
         * Items of any other class keep the base adapter's type and are handled by the base class.
         */
        override fun getItemViewType(position: Int): Int {
            // 626833 is the base adapter's default view type
            if (super.getItemViewType(position) == 626833) {
                val item = getItem(position)
                return when {
                    item is ActivityWidget -> R.layout.list_item_widget_activity
                    item is CommentWidget -> R.layout.list_item_widget_comment_type1
                    item is ListItem.Header -> R.layout.list_item_board_post_activities_header
                    item is ListItem.CommentCount -> R.layout.list_item_board_post_activities_comment_count
                    else -> super.getItemViewType(position)
                }
            }

            return super.getItemViewType(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
            return when (viewType) {
                R.layout.list_item_widget_activity -> ActivityWidgetHolder.from(parent)
                R.layout.list_item_widget_comment_type1 -> CommentType1WidgetHolder.from(parent, commentWidgetCallback)
                R.layout.list_item_board_post_activities_header -> HeaderViewHolder.from(parent)
                R.layout.list_item_board_post_activities_comment_count -> CommentCountViewHolder.from(parent)
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

        /**
         * Before binding, a comment row stores the holder's absolute adapter position on its
         * widget.
         */
        override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
            when (getItemViewType(position)) {
                R.layout.list_item_widget_activity,
                R.layout.list_item_board_post_activities_header,
                R.layout.list_item_board_post_activities_comment_count -> {
                    val item = getItem(position)
                    // A null item is not bound, so the holder keeps whatever it showed before.
                    item?.run { holder.bind(this) }
                }

                R.layout.list_item_widget_comment_type1 -> {
                    val item = getItem(position) as CommentWidget
                    item.position = holder.absoluteAdapterPosition
                    holder.bind(item)
                }

                else -> super.onBindViewHolder(holder, position)
            }
        }

        /**
         * The rows that are not widgets: a single header and the comment total.
         */
        sealed class ListItem {
            object Header : ListItem()
            data class CommentCount(private var count: Int) : ListItem() {
                /**
                 * Builds the localized label, a space and the count, and highlights the count
                 * text. For example, a count of 12 gives "<label> 12" with "12" colored
                 * primary_300.
                 */
                fun countText(): SpannableString {
                    return SpannableString("${IOApp.getAppContext().getString(R.string.comment_total_count)} $count").apply {
                        highlight(R.color.primary_300, count.toString())
                    }
                }
            }
        }

        /**
         * Identity is plain equality, so CommentCount, as a data class, matches by value.
         */
        class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }

            /**
             * newItem is cast to the old item's class, so only same-class pairs reach here. A
             * CommentWidget counts as unchanged if either its comment or its date matches, an
             * ActivityWidget if either its solve contents or its date match, and any other item
             * always counts as unchanged.
             */
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when (oldItem) {
                    is CommentWidget -> {
                        val newWidget = newItem as CommentWidget
                        (oldItem.comment == newWidget.comment || oldItem.date == newWidget.date)
                    }

                    is ActivityWidget -> {
                        val newWidget = newItem as ActivityWidget
                        (oldItem.solveInfo?.contents == newWidget.solveInfo?.contents) || (oldItem.date == newWidget.date)
                    }

                    is ListItem.CommentCount -> {
                        val newCount = newItem as ListItem.CommentCount
                        // With the same label text, the two strings differ only when the counts
                        // differ.
                        oldItem.countText() == newCount.countText()
                    }

                    else -> {
                        true
                    }
                }
            }
        }

        class HeaderViewHolder(val binding: ListItemBoardPostActivitiesHeaderBinding) : BaseViewHolder2(binding.root) {
            /**
             * The header row binds no data.
             */
            override fun bind(item: Any) {
            }

            companion object BoardPostActivityHeaderFactory {
                /**
                 * Inflates without attaching to the parent, since RecyclerView attaches the row
                 * itself.
                 */
                fun from(parent: ViewGroup): HeaderViewHolder {
                    return HeaderViewHolder(
                        ListItemBoardPostActivitiesHeaderBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }
        }

        class CommentCountViewHolder(private val binding: ListItemBoardPostActivitiesCommentCountBinding) : BaseViewHolder2(binding.root) {
            /**
             * executePendingBindings applies the new item now rather than on the next frame.
             */
            override fun bind(item: Any) {
                item as ListItem.CommentCount
                binding.item = item
                binding.executePendingBindings()
            }

            companion object CommentCountHolderFactory {
                fun from(parent: ViewGroup): CommentCountViewHolder {
                    return CommentCountViewHolder(
                        ListItemBoardPostActivitiesCommentCountBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }
        }
    }
}
