package me.obteno.io.architecture.todo.leader.dialog

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

import app.widget.list.WidgetAdapter
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RecyclerToolbarBinding2
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.todo.Todo
import me.obteno.io.shared.todo.TodoWork
import app.text.AppUtils
import javax.inject.Inject

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TodoEditEntryDialogFragment @Inject constructor() :
    Hilt_TodoEditEntryDialogFragment<RecyclerToolbarBinding2, LeaderDialogViewModel>(LeaderDialogViewModel::class.java) {
    /**
     * Created lazily on first access, which only happens in setupAdapter when the binding has a
     * presenter.
     */
    private val state by lazy { createDefaultState() }
    /**
     * When this is null, a save still updates the arguments but nobody is notified.
     */
    private var callback: ((result: Todo) -> Unit)? = null

    override fun getFragmentId(): Int {
        return FragmentIds.todoEditEntry
    }

    fun setCallback(callback: ((result: Todo) -> Unit)?) {
        this.callback = callback
    }

    override fun setupNavigation() {
        (viewModel as LeaderDialogViewModel).step.observe(viewLifecycleOwner, ::showEditDialog)
        (viewModel as LeaderDialogViewModel).warning.observe(
            viewLifecycleOwner,
            ::showConfirmDialog
        )
    }

    override fun setupLayout() {

    }

    override fun setupAdapter() {
        val binding: RecyclerToolbarBinding2 = viewDataBinding as RecyclerToolbarBinding2
        // Without a bound presenter, the recycler is left with no adapter and the lazy adapter is
        // never created.
        if (binding.presenter != null) {
            binding.recycler.adapter = state
        }
    }

    override fun setupToolbar() {
        (viewDataBinding as RecyclerToolbarBinding2).toolbar.setOnBackClickListener(::dismissOnClick)
    }

    private fun showEditDialog(step: Int) {
        val arguments = arguments
        // The work key is checked first and its branch returns, so if both keys were present the
        // template branch would never run.
        val todoWork: TodoWork? = arguments?.getSerializable("EXTRA_KEY_DATA") as TodoWork?
        if (arguments != null && todoWork != null) {
            val dialog =
                TodoEditDialogFragment.newInstanceForWork(step, todoWork) { onTodoSaved(it as Todo) }
            // The child fragment manager is used, which ties the edit dialog to this fragment.
            AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
            return
        }
        val arguments1 = this.arguments
        if (arguments1 != null) {
            val todoTemplate: TodoTemplate? =
                arguments1.getSerializable("EXTRA_KEY_TEMPLET_DATA") as TodoTemplate?
            if (todoTemplate != null) {
                val dialog =
                    TodoEditDialogFragment.newInstanceForTemplate(step, todoTemplate) { onTemplateSaved(it as Todo) }
                AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
            }
        }
    }

    private fun onTodoSaved(todo: Todo) {
        arguments?.putSerializable("EXTRA_KEY_DATA", todo as TodoWork)
        callback?.invoke(todo)
    }

    private fun onTemplateSaved(todo: Todo) {
        arguments?.putSerializable("EXTRA_KEY_TEMPLET_DATA", todo as TodoTemplate)
        callback?.invoke(todo)
    }

    private fun showConfirmDialog(r: Any) {
        ComposeConfirmDialog(
            requireActivity(),
            showCancelButton = false,
            content = TodoEditDialogComposables.entryDialogText
        ).show()
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    companion object {
        private fun createDefaultState(): WidgetAdapter {
            return WidgetAdapter()
        }

        /**
         * The callback is set on the instance rather than put in the bundle, so only the arguments
         * live in the Bundle.
         */
        fun newWorkInstance(
            todoWork: TodoWork,
            callback: (result: Todo) -> Unit
        ): TodoEditEntryDialogFragment {
            val fragment = TodoEditEntryDialogFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_DATA", todoWork)
            fragment.arguments = args
            fragment.setCallback(callback)
            return fragment
        }

        fun newTemplateInstance(
            todoTemplate: TodoTemplate,
            callback: (result: Todo) -> Unit
        ): TodoEditEntryDialogFragment {
            val fragment = TodoEditEntryDialogFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_TEMPLET_DATA", todoTemplate)
            fragment.arguments = args
            fragment.setCallback(callback)
            return fragment
        }
    }
}
