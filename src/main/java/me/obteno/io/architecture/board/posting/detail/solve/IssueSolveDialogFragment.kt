/*
 * Shows a dialog where the user writes text with @-mentions and attaches files, then submits it
 * through the view model's solveIssue. Debounced text changes, cursor moves and touches on the
 * edit text all go to updateMentionQueryInternal or reset. That method pulls the word after the
 * nearest '@' and passes it, with the mentions already inserted, to the view model to search. The
 * view model's results drive the flow: Cleared opens a confirm dialog that calls submitPost, and
 * Success opens an info dialog that closes the fragment. On destroy, the fragment publishes the
 * view model's search-allowed flag as a fragment result for the caller.
 */
package me.obteno.io.architecture.board.posting.detail.solve

import app.binding.IssueSolveBinding

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.download.DownloadUtils
import me.obteno.io.IOApp
import me.obteno.io.architecture.board.select.repeatOnViewLifecycle
import me.obteno.io.architecture.common.fragment.CommentViewModel
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.architecture.ext.debounce
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.PositionChangeListener
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.ui.util.IOToast
import mentions.MentionTracker
import approval.adapter.ChatList
import resources.R
import app.text.AppUtils

/**
 * Dialog fragment bound to IssueSolveBinding and IssueSolveViewModel. The base class's setup hooks
 * (setupAdapter, setupLayout, setupNavigation, setupToolbar) wire the views and observers, and
 * lifecycle overrides handle insets, attachments and the result sent back to the caller.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class IssueSolveDialogFragment :
        Hilt_IssueSolveDialogFragment<IssueSolveBinding, IssueSolveViewModel>(IssueSolveViewModel::class.java) {
    /**
     * Last cursor end seen in the edit text. The touch listener stores it on ACTION_DOWN and
     * updateMentionQueryInternal refreshes it, so both use it to tell whether the cursor has
     * moved.
     */
    private var cursorPosition: Int = 0
    /**
     * Built on first access from the binding's edit text, so it must not be touched before the
     * view exists; submitPost and the mention search both read it.
     */
    private val mention by lazy {
        MentionTracker.Builder(requireContext(), viewDataBinding.inputLayout.editText)
                .setMentionColor(R.color.mention_highlight)
                .setOnQueryChanged(::onMentionQueryChanged)
                .setOnVisibilityChanged(::onMentionVisibilityChanged)
                .build()
    }
    /**
     * Created lazily with the view model and attached to the recycler view in setupAdapter.
     */
    internal val mentionAdapter by lazy { ChatList(requireContext(), viewModel) }

    // Resets the mention search whenever the cursor moves inside the edit text.
    private val touchListener =
        View.OnTouchListener { v, event ->
            if (v.hasFocus()) {
                // Stops the scroll view from taking over gestures while the edit text has focus.
                viewDataBinding.scrollView.requestDisallowInterceptTouchEvent(true)
                when (event.action.and(MotionEvent.ACTION_MASK)) {
                    MotionEvent.ACTION_SCROLL ->
                        {
                            (v.parent.requestDisallowInterceptTouchEvent(false))
                            // Scroll events are consumed here and not passed on to the edit text.
                            return@OnTouchListener true
                        }
                    MotionEvent.ACTION_UP ->
                        {
                            // Compares with the position stored on ACTION_DOWN; if a tap moved the
                            // cursor, the old mention search no longer applies.
                            if (cursorPosition != (v as EditText).selectionEnd) {
                                viewModel.reset()
                            }
                            return@OnTouchListener false
                        }
                    MotionEvent.ACTION_DOWN ->
                        {
                            if (cursorPosition != (v as TextView).selectionEnd) {
                                viewModel.reset()
                            }
                            // After storing the position, ACTION_DOWN falls through to the final
                            // return false, so the edit text still handles the press.
                            cursorPosition = v.selectionEnd
                        }
                    else -> return@OnTouchListener false
                }
            }
            return@OnTouchListener false
        }

    private fun onMentionQueryChanged(query: String) {
    }

    private fun onMentionVisibilityChanged(shown: Boolean) {
    }

    /**
     * Pads the root so content clears the status bar at the top and the keyboard at the bottom.
     * When the keyboard is hidden its inset is 0, so the navigation bar height is used instead;
     * for example ime 0 and navigation 48 gives a bottom padding of 48.
     */
    private fun onApplyWindowInsets(view: View, inset: WindowInsets): WindowInsets {
        val insets = inset.getInsets(WindowInsets.Type.statusBars())
        var keyboard = inset.getInsets(WindowInsets.Type.ime()).bottom
        val navigationBar = inset.getInsets(WindowInsets.Type.navigationBars()).bottom
        if (keyboard == 0) keyboard = navigationBar
        viewDataBinding.root.setPadding(0, insets.top, 0, keyboard)
        return inset
    }

    /**
     * Leaving the edit text clears any mention search in progress.
     */
    private fun onEditTextFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            viewModel.reset()
        }
    }

    /**
     * Each new search query reloads the mention list and marks the view model as loading.
     */
    private fun onTitleSubmitted(query: String) {
        mentionAdapter.refresh()
        viewModel.setLoading()
    }

    private fun showKeyboardOnEditText(view: View) {
        viewDataBinding.inputLayout.editText?.requestFocus()
        AppUtils.showKeyboard(requireContext(), viewDataBinding.inputLayout.editText)
    }

    private fun onMentionCommentSelected(selected: CommentViewModel.Mention) {
        mention.insert(selected)
    }

    private fun onSearchQueryChanged(query: String) {
        updateMentionQueryInternal(query)
    }

    /**
     * Cleared asks for confirmation before submitting, Success shows the info dialog, and Idle
     * shows a not-saved toast.
     */
    private fun onNavigationEvent(action: IssueSolveViewModel.ResultState) {
        when (action) {
            IssueSolveViewModel.ResultState.Cleared -> showSubmitConfirmDialog()
            IssueSolveViewModel.ResultState.Success -> showInfoDialog()
            IssueSolveViewModel.ResultState.Idle ->
                IOToast.makeFromResource(requireContext(), R.string.alert_not_saved).show()
        }
    }

    private fun onToolbarCloseClicked(view: View) = dismiss()
    /**
     * The attach view returns images, files and videos. For each group, if any item is not of the
     * expected type, that group is sent as an empty list rather than in part.
     */
    private fun submitPost() {
        val (images, files, videos) = viewDataBinding.attachView.getAttachFiles()

        viewModel.solveIssue(
                images.filterIsInstanceTo(ArrayList<Image>()).takeIf { it.size == images.size } ?: ArrayList(),
                files.filterIsInstanceTo(ArrayList<File>()).takeIf { it.size == files.size } ?: ArrayList(),
                videos.filterIsInstanceTo(ArrayList<Video>()).takeIf { it.size == videos.size } ?: ArrayList(),
                mention,
        )
    }

    private fun runAction(function: () -> Unit) = function.invoke()

    /**
     * Confirming and dismissing the info dialog both set search-allowed to true before closing, so
     * onDestroy reports true either way.
     */
    private fun onInfoDialogConfirmed(view: View) {
        viewModel.setSearchAllowed(true)
        dismiss()
    }

    private fun onInfoDialogDismissed(di: DialogInterface) {
        viewModel.setSearchAllowed(true)
        dismiss()
    }

    // Takes the word after the last '@' before the cursor and searches mentions with it.
    private fun updateMentionQueryInternal(query: String, cursorPosition: Int? = null) {

        // The stored position always comes from the live selection, even when the caller passes an
        // explicit cursor position for the search.
        this.cursorPosition = viewDataBinding.inputLayout.editText?.selectionEnd ?: 0
        // Index of the last character before the cursor; a cursor at 0 gives -1, which resets the
        // search and returns.
        val safePosition = cursorPosition?.minus(1) ?: this.cursorPosition.minus(1)

        if (safePosition < 0) viewModel.reset().also { return } else {
            // Example: text "hi @bo" with the cursor at 6 gives safePosition 5. The last space is
            // at 2, so the text becomes " @bo", '@' sits at 1, no space follows it, and the target
            // is "bo". For "hi @" the text ends in '@', so the target is empty.
            var text = query.substring(0..safePosition)
            val afterAt = text.lastIndexOf(" ")
            text = if (text.contains(" ") and (afterAt <= safePosition)) {
                text.substring(afterAt..safePosition)
            } else {
                text.substring(0..safePosition)
            }
            if (text.contains("@")) {
                val atPosition = text.lastIndexOf("@")
                val spacePosition =
                        if (text.contains(" ")) {
                            val check = text.substring(atPosition)
                            if (check.contains(" ")) {
                                text.indexOf(" ", atPosition)
                            } else text.lastIndex
                        } else text.lastIndex

                var target = if (text.last() == '@') "" else text.substring(atPosition + 1..spacePosition)
                viewModel.setSearchAndMentions(
                        target,
                        mention.insertedMentions,
                )
            } else viewModel.reset()
        }
    }

    override fun getFragmentId(): Int = FragmentIds.ISSUE_SOLVE

    /**
     * Camera results go straight to the attach view. Code 8858 results with RESULT_OK and data are
     * turned into a file path, checked by extension and size, and then attached or answered with a
     * toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == viewDataBinding.attachView.takePhotoRequestId) {
            viewDataBinding.attachView.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 8858 && resultCode == Activity.RESULT_OK && data != null) {
            val getPathUri = DownloadUtils.getFilePath(requireContext(), data.data)
            if (!getPathUri.isNullOrEmpty()) {
                // Only document files under 50 MB are accepted.
                if (getPathUri.endsWith("doc", true) ||
                        getPathUri.endsWith("docx", true) ||
                        getPathUri.endsWith("pdf", true) ||
                        getPathUri.endsWith("xls", true) ||
                        getPathUri.endsWith("xlsx", true) ||
                        getPathUri.endsWith("xlsm", true) ||
                        getPathUri.endsWith("ppt", true) ||
                        getPathUri.endsWith("pptx", true) ||
                        getPathUri.endsWith("txt", true) ||
                        getPathUri.endsWith("odt", true) ||
                        getPathUri.endsWith("ods", true) ||
                        getPathUri.endsWith("hwp", true) ||
                        getPathUri.endsWith("csv", true)
                ) {
                    val fileToUpload = java.io.File(getPathUri)
                    // The limit is 5 shl 20 = 5,242,880 bytes, times 10 = 52,428,800 bytes; a
                    // missing file fails the same way as an oversized one.
                    if (fileToUpload.exists() && fileToUpload.length() < 5.shl(20).times(10)) {
                        val attachFile = AttachFile(java.io.File(getPathUri))
                        viewDataBinding.attachView.addFileAttach(attachFile)
                    } else {
                        //uploadFailed
                        IOToast.makeFromResource(requireContext(), R.string.toast_fail_to_upload_file).show()
                    }
                } else {
                    //notSupportFileType
                    IOToast.makeFromResource(requireContext(), R.string.toast_only_supports_doc_accept).show()
                }
            } else {
                //uploadFailed
                IOToast.makeFromResource(requireContext(), R.string.toast_fail_to_get_file_path).show()
            }
        }
        // Every result, handled here or not, is also passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(bundle: Bundle?) {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        mStatusBarColor = ContextCompat.getColor(requireContext(), R.color.dialog_status_bar)
        super.onCreate(bundle)
    }

    override fun onDestroy() {
        // Sent before super.onDestroy under the same key used for the bundle entry, carrying the
        // view model's search-allowed flag.
        setFragmentResult(
                requestKey = "REQUEST_KEY_REFRESH",
                result = Bundle().apply {
                    putSerializable("REQUEST_KEY_REFRESH", viewModel.isSearchAllowed())
                },
        )
        // Undoes the attachFragment(this) done in onResume.
        baseTool.attachFragment(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        baseTool.attachFragment(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // From API 30 the window draws behind system bars and onApplyWindowInsets sets the
        // padding; older versions rely on resize mode with the keyboard starting hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog?.window?.setDecorFitsSystemWindows(false)
            viewDataBinding.root.setOnApplyWindowInsetsListener(::onApplyWindowInsets)
        } else {
            dialog?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE,
            )
        }
    }

    /**
     * The confirm callback runs submitPost; cancelling only closes the dialog.
     */
    private fun showSubmitConfirmDialog() =
            ConfirmDialog(requireContext(), requireContext().getString(R.string.confirm_sure_you_want_to_finish_posting_the_post), { runAction(::submitPost)})
                    .apply {
                        setCancelTextRes(R.string.btn_no)
                    }
                    .show()

    override fun setupAdapter() {
        viewDataBinding.recyclerView.setAdapter(mentionAdapter)
        repeatOnViewLifecycle {
            viewModel.pagingState.collect(PagingDataCollector(this@IssueSolveDialogFragment))
        }
    }

    override fun setupLayout() {
        viewModel.userSelection.observe(viewLifecycleOwner) { onMentionCommentSelected(it) }
        // Text changes reach the mention search only after 100 ms without further changes.
        viewModel.commentText.debounce(100L, lifecycleScope).observe(viewLifecycleOwner) { onSearchQueryChanged(it as String) }

        viewDataBinding.inputLayout.editText?.setSelectionChangeListener(
                object : PositionChangeListener {
                    override fun onPositionChanged(start: Int, end: Int) {
                        // A selection change searches with the current comment text and the new
                        // end position, so moving the cursor without typing also updates the
                        // mention search.
                        updateMentionQueryInternal(viewModel.commentText.value ?: "", end)
                    }
                },
        )
        viewDataBinding.inputLayout.editText?.setOnFocusChangeListener(::onEditTextFocusChanged)

        // The attach view keeps a reference to the host activity, so the host must be an
        // AppCompatActivity or this cast throws.
        viewDataBinding.attachView.activity = requireActivity() as AppCompatActivity
        repeatOnViewLifecycle {
            viewDataBinding.attachView.readyFlow.collect(FlagCollector(this@IssueSolveDialogFragment))
        }
        viewModel.searchQueryLive.observe(viewLifecycleOwner) { onTitleSubmitted(it) }
        viewDataBinding.inputLayout.setOnClickListener(::showKeyboardOnEditText)
        viewDataBinding.inputLayout.editText?.setOnTouchListener(touchListener)
    }

    override fun setupNavigation() {
        viewModel.results.observe(viewLifecycleOwner) { onNavigationEvent(it) }
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.run {
            backBtn.setColorFilter(IOApp.themeColor, PorterDuff.Mode.SRC_IN)
            rightBtn.setColorFilter(IOApp.themeColor, PorterDuff.Mode.SRC_IN)
            setBackClickListener(::onToolbarCloseClicked)
        }
    }

    /**
     * The positive button and any other dismissal both end in closing this fragment through the
     * handlers above.
     */
    private fun showInfoDialog() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                .setMessageWithIcon(getString(R.string.tile_submitted), R.drawable.ic_on)
                .setPositiveButton(R.string.possible_btn) { view -> onInfoDialogConfirmed(view) }
                .apply {
                    setOnDismissListener(::onInfoDialogDismissed)
                }
                .show()
    }


    companion object {
        /**
         * The post travels in the arguments under "EXTRA_KEY_DATA".
         */
        fun newInstance(boardPost: BoardPost): IssueSolveDialogFragment =
                IssueSolveDialogFragment().apply {
                    arguments =
                            bundleOf(
                                    "EXTRA_KEY_DATA" to boardPost,
                            )
                }
    }
}
