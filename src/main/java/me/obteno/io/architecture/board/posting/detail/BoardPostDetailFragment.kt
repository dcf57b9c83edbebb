/*
 * Shows one board post in detail, with its comment and activity list, emoji reactions and a
 * toolbar colored by the post's solve status, and turns the view model's one-time events into
 * dialogs, screen changes and activity launches. The setup overrides attach view-model LiveData to
 * this view through viewLifecycleOwner. User taps call view-model methods, and the results come
 * back as ViewEvent values routed through handleEvent. Two flags carry the "something changed"
 * state: refreshNeeded, which is sent to the parent fragment manager under "REQUEST_KEY_REFRESH"
 * in onDestroy, and the activity-scoped view model's forceReload. Most actions that change the
 * post or its comments set both.
 */
package me.obteno.io.architecture.board.posting.detail

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import app.adapter2.ItemAdapter
import app.dialog.ActionDialog
import app.dialog.DialogConfig
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.adapter2.ListItem
import app.callback.DataListener
import me.obteno.io.architecture.data.Label
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BoardPostDetailBinding
import app.ui.dialog.SelectionDialog
import javax.inject.Inject
import me.obteno.core.common.legacy_config.Comment
import me.obteno.io.architecture.board.BoardViewModel
import me.obteno.io.architecture.board.empathy.BoardEmpathyDialogFragment
import me.obteno.io.architecture.board.home.BoardWorkplaceFilter
import me.obteno.io.architecture.board.notice.BoardNoticeSelectDialogFragment
import me.obteno.io.architecture.board.posting.BoardPostEditDialogFragment
import me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityActivity
import me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryDialogFragment
import me.obteno.io.architecture.board.posting.detail.solve.IssueSolveDialogFragment
import me.obteno.io.architecture.common.fragment.SelectCategoryDialogFragment
import me.obteno.io.architecture.common.fragment.SelectCategoryType
import me.obteno.io.architecture.common.fragment.ShareDialogFragment
import me.obteno.io.architecture.common.fragment.ShareViewModel
import me.obteno.io.architecture.common.fragment.data.OneDepthData
import me.obteno.io.architecture.common.fragment.data.TwoDepthData
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.common.Emoji
import me.obteno.io.architecture.ext.colorizeAll
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.legoreport.detail.dialog.LabelSelectDialogFragment
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.user.User
import me.obteno.io.ui.util.IOToast
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import util.Analysis
import app.widget.list.WidgetListBinder
import me.obteno.io.cps.R

