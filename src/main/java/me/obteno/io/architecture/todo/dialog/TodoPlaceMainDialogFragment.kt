/*
 * Dialog fragment that shows the to-do list for one workplace, with the workplace id passed in
 * through newInstance arguments. The base class setup hooks wire up the adapter, the toolbar and
 * the observers. Load states from viewModel.first drive the refresh spinner and the failure toast,
 * and viewModel.second switches between the list and the container layout. openResultDialogData
 * opens the work info screen. A successful activity result with request code 8817 reloads the
 * list, and onDestroy tears down the shared staff filter.
 */
package me.obteno.io.architecture.todo.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.TodoPlaceMainBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.todo.staff.filter.TodoStaffMainFilter
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import app.widget.list.WidgetListAdapter
import javax.inject.Inject
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
internal class TodoPlaceMainDialogFragment @Inject constructor() :
    Hilt_TodoPlaceMainDialogFragment<TodoPlaceMainBinding, TodoPlaceMainViewModel>(TodoPlaceMainViewModel::class.java) {

    /**
     * Assigned only in setupAdapter. handleListState uses it, so it must be initialised before the
     * first list state arrives, or the lateinit access throws.
     */
    lateinit var todoListAdapter: WidgetListAdapter

    private fun expandAppBar(view: View) {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    override fun getFragmentId() = FragmentIds.TODO_PLACE_MAIN

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 8817 combined with RESULT_OK triggers a reload. Cancelled results and
        // other request codes are ignored.
        if (8817 != requestCode || Activity.RESULT_OK != resultCode) return
        getTodoPlaceViewModel().refresh()
    }

    /**
     * Dismisses first, then returns whatever the base class decides about consuming the back
     * press.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return super.onBackPressed()
    }

    override fun onDestroy() {
        // Clears the instance returned by getInstance before the base class teardown runs.
        TodoStaffMainFilter.getInstance().destroy()
        super.onDestroy()
    }

    private fun handleListState(it: NetworkState) {
        todoListAdapter.setLoadState(it)
        // Any status other than RUNNING stops the pull-to-refresh spinner. FAILED also hides the
        // list and shows a toast.
        if (it.status != Status.RUNNING) viewDataBinding.refreshLayout.isRefreshing = false
        if (it.status == Status.FAILED) {
            viewDataBinding.recyclerView.visibility = View.GONE
            IOToast.makeFromText(context, getString(R.string.loadFailedMessage)).show()
        }
    }

    private fun toggleEmptyState(empty: Boolean) {
        // A true value shows the recycler and the title and hides containerLayout. A false value
        // does the reverse.
        if (empty) {
            viewDataBinding.recyclerView.visibility = View.VISIBLE
            viewDataBinding.titleView.visibility = View.VISIBLE
            viewDataBinding.containerLayout.visibility = View.GONE
        } else {
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.titleView.visibility = View.GONE
            viewDataBinding.containerLayout.visibility = View.VISIBLE
        }
    }

    private fun openWorkInfo(result: TodoTaskResult) {
        AppNavigator.openTodoWorkInfo(requireActivity(), result.tdWorkInfo, result)
    }

    override fun setupAdapter() {
        if (null == viewDataBinding.viewModel) return
        todoListAdapter = WidgetListAdapter()
        viewDataBinding.recyclerView.run {
            adapter = todoListAdapter
            // The avatar view acts as the list's top button. Tapping it expands the app bar with
            // animation.
            setTopButton(viewDataBinding.avatarView)
            setTopButtonClickListener(::expandAppBar)
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setTitleRes(R.string.todoPlaceTitle)
        viewDataBinding.toolBar.setBackClickListener(::onToolbarNavigate)
    }

    private fun onToolbarNavigate(view: View) {
        onBackPressed()
    }

    fun getTodoPlaceViewModel() = viewModel as TodoPlaceMainViewModel

    override fun setupLayout() {
        // Both streams are wrapped in EventObserver. openResultDialogData in setupNavigation is
        // observed directly.
        viewModel.first.observe(this, EventObserver(::handleListState))
        viewModel.second.observe(this, EventObserver(::toggleEmptyState))
    }

    override fun setupNavigation() {
        getTodoPlaceViewModel().openResultDialogData.observe(this, ::openWorkInfo)
    }

    companion object {
        /** The list of the workplace's to-dos; the view model reads the id back in restoreState. */
        fun newInstance(workplaceId: String?): TodoPlaceMainDialogFragment {
            return TodoPlaceMainDialogFragment().apply {
                arguments = Bundle().apply { putString("EXTRA_KEY_WORKPLACE_ID", workplaceId) }
            }
        }
    }
}
