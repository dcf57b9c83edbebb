package me.obteno.io.architecture.todo.leader.dialog

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import adapter2.TodoTaskResultAdapter
import android.os.Bundle
import android.view.View
import app.binding.AppBarRecyclerBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.shared.todo.TodoWork

/**
 * <b>[TodoStatisticsListDialogFragment]</b> extend to <b>[TodoStatisticsListDialogHiltBase]</b> to use dependency injection <br></br>
 * showing a dialog fragment to display list item of todo work
 */

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TodoStatisticsListDialogFragment @Inject constructor() : Hilt_TodoStatisticsListDialogFragment<AppBarRecyclerBinding, StatisticsDialogViewModel>(StatisticsDialogViewModel::class.java) {

    private lateinit var adapter: TodoTaskResultAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.todoStatisticsListDialog
    }

    override fun setupAdapter() {
        val vm = viewDataBinding.dialog ?: return
        val data = arguments?.getSerializable("EXTRA_KEY_DATA") as TodoWork?
        if (data != null) {
            val targetType = data.targetType?.let { G.TODO.TARGET_TYPE.valueOf(it.name) }
            adapter = TodoTaskResultAdapter(vm, targetType)
            val type = arguments?.getSerializable("EXTRA_KEY_TYPE")
            // The statistics type is applied only when it is present in the arguments.
            if (type != null) adapter!!.setStatistics(type as G.TODO.STATISTICS)
            viewDataBinding.recyclerView.adapter = adapter
        }
    }

    override fun setupLayout() {}
    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnBackClickListener { onCloseClicked(this, it) }
    }

    override fun setupNavigation() {
        viewModel.result.observe(viewLifecycleOwner) { showResult(this, it as TodoTaskResult) }
    }

    companion object {
        fun newInstance(type: G.TODO.STATISTICS, todoWork: TodoWork, results: ArrayList<*>): TodoStatisticsListDialogFragment {
            val dialog = TodoStatisticsListDialogFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_TYPE", type)
            args.putSerializable("EXTRA_KEY_DATA", todoWork)
            args.putSerializable("EXTRA_KEY_DATA_LIST", results)
            dialog.arguments = args

            return dialog
        }

        /* event handler */
        private fun showResult(target: TodoStatisticsListDialogFragment, result: TodoTaskResult) {
            val todoWork = target.arguments?.getSerializable("EXTRA_KEY_DATA") as TodoWork?
            if (todoWork != null) {
                AppNavigator.openTodoLeaderResultDetailWithAction(target.requireContext(), todoWork, result, false)
            }
        }

        /* toolbar */
        private fun onCloseClicked(target: TodoStatisticsListDialogFragment, v: View) {
            target.dismiss()
        }
    }
}
