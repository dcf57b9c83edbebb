package me.obteno.io.architecture.todo.dialog

import app.binding.TodoWorkDetailBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.common.dialog.GroupPositionDialog
import me.obteno.io.architecture.common.fragment.ShareDialogFragment
import me.obteno.io.architecture.common.fragment.ShareViewModel
import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.todo.leader.util.TodoWorkItem
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@StabilityInferred(parameters = 0)
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TodoWorkDetailDialogFragment @Inject constructor() : Hilt_TodoWorkDetailDialogFragment<TodoWorkDetailBinding, TodoWorkDetailViewModel>(TodoWorkDetailViewModel::class.java) {
    override fun getFragmentId(): Int = FragmentIds.TODO_WORK_DETAIL

    val todoWorkViewModel:TodoWorkDetailViewModel
    get() = viewModel as TodoWorkDetailViewModel

    override fun setupToolbar() {
        viewDataBinding.toolBar.setOnBackClickListener { dismiss() }
    }

    override fun setupAdapter() {
        // DO NOTHING
    }

    override fun setupLayout() {
        // Status events go through EventObserver, while the work is observed plainly and rebinds
        // the info view each time the view model posts a work.
        viewModel.first.observe(this, EventObserver { handleStatus(it) })
        todoWorkViewModel.work.observe(this) { bindWork(it) }
    }

    override fun setupNavigation() {
        todoWorkViewModel.targetRepetition.observe(this) { showUserShareDialog(it) }
        todoWorkViewModel.workplaceRepetition.observe(this) { showWorkplaceShareDialog(it) }
        todoWorkViewModel.dialogType.observe(this) { showInfoDialog(it) }
        todoWorkViewModel.workplaceInfo.observe(this, Observer {
            showGroupPositionDialog(it)
        })
    }

    /**
     * RUNNING shows the loading indicator and both SUCCESS and FAILED hide it; a failure shows
     * only the generic load-failed text, not the message carried in the state.
     */
    private fun handleStatus(state: NetworkState) {
        when (state.status) {
            Status.RUNNING -> {
                baseTool.setLoading(true, false)
            }
            Status.SUCCESS -> {
                baseTool.hideLoading()
            }
            Status.FAILED -> {
                baseTool.hideLoading()
                IOToast.makeFromText(context, getString(R.string.loadFailedMessage)).show()
            }
        }
    }

    private fun bindWork(work: TodoWork) {
        // The date is null when newInstance was given no date, because that key is then never
        // written; the leader flag falls back to false when the arguments or the key are missing.
        val id: String? = arguments?.getString("EXTRA_KEY_DATE")
        val fromLeader: Boolean = arguments?.getBoolean("EXTRA_KEY_FROM_LEADER", false) ?: false

        with(viewDataBinding) {
            membersLayout.visibility = View.VISIBLE
            infoView.viewModel = TodoWorkItem(work, id, fromLeader)
            infoView.listener = todoWorkViewModel
        }
    }

    private fun showUserShareDialog(repetition: TodoWorkRepetition) {
        val args = Bundle().apply {
            putString("EXTRA_KEY_TITLE", getString(R.string.todoWorkerTitle))
            putString("EXTRA_KEY_HINT", getString(R.string.todoWorkerHint))
            putSerializable("EXTRA_KEY_TYPE", ShareViewModel.TYPE.TodoTaskUser)
            putBoolean("EXTRA_KEY_EDIT_MODE", false)
            putSerializable("EXTRA_KEY_DATA", repetition)
        }
        val dialog = ShareDialogFragment.newInstance(args)
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun showWorkplaceShareDialog(repetition: TodoWorkRepetition) {
        val args = Bundle().apply {
            putString("EXTRA_KEY_TITLE", getString(R.string.todoWorkplaceTitle))
            putString("EXTRA_KEY_HINT", getString(R.string.todoWorkplaceHint))
            putSerializable("EXTRA_KEY_TYPE", ShareViewModel.TYPE.TodoTaskWorkplace)
            putBoolean("EXTRA_KEY_EDIT_MODE", false)
            putSerializable("EXTRA_KEY_DATA", repetition)
        }
        val dialog = ShareDialogFragment.newInstance(args)
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun showInfoDialog(type: InfoDialog.DIALOG_TYPE) {
        InfoDialog(requireContext(), type).show()
    }

    private fun showGroupPositionDialog(groupPosition: GroupPositionDialog.GroupPosition) {
        // The group and position lists may be null when the work has no workplace writer info, and
        // they are handed to the dialog as they are.
        GroupPositionDialog(requireContext(), getString(R.string.todoWorkerTitle), groupPosition.groups, groupPosition.positions).show()
    }

    companion object {
        fun newInstance(todoWork: TodoWork, date: String?, fromLeader: Boolean): TodoWorkDetailDialogFragment {
            return TodoWorkDetailDialogFragment().apply {
                val bundle = Bundle().apply {
                    putBoolean("EXTRA_KEY_FROM_LEADER", fromLeader)
                    putSerializable("EXTRA_KEY_DATA", todoWork)
                    date?.let { putString("EXTRA_KEY_DATE", it) }
                }
                arguments = bundle
            }
        }
    }
}