/**
 * viewModel, viewDataBinding and baseActivity are not declared here and come through the base
 * class, which is typed with this binding and view model class.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class BoardPostDetailFragment @Inject constructor() :
    Hilt_BoardPostDetailFragment<BoardPostDetailBinding, BoardPostDetailViewModel>(BoardPostDetailViewModel::class.java) {

    companion object {
        /**
         * Packs the post id, an optional action and the board-home flag into the fragment's
         * arguments under fixed keys. A null action is still stored under its key, and
         * fromBoardHome defaults to true.
         */
        fun newInstance(
            contentId: String,
            action: G.BOARD.ACTION? = null,
            fromBoardHome: Boolean = true
        ) = BoardPostDetailFragment().apply {
            val bundle = Bundle().apply {
                putSerializable("EXTRA_KEY_DATA", contentId)
                putSerializable("EXTRA_KEY_ACTION", action)
                putSerializable("EXTRA_KEY_FROM_BOARD_HOME", fromBoardHome)
            }
            arguments = bundle
        }
    }

    /**
     * Scoped to the host activity, so the forceReload value written here is the same one seen by
     * other fragments that get BoardViewModel through activityViewModels in that activity.
     */
    internal val activityViewModel: BoardViewModel by activityViewModels()

    /**
     * Passed to showPostDialog for each OpenPostOptionDialog event, so every menu is built anew
     * from the post it receives and reflects that post's notice and solve state at that moment.
     */
    private val postMenuFactory: (BoardPost) -> SelectionDialog =
        { postInfo -> createPostMenu(postInfo) }

    /**
     * A chosen row hands its key, one of the string keys from buildMenuItems, to
     * viewModel.onOptionSelected. Acting on the key is left to the view model.
     */
    private fun createPostMenu(postInfo: BoardPost) =
        SelectionDialog(requireContext()) { item -> onMenuItemSelected(item) }
            .setItems(buildMenuItems(postInfo))

    private fun onMenuItemSelected(item: SelectionDialog.ListItem) {
        viewModel.onOptionSelected(item.key)
    }

    override fun getFragmentId(): Int = FragmentIds.U3

    /**
     * setFragmentResultListener on a Fragment listens on its parentFragmentManager, so results
     * under this key from any fragment in that manager arrive here. The edit and issue-solve
     * dialogs are shown through that same manager.
     */
    private fun registerRefreshListener() {
        setFragmentResultListener("REQUEST_KEY_REFRESH", ::onRefreshResult)
    }

    /**
     * Only a bundle whose "REQUEST_KEY_REFRESH" boolean is true has an effect. For example
     * {REQUEST_KEY_REFRESH: true} reloads the post and sets both refresh flags. A false or missing
     * value does nothing.
     */
    private fun onRefreshResult(key: String, bundle: Bundle) {
        if (key != "REQUEST_KEY_REFRESH") return
        if (bundle.getBoolean("REQUEST_KEY_REFRESH", false)) {
            viewModel.loadPostDetail()
            activityViewModel.forceReload = true
            refreshNeeded = true
        }
    }

    /**
     * The result is sent on every destroy, even when refreshNeeded is false, so a listener under
     * this key always gets an explicit answer about whether to reload.
     */
    override fun onDestroy() {
        super.onDestroy()
        val result = Bundle().apply {
            putSerializable("REQUEST_KEY_REFRESH", refreshNeeded)
        }
        setFragmentResult("REQUEST_KEY_REFRESH", result)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window resizes above the keyboard instead of panning, and the keyboard starts
        // hidden. The flags are set on the host activity's window, not on a view of this fragment.
        baseActivity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    override fun setupAdapter() {
        val listener = object : WidgetListBinder.ItemActionListener {
            // The row passes its work in as a lambda. For example, if the last visible position is
            // 7, a tap at 7 scrolls to it and runs the work after 100 ms on the main looper, while
            // a tap at 3 runs it at once.
            override fun onAction(position: Int, action: () -> Unit) {
                val rv = viewDataBinding.commentList
                // The last visible row is scrolled into view first, then the action runs after a short delay
                if (position == rv.linearLayoutManager.findLastVisibleItemPosition()) {
                    rv.smoothScrollToPosition(position)
                    Handler(Looper.getMainLooper()).postDelayed({
                        action()
                    }, 100)
                    return
                }
                action()
            }
        }
        // Assigns the lateinit adapter field. This must happen before the observer below fires,
        // because that observer reads the field.
        adapter = ItemAdapter(viewModel, listener)
        viewDataBinding.commentList.adapter = adapter
        // Any change to the view model's items redraws the whole list, because the emitted list is
        // ignored.
        viewDataBinding.viewModel?.activityItemsLive?.observe(viewLifecycleOwner, { _: ArrayList<ListItem>? ->
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * Every observer here is bound to viewLifecycleOwner, so it stops when the view is destroyed
     * and is attached again on the next setup.
     */
    override fun setupLayout() {
        registerRefreshListener()
        // The emitted value is cast to a list of Emoji and passed to the emoji row. A null
        // emission reaches showEmojis as null.
        viewModel.emojiListLive.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            showEmojis(it as List<Emoji>?)
        }
        // The row's add button hands over the chosen emoji as a string, which goes to
        // onEmojiSelected.
        viewDataBinding.emojiList.setEmojiAddBtn { onEmojiSelected(it) }
        // Network states from viewModel.first only show or hide the activity's loading indicator.
        viewModel.first.observe(viewLifecycleOwner, EventObserver { handleLoadingState(it) })
        // Each emission overwrites both refresh flags, so a false value also clears a true value
        // set earlier by another action.
        viewModel.refreshingLive.observe(viewLifecycleOwner, ::updateEditableState)
        viewModel.eventsLive.observe(viewLifecycleOwner, ::handleEvent)
    }

    override fun setupNavigation() {
        // Only NavigationEvent values are acted on. The safe cast drops anything else without
        // effect.
        viewModel.userProfileEventLive.observe(viewLifecycleOwner) { event ->
            (event as? BoardViewModel.NavigationEvent)?.let(::handleNavigation)
        }
    }

    override fun setupToolbar() {
        // The background color and the tint color come from separate streams, so the toolbar
        // background and the button tint update independently.
        viewModel.solveStatusColorLive.observe(viewLifecycleOwner, ::applyToolbarColor)
        viewModel.solveStatusTextColorLive.observe(viewLifecycleOwner, ::applyToolbarTint)
        viewModel.bookmarkedLive.observe(viewLifecycleOwner, ::updateCenterButtonState)
    }

    /**
     * On every tint emission, each of the four toolbar buttons gets the tint, gets its icon set
     * again and gets its click listener registered again. The value must be non-null, because the
     * !! throws on null.
     */
    private fun applyToolbarTint(integer: Int?) {
        viewDataBinding.toolbar.apply {
            leftBtn.apply {
                setColorFilter(integer!!)
                setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.f4))
            }
            setLeftClickListener { onCopyLinkClick(it) }

            centerBtn.apply {
                setColorFilter(integer!!)
                setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.Hb))
            }
            setCenterClickListener { onBookmarkClick(it) }

            rightBtn.apply {
                setColorFilter(integer!!)
                setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.Y4))
            }
            setRightClickListener { onRightButtonClick(it) }

            backBtn.apply {
                setColorFilter(integer!!)
                setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.R3))
            }
            setBackClickListener { onBackClick(it) }
        }
    }

    private fun onBackClick(view: View) {
        baseActivity.onBackPressed()
    }

    /**
     * The share link is not returned here. It comes back as an OpenShareLink event, which
     * handleEvent turns into a share sheet.
     */
    private fun onCopyLinkClick(view: View) {
        Analysis.BoardTracker
            .logWithSubAction(Analysis.Board.Action.PostDetail, Analysis.Board.SubAction.CopyLink)
        viewModel.loadShareLink()
    }

    /**
     * Bookmarking is marked as a change through both flags, so the earlier screen reloads when
     * this one closes.
     */
    private fun onBookmarkClick(view: View) {
        Analysis.BoardTracker
            .logWithSubAction(Analysis.Board.Action.PostDetail, Analysis.Board.SubAction.BookmarkD)
        viewModel.setBookmark()
        refreshNeeded = true
        activityViewModel.forceReload = true
    }

    /**
     * The menu itself is built and shown when an OpenPostOptionDialog event reaches handleEvent.
     */
    private fun onRightButtonClick(view: View) {
        viewModel.openPostOptions()
    }

    /**
     * The button's activated state mirrors the bookmark value. A null value throws because of !!.
     */
    private fun updateCenterButtonState(bookmarked: Boolean?) {
        viewDataBinding.toolbar.centerBtn.isActivated = bookmarked!!
    }

    /**
     * One color paints the toolbar, the status bar and the bottom divider. After the status bar
     * text color is set again, a match with the J0 color resource also turns on the
     * light-status-bar flag, which makes the status bar icons dark.
     */
    private fun applyToolbarColor(integer: Int?) {
        viewDataBinding.toolbar.setToolbarBackground(integer!!)
        baseActivity.setStatusBarColor(integer)
        viewDataBinding.bottomDivider.setBackgroundColor(integer)
        baseActivity.setStatusbarTextColor()
        // The flag is added with a bitwise or, so other system UI flags already set stay in place.
        if (integer == ContextCompat.getColor(requireContext(), R.color.J0)) {
            baseActivity.window?.let {
                it.decorView.systemUiVisibility =
                    it.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * Sent to the parent manager in onDestroy. It is set to true by most changes here and can be
     * set back to false only by refreshingLive through updateEditableState.
     */
    internal var refreshNeeded = false

    /**
     * Registered as a property initializer, so registration happens when the fragment is
     * constructed, before it is created, which registerForActivityResult requires. Only the
     * ShowActivity event launches it.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleActivityResult(it) }

    /**
     * Any result without a data Intent is ignored, whatever its result code. A missing
     * "EXTRA_KEY_REFRESH" extra reads as false, so only an explicit true refreshes the post.
     */
    private fun handleActivityResult(result: ActivityResult) {
        val data = result.data ?: return
        val refresh = data.extras?.getBoolean("EXTRA_KEY_REFRESH") ?: false
        if (refresh) {
            viewModel.refreshPost()
        }
    }

    private fun handleEvent(event: BoardPostDetailViewModel.ViewEvent) {
        when (event) {
            is BoardPostDetailViewModel.ViewEvent.OpenChangeCategoryDialogFragment -> {
                showCategoryDialog(event.postInfo)
            }
            is BoardPostDetailViewModel.ViewEvent.OpenPostOptionDialog -> {
                showPostDialog(event.postInfo, postMenuFactory)
            }
            is BoardPostDetailViewModel.ViewEvent.NotifyDataRangeChanged -> {
                // A start of -1 or below is skipped. Any other start redraws the whole list rather
                // than only the range, so start 0 and start 40 have the same effect.
                if (event.start > -1) {
                    viewDataBinding.commentList.adapter?.notifyDataSetChanged()
                }
            }
            is BoardPostDetailViewModel.ViewEvent.ScrollToParentComment -> {
                // The index is used directly as an adapter position in the comment list.
                viewDataBinding.commentList.smoothScrollToPosition(event.index)
            }
            is BoardPostDetailViewModel.ViewEvent.OpenPlaceDetailDialogFragment -> {
                // A null place does nothing. A place with a null workplaceId still navigates, with
                // an empty string as the id.
                event.place?.let {
                    workplaceNavigation.navigateWorkplaceDetailActivity(
                        requireContext(),
                        it.workplaceId ?: ""
                    )
                }
            }
            is BoardPostDetailViewModel.ViewEvent.OpenHistoryDialogFragment -> {
                // Shown as a child of this fragment, unlike the edit and issue-solve dialogs,
                // which go to the parent manager.
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager,
                    BoardPostHistoryDialogFragment.newInstance(event.postInfo)
                )
            }
            is BoardPostDetailViewModel.ViewEvent.EditContents -> {
                // The edit dialog gets the post in Edit mode and the board from the activity view
                // model. When it is dismissed, its boolean goes to setActivityBusy and only
                // forceReload changes.
                val args = BoardPostEditDialogFragment.create(
                    BoardPostEditDialogFragment.EditType.Edit(event.postInfo),
                    activityViewModel.board,
                    null
                )
                args.setOnDismissCallback {
                    setActivityBusy(it)
                }
                AppUtils.showFragmentIfAbsent(parentFragmentManager, args)
            }
            is BoardPostDetailViewModel.ViewEvent.ActivitiesRefreshed -> {
                viewDataBinding.commentList.adapter?.notifyDataSetChanged()
            }
            is BoardPostDetailViewModel.ViewEvent.OpenCommentDeleteDialog -> {
                // Only the negative button, with the Id label, deletes. The event is passed along
                // so the comment id can be read from it.
                InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.BASIC_2_CANCEL)
                    .apply { setMessage(requireContext().getString(R.string.ld)) }
                    .setNegativeButton(R.string.Id) {
                        onRequestedActionClick(event, it)
                    }
                    .show()
            }
            BoardPostDetailViewModel.ViewEvent.CategoryChanged -> {
                // The screen is left once, either from the dialog action or when it is dismissed
                var confirmed = false
                InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON).setMessageWithIcon(
                    getString(R.string.Ld),
                    R.drawable.w2
                ).setDismissAction {
                    // The flag must be set before going back, so that a dismiss listener fired by
                    // the same close does not go back a second time.
                    confirmed = true
                    baseActivity.onBackPressed()
                }.apply {
                    setOnDismissListener {
                        if (!confirmed) baseActivity.onBackPressed()
                    }
                }.show()
            }
            is BoardPostDetailViewModel.ViewEvent.NoticeLimitExceeded -> {
                // The body text is the Ep string formatted with "10". The left button does
                // nothing, and the right one asks the view model to open notice selection.
                ActionDialog(
                    baseActivity,
                    DialogConfig.TitledDialogConfig(
                        requireContext().getString(R.string.na),
                        requireContext().getString(R.string.Ep, "10"),
                        leftBtnClickCallback = ::noOpResult,
                        rightBtnClickCallback = ::onNoticeLimitConfirmed
                    )
                ).show()
            }
            is BoardPostDetailViewModel.ViewEvent.OpenIssueAttachedImageDialogFragment -> {
                val dataList = Bundle().apply {
                    // The tap index is the position of the selected image's path in the list. For
                    // example, with [a, b, c] and b selected it is 1, and a path not in the list
                    // gives -1. With no list, no index is put.
                    event.imgPathList?.let { putInt("EXTRA_KEY_TAP_INDEX", it.indexOf(event.selectedImage.imgPath)) }
                    val imgList = event.imgPathList?.map { ImageData(it) }
                    putSerializable("EXTRA_KEY_DATA_LIST", imgList as ArrayList<ImageData>)
                    putBoolean("EXTRA_KEY_ACTION", true)
                }
                AppNavigator.openImageViewPage(
                    activity,
                    dataList
                )
            }
            is BoardPostDetailViewModel.ViewEvent.OpenAttachedImagesDialogFragment -> {
                // A single image always opens at index 0.
                val list = arrayListOf(ImageData(event.imgPath))
                val dataList = Bundle().apply {
                    putInt("EXTRA_KEY_TAP_INDEX", 0)
                    putSerializable("EXTRA_KEY_DATA_LIST", list)
                    putBoolean("EXTRA_KEY_ACTION", true)
                }
                AppNavigator.openImageViewPage(
                    activity,
                    dataList
                )
            }
            is BoardPostDetailViewModel.ViewEvent.CategoryNotPermitted -> {
                InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON).apply {
                    setMessageAndSub(
                        requireContext().getString(R.string.b4),
                        requireContext().getString(R.string.c4),
                        R.id.y2
                    )
                }.show()
            }
            is BoardPostDetailViewModel.ViewEvent.OpenPostingShowFailDialog -> {
                // The button's behavior depends on the event's fromBoardHome flag and is decided
                // in onInfoButtonClick.
                InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT).apply {
                    setMessageSubAndIcon(
                        getString(R.string.Nl),
                        getString(R.string.vl),
                        null
                    )
                    setNegativeListener { onInfoButtonClick(event, it) }
                }.show()
            }
            is BoardPostDetailViewModel.ViewEvent.OpenEmojiEmpathyDialogFragment -> {
                AppUtils.showFragmentIfAbsent(childFragmentManager, BoardEmpathyDialogFragment.newInstance(event.contentsId))
            }
            is BoardPostDetailViewModel.ViewEvent.OpenStepDialog -> {
                // The dialog opens only once step labels have loaded. A null LiveData value means
                // no dialog, and the dialog gets a copy of the labels as an ArrayList.
                viewModel.stepLabelsLive.value?.let {
                    val dlg = LabelSelectDialogFragment.newInstance(
                        null,
                        ArrayList(it)
                    ) { list -> onLabelsSelected(list) }
                    dlg.show(childFragmentManager, dlg.tag)
                }
            }
            is BoardPostDetailViewModel.ViewEvent.OpenIssueSolveDialogFragment -> {
                AppUtils.showFragmentIfAbsent(parentFragmentManager, IssueSolveDialogFragment.newInstance(event.postInfo))
            }
            is BoardPostDetailViewModel.ViewEvent.PostDeleted -> {
                // Both flags are set before going back, so onDestroy reports the deletion to the
                // earlier screen.
                refreshNeeded = true
                activityViewModel.forceReload = true
                baseActivity.onBackPressed()
            }
            is BoardPostDetailViewModel.ViewEvent.OpenShareLink -> {
                // Builds the shared text as "[<Qt string>] <post title>", a newline, then "-
                // <link>".
                AppNavigator.shareTextWithDefaultTitle(
                    requireContext(),
                    "[${getString(R.string.Qt)}] ${viewModel.getPostTitle()}\n- ${event.link}"
                )
            }
            is BoardPostDetailViewModel.ViewEvent.RevertToPending -> {
                // Only the F8 button reverts the post. Any other close leaves the post as it is.
                InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.BASIC_1).apply {
                    setMessageAndSub(
                        getString(R.string.Rd),
                        getString(R.string.Sd),
                        -1
                    )
                    setNegativeButton(R.string.F8) { onInfoSecondaryClick(it) }
                }.show()
            }
            is BoardPostDetailViewModel.ViewEvent.DeletePostConfirm -> {
                // The confirm button uses R.string.n6, the same string as the delete label in the
                // post menu.
                InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.BASIC_2_CANCEL).apply {
                    setMessageAndSub(
                        getString(R.string.od),
                        getString(R.string.qq),
                        -1
                    )
                    setNegativeButton(R.string.n6) { onInfoConfirmClick(it) }
                }.show()
            }
            is BoardPostDetailViewModel.ViewEvent.OpenShareDialogFragment -> {
                // Edit mode in the share dialog follows Account.isManagement() at the moment the
                // event arrives.
                val bundle = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", event.postInfo)
                    putSerializable("EXTRA_KEY_TYPE", ShareViewModel.TYPE.Board)
                    putSerializable("EXTRA_KEY_EDIT_MODE", Account.isManagement())
                    putSerializable("EXTRA_KEY_HINT", getString(R.string.LC))
                }
                ShareDialogFragment.newInstance(bundle).let { it.show(childFragmentManager, it.tag) }
            }
            // The view model hands profiles to the base's profile channel, so this event never
            // reaches the screen.
            is BoardPostDetailViewModel.ViewEvent.OpenProfileDialog -> Unit
            is BoardPostDetailViewModel.ViewEvent.ShowActivity -> {
                // Started through launcher, so its result comes back to handleActivityResult,
                // which may refresh the post.
                Intent(baseActivity, BoardPostActivityActivity::class.java).apply {
                    putExtra("EXTRA_KEY_DATA", event.boardPost)
                    putExtra("EXTRA_KEY_TYPE", Comment.ContentsType.FR)
                    putExtra("EXTRA_KEY_ID", viewModel.contentsId)
                    putExtra("EXTRA_KEY_ACTION", event.activityAction)
                    launcher.launch(this)
                }
            }
        }
    }

    /**
     * Copies the edit dialog's dismiss flag into forceReload only. refreshNeeded is left
     * unchanged.
     */
    private fun setActivityBusy(refresh: Boolean) {
        activityViewModel.forceReload = refresh
    }


    private fun onInfoConfirmClick(view: View) {
        viewModel.deletePost()
    }

    private fun onInfoSecondaryClick(view: View) {
        viewModel.revertPostToPending()
    }

    /**
     * The selected list must be non-null, because the !! throws on null.
     */
    private fun onLabelsSelected(list: ArrayList<Label>?) {
        viewModel.setStep(list!!)
    }

    /**
     * Called only from the OpenCommentDeleteDialog branch, so the cast holds. The flags are set
     * before the delete request is sent.
     */
    private fun onRequestedActionClick(
        event: BoardPostDetailViewModel.ViewEvent,
        it: View
    ) {
        refreshNeeded = true
        activityViewModel.forceReload = true
        viewModel.deleteComment((event as BoardPostDetailViewModel.ViewEvent.OpenCommentDeleteDialog).commentId)
    }

    /**
     * Left-button callback of the notice-limit dialog. It does nothing beyond closing the dialog.
     */
    private fun noOpResult() {}

    private fun onNoticeLimitConfirmed() {
        viewModel.openNoticeSelect()
    }

    /**
     * From board home, the screen pops back and marks a refresh for the earlier screen. Otherwise
     * the whole host activity is finished without setting any flag.
     */
    private fun onInfoButtonClick(event: BoardPostDetailViewModel.ViewEvent, view: View) {
        val isFromBoardHome =
            (event as BoardPostDetailViewModel.ViewEvent.OpenPostingShowFailDialog).fromBoardHome
        if (isFromBoardHome) {
            refreshNeeded = true
            baseActivity.onBackPressed()
        } else {
            baseActivity.finish()
        }
    }

    /**
     * Only NOTICE_SELECT is handled here, with num1 taken to be the BoardPost. A missing frgId or
     * title falls back to an empty string, and a missing writer falls back to a new User. Every
     * other target goes to the activity view model with its target, feedback and num1.
     */
    private fun handleNavigation(event: BoardViewModel.NavigationEvent) {
        when (event.target) {
            G.BOARD.FRAGMENT_TYPE.NOTICE_SELECT -> {
                val post = event.num1 as BoardPost
                val dlg = BoardNoticeSelectDialogFragment.newInstance(
                    post.frgInfo?.frgId ?: "",
                    post.contentsInfo?.title ?: "",
                    post.writerInfo ?: User(),
                    ContentsSelectionListener(this)
                )
                AppUtils.showFragmentIfAbsent(childFragmentManager, dlg)
            }
            else -> {
                activityViewModel.navigate(
                    event.target,
                    event.feedback,
                    event.num1
                )
            }
        }
    }

    /**
     * The emoji row takes an ArrayList, so the list is cast to one.
     */
    private fun showEmojis(list: List<Emoji>?) {
        viewDataBinding.emojiList.setEmoji(list as ArrayList<Emoji>)
    }

    /**
     * Editing a reaction counts as a change, so both refresh flags are set after the request.
     */
    private fun onEmojiSelected(emoji: String) {
        viewModel.editEmoji(emoji)
        refreshNeeded = true
        activityViewModel.forceReload = true
    }

    /**
     * Only RUNNING shows the loading indicator. Every other status hides it.
     */
    private fun handleLoadingState(it: NetworkState) {
        when (it.status) {
            Status.RUNNING -> {
                baseActivity.showLoading()
            }
            else -> {
                baseActivity.hideLoading()
            }
        }
    }

    /**
     * Both flags take the emitted value, so false can undo a refresh marked earlier. A null value
     * throws because of !!.
     */
    private fun updateEditableState(refresh: Boolean?) {
        refreshNeeded = refresh!!
        activityViewModel.forceReload = refresh
    }

    /**
     * The shared filter singleton is filled with this post's frgId and frgName only where it is
     * empty, so values that are already set are kept.
     */
    private fun showCategoryDialog(post: BoardPost) {
        val filter = BoardWorkplaceFilter.getInstance()
        if (filter.frgId.isEmpty()) filter.frgId = viewModel.frgId
        if (filter.frgName.isNullOrEmpty()) filter.frgName = viewModel.frgName
        val args = SelectCategoryDialogFragment.newInstance(
            SelectCategoryType.BOARD_CHANGE_CATEGORY,
            post.categoryInfo?.categoryId,
            object : DataListener {
                override fun onDataLoaded(oneDepth: OneDepthData?, twoDepth: TwoDepthData?) {
                    // Only a second-level choice changes the category. A null second level shows
                    // the W8 toast, and no change or flag is made.
                    when (twoDepth) {
                        null -> {
                            IOToast.makeFromResource(requireContext(), R.string.W8).show()
                        }
                        else -> {
                            viewModel.changeCategory(post.contentsId, twoDepth.id)
                            refreshNeeded = true
                            activityViewModel.forceReload = true
                        }
                    }
                }
            }
        )
        AppUtils.showFragmentIfAbsent(parentFragmentManager, args)
    }

    private fun showPostDialog(
        postInfo: BoardPost,
        dialog: (postInfo: BoardPost) -> SelectionDialog
    ) {
        with(dialog(postInfo)) {
            show()
        }
    }

    /**
     * Fixed order: change category, edit, an optional notice row, recipients, an optional revert
     * row, history, an optional delete row. For example, a non-notice COMPLETE post seen by a
     * non-manager who is not the board operator, on a post that is not managed, gives five rows:
     * CHANGE_CATEGORY, EDIT_CONTENTS, SHOW_RECIPIENT, REVERT_TO_PENDING, SHOW_HISTORY.
     */
    private fun buildMenuItems(postInfo: BoardPost): ArrayList<SelectionDialog.ListItem> {
        return arrayListOf<SelectionDialog.ListItem>().apply {
            add(SelectionDialog.ListItem("CHANGE_CATEGORY", buildMenuLabel("CHANGE_CATEGORY")))
            add(SelectionDialog.ListItem("EDIT_CONTENTS", buildMenuLabel("EDIT_CONTENTS")))
            // The notice row is added for a board operator or a manager role. Its key and label
            // flip on isNotice, so a notice post offers WITHDRAW_NOTICE and any other post offers
            // ENROLL_NOTICE.
            if (activityViewModel.board?.isFrgOperator == true || Account.isManagerRole()) {
                add(
                    SelectionDialog.ListItem(
                        if (postInfo.isNotice) "WITHDRAW_NOTICE" else "ENROLL_NOTICE",
                        if (postInfo.isNotice) buildMenuLabel("WITHDRAW_NOTICE") else buildMenuLabel("ENROLL_NOTICE")
                    )
                )
            }
            add(SelectionDialog.ListItem("SHOW_RECIPIENT", buildMenuLabel("SHOW_RECIPIENT")))
            if (postInfo.solveStatus == G.BOARD.SolveStatus.COMPLETE) {
                add(
                    SelectionDialog.ListItem(
                        "REVERT_TO_PENDING",
                        buildMenuLabel("REVERT_TO_PENDING")
                    )
                )
            }
            add(SelectionDialog.ListItem("SHOW_HISTORY", buildMenuLabel("SHOW_HISTORY")))
            if (postInfo.isManaged || Account.isManagerRole()) {
                add(SelectionDialog.ListItem("DELTE_POST", buildMenuLabel("DELTE_POST")))
            }
        }
    }

    /**
     * Only "DELTE_POST" gets the l1 color, and every other key gets W0. A key outside the list
     * gets empty text but is still colorized.
     */
    private fun buildMenuLabel(key: String?): SpannableStringBuilder {
        val red = key == "DELTE_POST"
        val color = if (red) R.color.l1 else R.color.W0
        val text = when (key) {
            "DELTE_POST" -> getString(R.string.n6)
            "ENROLL_NOTICE" -> getString(R.string.dz)
            "SHOW_HISTORY" -> getString(R.string.Nd)
            "EDIT_CONTENTS" -> getString(R.string.Md)
            "CHANGE_CATEGORY" -> getString(R.string.Jd)
            "WITHDRAW_NOTICE" -> getString(R.string.gL)
            "SHOW_RECIPIENT" -> getString(R.string.Pd)
            "REVERT_TO_PENDING" -> getString(R.string.Od)
            else -> ""
        }
        return SpannableStringBuilder(text.colorizeAll(color))
    }

    /**
     * Set in setupAdapter. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ItemAdapter

    /**
     * Field-injected. Its only use here is opening workplace details from an
     * OpenPlaceDetailDialogFragment event.
     */
    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation
}
