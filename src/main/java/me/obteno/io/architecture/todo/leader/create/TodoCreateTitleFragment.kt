package me.obteno.io.architecture.todo.leader.create

import app.binding.TodoCreateTitleBinding
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.SelectionDialog
import app.download.DownloadUtils
import java.io.File
import me.obteno.io.architecture.common.filter.data.OptionItem
import me.obteno.io.architecture.common.view.file.IOFileAttachView
import me.obteno.io.architecture.todo.TodoLeaderActivity
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.common.category.Category
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(TodoCreateBaseFragment::class)
class TodoCreateTitleFragment : Hilt_TodoCreateTitleFragment<TodoCreateTitleBinding, TodoCreateSettingViewModel>(TodoCreateSettingViewModel::class.java), IOFileAttachView.FileAttachListener {

    companion object
    {

        fun create(): TodoCreateTitleFragment {
            return TodoCreateTitleFragment()
        }

        // Both attach views are cleared before being refilled from the shared attachments, so
        // repeated loaded events don't duplicate entries. A null image or file list leaves that
        // view empty. refreshContent then lets the view model recompute its own state from the new
        // attachments.
        fun refreshAttachments(fragment:TodoCreateTitleFragment, r: Any?) {
            fragment.viewDataBinding.imageAttach.clear()
            fragment.viewModel.parentViewModel.attachments.images?.let {
                fragment.viewDataBinding.imageAttach.setImages(it)
            }

            fragment.viewDataBinding.fileAttach.resetView()
            fragment.viewModel.parentViewModel.attachments.files?.map {
                fragment.viewDataBinding.fileAttach.addFile(it)
            }

            fragment.viewModel.refreshContent()
        }


        // Runs on each parentEditEvents emission. The title is updated only from the confirm
        // callback, so dismissing the dialog leaves it untouched.
        fun showConfirmDialog(fragment:TodoCreateTitleFragment, r: Unit) {
            ConfirmDialog(fragment.requireContext(), fragment.getString(R.string.todo_create_confirm_title),fragment.getString(R.string.todo_create_confirm_message)) {
                onConfirmed(fragment)
            }.show()
        }

        private fun onConfirmed(fragment:TodoCreateTitleFragment) {
            fragment.viewModel.updateTemplateTitle()
        }

        fun showCategoryPicker(fragment:TodoCreateTitleFragment, r:Unit) {
            // Row 0 is always the "no category" row with key "empty", and the leader's OptionItem
            // categories follow it, so the item at index i lands on row i+1.
            val categories = listOf(SelectionDialog.ListItem("empty", fragment.getString(R.string.category_none))).toMutableList().apply {
                fragment.leaderViewModel.categories?.filterIsInstance<OptionItem>()?.mapTo(this, {
                    SelectionDialog.ListItem(it.id, it.name.toString())
                })
            }

            // Preselects the row for the current category. For example, a match at index 2 of
            // leaderViewModel.categories gives selectedPosition 3. With no category set, or no
            // matching id, row 0 stays selected.
            var selectedPosition = 0
            fragment.viewModel.parentViewModel.attachments.category?.let { category ->
                fragment.leaderViewModel.categories?.filterIsInstance<OptionItem>()?.findLast {
                    it.id == category.categoryId
                }?.let {
                    fragment.leaderViewModel.categories?.indexOf(it)?.let { index ->
                        selectedPosition = index + 1
                    }
                }
            }

            SelectionDialog(fragment.baseActivity) {
                onCategorySelected(fragment,it)
            }.apply {
                setItemsWithSelection(categories, selectedPosition)
                show()
            }
        }


        // The "empty" key maps back to null, which clears the category. Any other row becomes a
        // new Category built from the row's key and plain text.
        private fun onCategorySelected(fragment:TodoCreateTitleFragment, item: SelectionDialog.ListItem) {
            val category = if (item.key == "empty") null else
                Category().apply {
                    categoryId = item.key
                    categoryName = item.plainText
                }

            fragment.viewModel.selectCategory(category)
        }
    }

    /**
     * Scoped to the host activity, so the category list comes from there rather than from this
     * fragment's own view model.
     */
    private val leaderViewModel: TodoLeaderActivity.IOViewModel by activityViewModels()

