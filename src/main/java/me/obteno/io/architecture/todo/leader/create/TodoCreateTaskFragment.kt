package me.obteno.io.architecture.todo.leader.create

import app.text.AppUtils
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TodoCreateTaskBinding
import app.text.NoSnapLinearScroller
import app.download.DownloadUtils
import java.io.File
import me.obteno.io.architecture.common.view.file.IOFileAttachView
import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.WorkCreateDialogFragment
import me.obteno.io.architecture.work.WorkFunction
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.WrapContentLinearLayoutManager
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.common.file.AttachFile
import me.obteno.io.ui.util.IOToast
import app.ui.dialog.ItemListDialog
import app.widget.list.WidgetAdapter
import app.resources2.StringIds
import unnamed.ShopLogger
import me.obteno.io.cps.R

@AndroidEntryPoint(TodoCreateBaseFragment::class)
class TodoCreateTaskFragment : Hilt_TodoCreateTaskFragment<TodoCreateTaskBinding, TodoCreateTaskViewModel>(TodoCreateTaskViewModel::class.java) {

    companion object {
        fun newInstance() = TodoCreateTaskFragment()
    }

    /**
     * Holds the open work-selection dialog so that dismissDialog can close it later;
     * onWidgetsSelected and dismissDialog set it back to null.
     */
    private var dialog: ItemListDialog? = null

    private var imageAttachView: JaldeRiaAttachView? = null
    private var fileAttachView: IOFileAttachView? = null


    private fun createAdapter(): WidgetAdapter {
        return WidgetAdapter()
    }

