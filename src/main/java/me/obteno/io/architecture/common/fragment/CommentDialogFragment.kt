/*
 * Runs a dialog that lists comments and lets the user post, mention users, attach an image, delete
 * comments and open profiles, while CommentViewModel holds the data. setupLayout and
 * setupNavigation subscribe to the view model's event streams and start loading from the
 * serialized EXTRA_KEY_DATA argument. Results come back as adapter load states, a count in the
 * toolbar, swaps between the list and the input, dialogs and navigation. On detach the latest
 * total count is written into the arguments bundle and handed to callback.
 */
package me.obteno.io.architecture.common.fragment

import adapter.SearchUserAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.BundleRestoreListener
import app.callbacks.ResultListener
import app.callbacks.SelectionListener
import app.callbacks.UserCommentListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CommentBinding2
import app.ui.dialog.SelectionDialog
import app.image.ImagePicker
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.UserDao
import me.obteno.io.architecture.common.fragment.adapter.CommentAdapter
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.ImageData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.comment.CommentData
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R.drawable as ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class CommentDialogFragment @Inject constructor(

) : Hilt_CommentDialogFragment<CommentBinding2, CommentViewModel>(CommentViewModel::class.java), UserCommentListener, ResultListener, SelectionListener {

    /**
     * Both adapters are set only in setupAdapter and only when the binding has a view model;
     * reading commentAdapter before that throws, as with any unset lateinit.
     */
    lateinit var commentAdapter : CommentAdapter

    lateinit var searchUserAdapter : SearchUserAdapter

    var callback : BundleRestoreListener? = null;

    val loginUser : LoginUser = Account.getLoginUser()

    override fun setupAdapter() {
        if ( viewDataBinding!!.viewModel != null ) {
            commentAdapter = CommentAdapter(this, this)
            searchUserAdapter = SearchUserAdapter(requireContext(), this)
            viewDataBinding!!.listComments.setAdapter(commentAdapter)
            viewDataBinding!!.listReplies.setAdapter(searchUserAdapter)
        }
    }

    override fun setupLayout() {
        // Every observer uses the fragment itself as lifecycle owner and wraps its handler in
        // EventObserver.
        commentViewModel.first.observe(this, EventObserver(this::onCommentStatusChanged))
        commentViewModel.refreshStateLive.observe(this, EventObserver(this::onLoadingChanged))
        commentViewModel.commentPostedLive.observe(this, EventObserver(this::onCommentSent))
        commentViewModel.commentDeletedLive.observe(this, EventObserver(this::onRetryRequested))

        val args = arguments
        val serializableExtra = args?.getSerializable("EXTRA_KEY_DATA");
        // Without this argument no load is started.
        if (serializableExtra != null) {
            commentViewModel.loadComments(serializableExtra)
        }
        commentViewModel.bindEditText(viewDataBinding!!.editComment)
    }

    override fun setupNavigation() {
        // showSortMenu offers camera or album; the picked image returns through onActivityResult,
        // and errorMessagesLive delivers a path to preview.
        commentViewModel.refreshRequestLive.observe(this, EventObserver(this::showSortMenu))
        commentViewModel.errorMessagesLive.observe(this, EventObserver(this::openImagePreview))
    }

    private fun onCommentStatusChanged(update : NetworkState) {
        commentAdapter.setLoadState(update)
        if (update.status === Status.RUNNING) {  }
        if (update.status === Status.SUCCESS) {
            // The count falls back to "0" while the total is unknown; with a total of 12, the
            // title is the comment_title text, a space and the formatted 12, with that count
            // highlighted in themeColor01.
            val commentCount : String = commentViewModel.totalCountLive.value?.let {
                AppUtils.formatInt(
                    it
                )
            } ?: "0"
            val title : String = getString(R.string.comment_title) + " " + commentCount
            viewDataBinding!!.toolbar.setStyledTitle(
                AppUtils.highlightSubstring(
                    title, commentCount, 1,
                    IOApp.themeColor01
                )
            )
        }
        if(update.status === Status.FAILED) {
            // On failure the list is hidden, the input is shown, and the title is forced to a
            // count of 0.
            viewDataBinding!!.listComments.visibility = View.GONE
            viewDataBinding!!.inputLayout.visibility = View.VISIBLE
            IOToast.makeFromText(context, getString(R.string.comment_load_failed)).show()
            val title = getString(R.string.comment_title) + " 0"
            viewDataBinding!!.toolbar.setStyledTitle(
                AppUtils.highlightSubstring(
                    title, "0", 1,
                    IOApp.themeColor01
                )
            )
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        // While loading, the list is shown and the input hidden; when loading ends, the input is
        // shown and the list hidden.
        if (loading) {
            viewDataBinding!!.listComments.visibility = View.VISIBLE
            viewDataBinding!!.inputLayout.visibility = View.GONE
        }
        else {
            viewDataBinding!!.listComments.visibility = View.GONE
            viewDataBinding!!.inputLayout.visibility = View.VISIBLE
        }
    }

    private fun onCommentSent(unit: Unit) {
        // After a post the field is cleared and the keyboard closed before the reload brings in
        // the new comment.
        viewDataBinding!!.editComment.setText("")
        AppUtils.hideKeyboard(context, viewDataBinding!!.editComment)
        commentViewModel.refreshComments()
    }

    private fun onRetryRequested(unit: Unit) {
        // Fed by commentDeletedLive, so a deletion reloads the whole list rather than dropping one
        // row.
        commentViewModel.refreshComments()
    }

    private fun onDeleteRequested(data : CommentData, option: SelectionDialog.ListItem) {
        // Option 1 is the delete entry
        if (option.id == 1) {
            // Deletion runs only after the user confirms; the Runnable calls deleteComment, and
            // the reload follows from commentDeletedLive.
            val dialog = ConfirmDialog(
                context,
                getString(R.string.comment_delete_confirm),
                "",
                null,
                Runnable { deleteComment(data) })
            dialog.show()
        }
    }

    private fun deleteComment(data : CommentData) {
        this.commentViewModel.removeComment(data)
    }

    private fun showSortMenu(unit: Unit) {
        val options: MutableList<SelectionDialog.ListItem> = ArrayList()
        options.add(SelectionDialog.ListItem(0, getString(R.string.take_photo),
            ResourceIds.ic_camera
        ))
        options.add(SelectionDialog.ListItem(1, getString(R.string.pick_from_album),
            ResourceIds.ic_album
        ))
        // Item ids 0 and 1 match the branches in onSortOptionSelected.
        val selectionDialog: SelectionDialog = SelectionDialog(
            context,
            { selected -> onSortOptionSelected(selected) },
            1
        )
        selectionDialog.setItems(options)
        selectionDialog.show()
    }

    private fun onSortOptionSelected(option: SelectionDialog.ListItem) {
        // The cast throws if the host activity is not an AppCompatActivity.
        val activity: AppCompatActivity = requireActivity() as AppCompatActivity
        when (option.id) {
            0 -> ImagePicker.openCamera(activity)
            // One image at most, none held yet.
            1 -> ImagePicker.openGallery(activity, 0, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity: AppCompatActivity = requireActivity() as AppCompatActivity
        // Request codes of the image picker
        when (requestCode) {
            // Both codes are handled the same way: a non-empty image list goes to the view model,
            // and a null or empty result is ignored.
            9092 -> {
                val results = ImagePicker.getImages(activity, requestCode, resultCode, data)
                if (results != null && !results.isEmpty()) {
                    commentViewModel.setImage(results)
                }
            }
            9091 -> {
                val results = ImagePicker.getImages(activity, requestCode, resultCode, data)
                if (results != null && !results.isEmpty()) {
                    commentViewModel.setImage(results)
                }
            }
        }
    }

    /**
     * Opens the image viewer on one path with EXTRA_KEY_ACTION set to false; onTextChanged opens
     * the same page without that flag.
     */
    private fun openImagePreview(path: String) {
        val dataList = arrayListOf<ImageData>()
        dataList.add(ImageData(path))
        AppNavigator.openImageViewPage(context, Bundle().apply {
            putSerializable("EXTRA_KEY_DATA_LIST", dataList)
            putBoolean("EXTRA_KEY_ACTION", false)
        })
    }

    override fun getFragmentId(): Int = FragmentIds.COMMENT_DIALOG

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is in place when the base class's onCreate
        // runs.
        mStatusBarColor = IOApp.themeColor09
        super.onCreate(savedInstanceState)
        // Paired with attachFragment(null) in onDestroy.
        baseTool.attachFragment(this)
    }

    override fun onDestroy() {
        baseTool.attachFragment(null)
        super.onDestroy()
    }

    override fun onDetach() {
        // The count goes into the fragment's own arguments bundle, which callback then receives;
        // with no arguments the count is skipped and the callback gets null.
        val arguments = arguments
        val value = commentViewModel.totalCountLive.value
        if (value != null) {
            arguments?.putInt("EXTRA_KEY_DATA_COUNT", value)
        }
        callback?.onRestore(arguments)
        super.onDetach()
    }

    override fun setupToolbar() {
        viewDataBinding!!.toolbar.setTitleRes(R.string.comment_title);
        viewDataBinding!!.toolbar.setBackClickListener { dismiss() }
    }

    override fun onUserSelected(userLegacy: UserLegacy) {
        val fragment = ProfileDialogFragment.newInstance(userLegacy)
        AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
    }

    override fun onCommentSelected(commentData: CommentData) {
        // A single option with id 1, which onDeleteRequested treats as delete.
        val options: MutableList<SelectionDialog.ListItem> = ArrayList()
        options.add(
            SelectionDialog.ListItem(1, getString(R.string.comment_delete))
        )
        val selectionDialog = SelectionDialog(
            context,
            { selected ->
                onDeleteRequested(commentData, selected)
            })
        selectionDialog.setItems(options)
        selectionDialog.show()
    }

    /**
     * Casts the base class's viewModel on every access, so it is usable only once that view model
     * exists.
     */
    val commentViewModel: CommentViewModel
        get() = viewModel as CommentViewModel

    override fun onTextChanged(path: String){
        val dataList = arrayListOf<ImageData>()
        dataList.add(ImageData(path))
        AppNavigator.openImageViewPage(context, Bundle().apply {
            putSerializable("EXTRA_KEY_DATA_LIST", dataList)
        })
    }

    override fun onSelected(loginName: String?) {
        // Only management accounts open a profile from a login name; for others the tap does
        // nothing.
        if ( Account.isManagement() ) {
            val fragment: ProfileDialogFragment =
                ProfileDialogFragment.newInstance(UserLegacy(loginName))
            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
        }
    }

    companion object {}

    override fun onResult(item: Any) {
        // A UserDao adds a mention, a String opens that user's profile, and any other type is
        // ignored.
        when ( item ) {
            is UserDao -> {
                commentViewModel.addMention(item)
                return
            }
            is String -> {
                val fragment = ProfileDialogFragment.newInstance(UserLegacy(item.toString()))
                AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)
                return
            }
        }
    }
}