    override fun setupAdapter() {

    }

    override fun setupLayout() {
        // An empty category list hides the category label and subtitle. A null list leaves them
        // visible.
        leaderViewModel.categories?.let {
            if(it.size == 0)
            {
                viewDataBinding.labelTwo.visibility = View.GONE
                viewDataBinding.subtitle.visibility = View.GONE
            }
        }

        viewDataBinding.imageAttach.setParent(this)
        viewModel.parentViewModel.attachments.images?.let {
            viewDataBinding.imageAttach.setImages(it)
        }
        // Image attach callbacks go straight to the step view model.
        viewDataBinding.imageAttach.setListener(viewModel)

        viewDataBinding.fileAttach.apply {
            setLifeCycleOwner(viewLifecycleOwner)
            viewModel.parentViewModel.attachments.files?.map {
                viewDataBinding.fileAttach.addFile(it)
            }

            // Routes the file view's callbacks to onFilesChanged and onAddRequested below.
            eventListener = this@TodoCreateTitleFragment
        }

        // Each later load event from the parent repaints the attachments, so the views keep
        // following the shared state after this first fill.
        viewModel.parentViewModel.loadedEventLive.observe(this) {
            refreshAttachments(this, it)
        }
    }

    override fun setupToolbar() {

    }

    override fun setupNavigation() {
        viewModel.childEditEvents.observe(this) {
            showCategoryPicker(this,it)
        }

        viewModel.parentEditEvents.observe(viewLifecycleOwner) {
            showConfirmDialog(this,it)
        }
    }


    /**
     * Replaces the shared file list with the full list from the view, then re-evaluates whether
     * submit may be enabled.
     */
    override fun onFilesChanged(files: ArrayList<AttachFile>) {
        viewModel.parentViewModel.attachments.files = files
        viewModel.updateSubmitEnabled()
    }

    override fun onAddRequested() {
        // The request code passed here must match the 8858 branch in onActivityResult, which
        // receives the picked file.
        DownloadUtils.openFilePicker(baseActivity, 8858, -1)
    }

    override fun getFragmentId(): Int {
        return FragmentIds.todoCreateTitle
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only these two request codes are handled here. Every result, handled or not, still
        // reaches the super call below.
        when(requestCode)
        {
            8858 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val filePath = DownloadUtils.getFilePath(context, data.data)
                    // Checks run in order: empty path, then extension (compared
                    // case-insensitively), then existence and size. Each failure shows its own
                    // toast and skips the add.
                    if (filePath.isNullOrEmpty()) {
                        IOToast.makeFromResource(context, R.string.file_path_invalid)
                            .show()
                    }
                    //VALIDATE FORMATS
                    else if (!(filePath.endsWith("doc", true) || filePath.endsWith("docx", true) ||
                                filePath.endsWith("pdf", true) || filePath.endsWith("xls", true) ||
                                filePath.endsWith("xlsx", true) || filePath.endsWith("xlsm", true) ||
                                filePath.endsWith("ppt",true) || filePath.endsWith("pptx",true) ||
                                filePath.endsWith("txt",true) || filePath.endsWith("odt",true) ||
                                filePath.endsWith("ods",true) || filePath.endsWith("hwp",true) || filePath.endsWith("csv", true))) {
                            IOToast.makeFromResource(context, R.string.file_format_unsupported)
                                .show()
                    } else {
                        val contentFile = File(filePath)
                        // The limit is 50 * 1024 * 1024 = 52,428,800 bytes, and the size must be
                        // strictly below it. A missing file gets the same size toast.
                        if (contentFile.exists() && contentFile.length() < 50 * 1024 * 1024) {
                            val file = AttachFile(contentFile)
                            // Only the attach view is updated here. The shared attachments list is
                            // written in onFilesChanged.
                            viewDataBinding.fileAttach.addFile(file)
                        } else {
                            IOToast.makeFromResource(context, R.string.file_size_exceeded)
                                .show()
                        }
                    }
                }

            }

            9091 -> {
                // Image picker results are passed to the image attach view, which handles them
                // itself.
                viewDataBinding.imageAttach.onActivityResult(requestCode, resultCode, data)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