    override fun getFragmentId(): Int = FragmentIds.FRAGMENT_TODO_CREATE
    /**
     * Created on first access, so setupAdapter and dispatchListChange share the same adapter
     * instance.
     */
    private val adapter: WidgetAdapter by lazy { createAdapter() }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Image results are only forwarded; the attach view handles them itself.
            9091 -> imageAttachView?.onActivityResult(requestCode, resultCode, data)
            8858 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val dFilePath = DownloadUtils.getFilePath(context, data.data)
                    // A null or empty path, for example when the picked URI cannot be resolved,
                    // shows the invalid-file message.
                    if (dFilePath != null && dFilePath.isNotEmpty()) {
                        // The check is a case-insensitive suffix match on the path string, so
                        // "REPORT.PDF" passes. It does not look at the content.
                        if (dFilePath.endsWith("doc", true)
                            || dFilePath.endsWith("docx", true)
                            || dFilePath.endsWith("pdf", true)
                            || dFilePath.endsWith("xls", true)
                            || dFilePath.endsWith("xlsx", true)
                            || dFilePath.endsWith("xlsm", true)
                            || dFilePath.endsWith("ppt", true)
                            || dFilePath.endsWith("pptx", true)
                            || dFilePath.endsWith("txt", true)
                            || dFilePath.endsWith("odt", true)
                            || dFilePath.endsWith("ods", true)
                            || dFilePath.endsWith("hwp", true)
                            || dFilePath.endsWith("csv", true)
                        ) {
                            val file = File(dFilePath)
                            // The limit is 1024 * 1024 * 50 = 52,428,800 bytes, and the size must
                            // be strictly below it. A file that does not exist also goes to this
                            // branch and shows the too-large message.
                            if (file.exists() && file.length() < 1024 * 1024 * 50) {
                                val dAttachFile = AttachFile(file)
                                fileAttachView?.addFile(dAttachFile)
                            } else {
                                IOToast.makeFromResource(context, R.string.attach_file_too_large).show()
                            }
                        } else {
                            IOToast.makeFromResource(context, R.string.attach_file_unsupported).show()
                        }
                    } else {
                        IOToast.makeFromResource(context, R.string.attach_file_invalid).show()
                    }
                }
            }
        }
        // Both references are cleared after every result, whatever the request code. A view passed
        // to setFileAttachView therefore receives at most one picked file.
        imageAttachView = null
        fileAttachView = null

    }


    override fun setupLayout() {
        // The value is cast to AdapterAction without a check, so dragState must only emit
        // AdapterAction values.
        viewModel.dragState.observe(viewLifecycleOwner, ObserverAdapter({ uiUpdate ->
            dispatchListChange(this, uiUpdate as AdapterAction)
        }))
        viewModel.parentViewModel.taskSelectEventLive.observe(viewLifecycleOwner, ObserverAdapter({ dScroll ->
            scrollToWidget(this,dScroll)
        }))
    }

    override fun setupAdapter() {
        // If the binding has no view model yet, the adapter is never attached and
        // dispatchListChange notifies an adapter that is not shown.
        viewDataBinding.viewModel ?: return
        viewDataBinding.recyclerView.adapter = adapter
        viewDataBinding.recyclerView.setLayoutManager(
            WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false))

    }

    override fun setupNavigation() {
        // worksState and copyState use the fragment itself as lifecycle owner, so these observers
        // stay active as long as the fragment rather than its view.
        viewModel.worksState.observe(this, ObserverAdapter({ works ->
            showSelectionDialog(this,works)
        }))
        viewModel.copyState.observe(this, ObserverAdapter({
                showInfoDialog(this,it)
        }))
        viewModel.addButtonState.observe(viewLifecycleOwner, ObserverAdapter({ data ->
            showWorkCreateDialog(this,data)
        }))
        viewModel.reorderState.observe(viewLifecycleOwner, ObserverAdapter({ deleteWorkId ->
            showConfirmDialog(this,deleteWorkId)
        }))
    }

    override fun setupToolbar() = Unit


    private fun dispatchListChange(frag: TodoCreateTaskFragment, update: AdapterAction) {
        // 0: inserted, 1: changed, 2: removed, 3: whole list changed
        when (update.action) {
            // Positions start at update.index. For example, index 2 with count 3 notifies
            // positions 2, 3 and 4.
            0 -> {
                frag.adapter.notifyItemRangeInserted(update.index, update.count)
            }
            1 -> {
                frag.adapter.notifyItemRangeChanged(update.index, update.count)
            }
            2 -> {
                frag.adapter.notifyItemRangeRemoved(update.index, update.count)
            }
            3 -> {
                // Action 3 marks every item in the adapter's current list as changed, without
                // inserting or removing any.
                frag.adapter.notifyItemRangeChanged(0, frag.adapter.currentList.size)
            }

        }
    }

    private fun scrollToWidget(frag: TodoCreateTaskFragment, work: Work) {
        // If nothing is selected yet, nothing happens.
        val widgets = (frag.viewModel.workSelectedState.value ?: return)
        // A widget whose id equals work.id must be in the list, because first throws when nothing
        // matches, and this line runs before the try.
        val index = widgets.indexOf(widgets.first { it.id == work.id })
        try {
            val smoothScroller: RecyclerView.SmoothScroller = NoSnapLinearScroller(frag.context)
            smoothScroller.targetPosition = index
            val layoutManager = frag.viewDataBinding.recyclerView.linearLayoutManager
            if (layoutManager.canScrollVertically())
                layoutManager.startSmoothScroll(smoothScroller)
        } catch (e: Exception) {
            ShopLogger.instance.logDebug(e.toString())
            frag.viewDataBinding.recyclerView.scrollToPosition(index)
        }
        // The "SHAKE" payload is still sent after either kind of scroll, so the target item is
        // rebound with that payload.
        frag.adapter.notifyItemChanged(index, "SHAKE")
    }

    private fun showSelectionDialog(
        frag: TodoCreateTaskFragment,
        works: List<Work>
    ) {
        // The works are copied into a new ArrayList. In work mode the dialog stays open after
        // confirm and is closed later through scrollState and dismissDialog.
        frag.dialog = ItemListDialog(
            frag.context,
            R.string.select_work_title
        ) { list -> onWidgetsSelected(frag, list) }
            .setItems(ArrayList<Work>().also { it.addAll(works) })
            .setDismissOnConfirm(!frag.viewModel.isWorkMode)
        frag.dialog?.show()
    }

    private fun onWidgetsSelected(
        frag: TodoCreateTaskFragment,
        list: List<*>
    ) {
        frag.viewModel.also { vm ->
            vm.parentViewModel.taskForm.works = list as ArrayList<Work>
            if (vm.isWorkMode) {
                // In work mode, the dialog closes only when scrollState emits.
                vm.scrollState.observe(frag.viewLifecycleOwner, ObserverAdapter({ dismissDialog(frag, it) }))
                when (vm.workFunction) {
                    // A work is updated at once. A template first needs the user's confirmation,
                    // which then runs onTemplateConfirmed.
                    WorkFunction.TODO_WORK -> {
                        vm.updateWorkIndex()
                    }
                    WorkFunction.TODO_TEMPLATE -> {
                        val dialog = ConfirmDialog(
                            frag.requireContext(), frag.getString(R.string.template_confirm_title), frag.getString(R.string.template_confirm_message)
                        ) { onTemplateConfirmed(frag) }
                        dialog.show()
                    }
                }
            } else {
                // Outside work mode the dialog has already closed on confirm, so only the
                // reference is dropped here.
                IOToast.makeFromResource(frag.requireContext(), R.string.todo_task_registered).show()
                vm.refreshWidgets()
                frag.dialog = null
            }
        }
    }

    private fun dismissDialog(frag: TodoCreateTaskFragment, r: String) {
        frag.dialog?.dismiss()
        frag.dialog = null
    }

    private fun onTemplateConfirmed(frag: TodoCreateTaskFragment) {
        (frag.viewModel).updateWorkIndex()
    }

    private fun showInfoDialog(frag: TodoCreateTaskFragment, r: Unit) {
        InfoDialog(frag.requireContext(), InfoDialog.DIALOG_TYPE.TODO_COMPONENT).show()
    }

    private fun showWorkCreateDialog(frag: TodoCreateTaskFragment, data: Work?) {
        frag.viewModel.also { vm ->
            val dialog = if (vm.parentViewModel.workRestoredLive.value == true) {
                WorkCreateDialogFragment.create(
                    WorkFunction.TODO_WORK, data, true, vm.parentViewModel.work?.workId, vm.focusedId,
                    vm.workCallback
                )
            } else if (vm.parentViewModel.templateRestoredLive.value == true) {
                // A new entry (data is null) is placed after the focused widget. An edit uses the
                // view model's previous work id.
                val previousTemplateId = if (data == null) vm.focusedId else vm.getPreviousWorkId()
                WorkCreateDialogFragment.create(
                    WorkFunction.TODO_TEMPLATE, data, true, vm.parentViewModel.template?.tmplId, previousTemplateId,
                    vm.workCallback
                )
            } else {
                WorkCreateDialogFragment.create(
                    WorkFunction.TODO_TEMPLATE, data,
                    callback = vm.workCallback
                )
            }
            AppUtils.showFragmentIfAbsent(frag.childFragmentManager, dialog)
        }
    }

    private fun showConfirmDialog(frag: TodoCreateTaskFragment, workId: String?) {
        // The when is used as an expression, so it must cover every WorkFunction value. For a
        // work, the delete message and the notice are joined by a newline.
        val msg = when (frag.viewModel.workFunction) {
            WorkFunction.TODO_WORK ->
                frag.getString(R.string.work_delete_message) +
                        "\n" + frag.getString(R.string.work_delete_notice)

            WorkFunction.TODO_TEMPLATE ->
                frag.getString(R.string.template_confirm_message)

        }
        val dialog = ConfirmDialog(
            frag.requireContext(), frag.getString(R.string.delete_title), msg
        ) { frag.confirmUpdate(workId) }
        dialog.show()
    }

    private fun confirmUpdate(workId: String?) {
        // The non-null assertion means reorderState must never emit a null id that reaches a
        // confirmed dialog. A null id throws here.
        viewModel.deleteWork(workId!!)
    }

    fun setFileAttachView(view: IOFileAttachView?) {
        fileAttachView = view
        // The picker opens only for a non-null view. Its result comes back to onActivityResult
        // under request 8858.
        fileAttachView?.let { DownloadUtils.openFilePicker(baseActivity, 8858, -1) }
    }
}
