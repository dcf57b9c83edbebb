/*
 * Shows one user's to-do screen with two lists, a load-failure toast, a date picker and a
 * task-detail launch. setupAdapter builds the adapters and binds them to the views. The other
 * setup hooks observe view-model streams: the first load's network state, a loading flag, the
 * selected date and widget clicks. A day chosen in the dialog goes back to the view model, and an
 * OK result from the detail screen makes it refresh. The lateinit adapters must be set before any
 * network state arrives.
 */
package me.obteno.io.architecture.users.detail.todo

import app.widget.list.WidgetAdapter
import app.widget.list.WidgetListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.UserTodoBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.resources2.StringIds
import app.datetime.ServerTimeSync
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class UserTodoFragment : Hilt_UserTodoFragment<UserTodoBinding, UserTodoViewModel>(UserTodoViewModel::class.java) {

    lateinit var reRequireTodoListAdapter: WidgetAdapter
    /**
     * Bound to doneList; handleTodoState passes it every load state.
     */
    lateinit var todoListAdapter: WidgetListAdapter

    companion object {
        fun newInstance(user: UserLegacy) : UserTodoFragment {
            return UserTodoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", user)
                }
            }
        }
    }

    override fun getFragmentId() = FragmentIds.USER_TODO
    override fun setupToolbar() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    override fun setupAdapter() {
        // Adapters are made only when the binding already holds a view model; if it is null both
        // fields stay unset.
        viewDataBinding.viewModel?.let {
            reRequireTodoListAdapter = WidgetAdapter()
            todoListAdapter = WidgetListAdapter()
        viewDataBinding.todoList.adapter = reRequireTodoListAdapter
        viewDataBinding.doneList.adapter = todoListAdapter
        }
    }

    /**
     * Only FAILED hides doneList and shows a toast; any other status only reaches the adapter.
     */
    private fun handleTodoState(state: NetworkState) {
        todoListAdapter.setLoadState(state)
        when (state.status) {
            Status.FAILED -> {
                viewDataBinding.doneList.visibility = View.GONE
                IOToast.makeFromText(context, getString(R.string.todoLoadFailed)).show()
            }
            else -> {
            }
        }
    }

    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver<NetworkState> {
            handleTodoState(it)
        })
        viewModel.mutableLoading.observe(this, EventObserver<Boolean> {
            updateLoadingState(it)
        })
    }

    /**
     * True shows doneList and nameText and hides scrollView; false does the reverse.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        if (isLoading) {
            viewDataBinding.doneList.visibility = View.VISIBLE
            viewDataBinding.nameText.visibility = View.VISIBLE
            viewDataBinding.scrollView.visibility = View.GONE
        } else {
            viewDataBinding.doneList.visibility = View.GONE
            viewDataBinding.nameText.visibility = View.GONE
            viewDataBinding.scrollView.visibility = View.VISIBLE
        }
    }

    override fun setupNavigation() {
        // Null values are skipped, so only a real date opens the picker and only a real result
        // opens the detail.
        viewModel.getSelectedDate().observe(this) { it?.let { time -> showDatePicker(time) } }
        viewModel.getWidgetClick().observe(this) { it?.let { result -> openTaskDetail(result) } }
    }

    private fun showDatePicker(time: DateTime) {
        val dateItemList = arrayListOf(DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY).apply {
            // The picker's limit is the end of today by server time, 23:59:59.099, so no later day
            // can be chosen.
            maxMillis = ServerTimeSync.getNow().withTime(23, 59, 59, 99).millis
            startDate = time
        })
        DateSelectDialog(baseActivity, dateItemList, 0,
                TodoDateSelectListener(this)
        ).show()
    }

    class TodoDateSelectListener(val fragment: UserTodoFragment): DateSelectDialog.DateSelectListener {
        override fun onDateSelected(item: DateSelectDialog.DateItem) {
            // A null startDate leaves the selected date unchanged.
            item.startDate?.let {
                fragment.viewModel.setSelectedDate(it)
            }
        }
    }

    private fun openTaskDetail(taskResult: TodoTaskResult) {
        // The detail is started on the activity, whose tabs share it; its answer (8817: the task
        // changed) comes to this tab, which reads its list again.
        baseActivity.attachFragment(this)
        // Both the task's work info and the whole result are passed on.
        AppNavigator.openTodoLeaderResultDetailWithSubDataForResult(baseActivity,
                taskResult.tdWorkInfo, taskResult)
    }
}
