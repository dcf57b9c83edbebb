package me.obteno.io.architecture.todo.staff

import app.text.AppUtils
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.binding.TodoStaffMainBinding
import app.datetime.ServerTimeSync
import app.resources2.StringIds
import app.widget.list.WidgetAdapter
import app.widget.list.WidgetListAdapter
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.search.SearchFullDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.todo.TodoStaffActivity
import me.obteno.io.architecture.todo.staff.filter.TodoStaffMainFilter
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoStaffMainFragment : Hilt_TodoStaffMainFragment<TodoStaffMainBinding, TodoStaffMainViewModel>(TodoStaffMainViewModel::class.java) {

	override fun getFragmentId(): Int = FragmentIds.TODO_STAFF_MAIN

	private lateinit var reRequireTodoListAdapter: WidgetAdapter
	private lateinit var todoListAdapter: WidgetListAdapter

	lateinit var searchFullDialogFragment: SearchFullDialogFragment

	companion object {
		fun newInstance(): TodoStaffMainFragment {
			val args = Bundle()

			val fragment = TodoStaffMainFragment()
			fragment.arguments = args
			return fragment
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only a RESULT_OK for request code 8817 reloads the list. An open search dialog is
		// refreshed too, so its matches agree with the reloaded data.
		if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
			viewModel.reloadItems()
			// The search dialog is created lazily on the first toolbar right click, so it may not
			// exist yet.
			if (this::searchFullDialogFragment.isInitialized && searchFullDialogFragment.isAdded) {
				searchFullDialogFragment.refresh()
			}
		}
	}

	override fun onDestroy() {
		TodoStaffMainFilter.getInstance().destroy()
		super.onDestroy()
	}

	override fun setupToolbar() {
		viewDataBinding.subToolbar.setTitleRes(R.string.todoStaffMainTitle)
		viewDataBinding.subToolbar.setBackClickListener { baseActivity.onBackPressed() }
		viewDataBinding.subToolbar.setRightClickListener {
			if (!this::searchFullDialogFragment.isInitialized) {
				searchFullDialogFragment = SearchFullDialogFragment.newInstance(SearchItem(SearchType.TODO_TITLE).setIsManaged(true), SearchFullDialogFragment.CloseBtnType.CLOSE)
				searchFullDialogFragment.callback = { result ->
					if (result is TodoTask) {
						AppNavigator.openTodoStaffResultForResult(baseActivity, result)
					}
				}
			}
			AppUtils.showFragmentIfAbsent(childFragmentManager, searchFullDialogFragment)
		}
	}

	override fun setupAdapter() {
		// The adapters are only created when the binding has a viewModel set; otherwise the
		// lateinit fields stay uninitialized.
		viewDataBinding.viewModel?.run {
			reRequireTodoListAdapter = WidgetAdapter()
			todoListAdapter = WidgetListAdapter()
			viewDataBinding.requireRecyclerView.adapter = reRequireTodoListAdapter
			viewDataBinding.recyclerView.adapter = todoListAdapter
			// The fab serves as the scroll-to-top button, and tapping it also expands the app bar
			// again.
			viewDataBinding.recyclerView.setTopButton(viewDataBinding.fab)
			viewDataBinding.recyclerView.setTopButtonClickListener {
				viewDataBinding.appBar.setExpanded(true, true)
			}
		}
	}

	override fun setupLayout() {
		viewModel.first.observe(this, EventObserver { show ->
			todoListAdapter.setLoadState(show)
			// The pull-to-refresh spinner stops on any status except RUNNING; a failure also hides
			// the list and shows a toast.
			if (show.status != Status.RUNNING) {
				viewDataBinding.refreshLayout.isRefreshing = false
			}
			if (show.status == Status.FAILED) {
				viewDataBinding.recyclerView.visibility = View.GONE
				IOToast.makeFromText(context, getString(R.string.loadFailedMessage)).show()
			}
		})

		viewModel.listVisibleEvent.observe(this, EventObserver {
			// true shows the list and the no-task layout; false hides both and shows the no-filter
			// view instead.
			if (it) {
				viewDataBinding.recyclerView.visibility = View.VISIBLE
				viewDataBinding.noTaskLayout.visibility = View.VISIBLE
				viewDataBinding.noFilter.visibility = View.GONE
			}
			else {
				viewDataBinding.recyclerView.visibility = View.GONE
				viewDataBinding.noTaskLayout.visibility = View.GONE
				viewDataBinding.noFilter.visibility = View.VISIBLE
			}
		})

		viewModel.refreshEventLive.observe(this, {
			if (it) {
				// The same filter singleton is passed as both of the first two arguments. A false
				// event hides the toolbar's center area.
				setupFilter(TodoStaffMainFilter.getInstance(), TodoStaffMainFilter.getInstance(), viewDataBinding.subToolbar, viewDataBinding.filterView, G.FILTER.POSITION.CENTER)
			}
			else {
				toolbar?.setCenterVisibility(false)
			}
		})
	}

	override fun setupNavigation() {
		viewModel.dateChangeEventLive.observe(this, {
			val item = DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY)
			// The latest selectable moment is set on the current server day; for example, at 10:00
			// the limit becomes 23:59:59 of that same day, so later days cannot be chosen.
			item.maxMillis = ServerTimeSync.getNow().withTime(23, 59, 59, 99).millis
			item.startDate = it
			// Index 0 selects the single day item; a picked date goes back to the view model
			// through setDate.
			DateSelectDialog(baseActivity, arrayListOf(item), 0, object : DateSelectDialog.DateSelectListener {
				override fun onDateSelected(item: DateSelectDialog.DateItem) {
					item.startDate?.let { this@TodoStaffMainFragment.viewModel.setDate(it) }
				}
			}).show()
		})

		viewModel.taskClickEventLive.observe(this, Observer {
			if (baseActivity is TodoStaffActivity) {
				(baseActivity as TodoStaffActivity).pushResultFragment(it!!) { reload ->
					if (reload) {
						viewModel.reloadItems()
					}
				}
			}
		})
	}
}
