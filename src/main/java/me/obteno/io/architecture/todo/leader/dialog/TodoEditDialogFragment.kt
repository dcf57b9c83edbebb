package me.obteno.io.architecture.todo.leader.dialog

import databinding.FragmentTodoCreateBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.base.IOFragmentBaseTool
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import me.obteno.io.cps.R.id as ViewIds
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.todo.leader.TodoCreateViewModel
import me.obteno.io.architecture.todo.leader.create.TodoCreateBasicSettingFragment
import me.obteno.io.architecture.todo.leader.create.TodoCreatePeriodFragment
import me.obteno.io.architecture.todo.leader.create.TodoCreateTaskFragment
import me.obteno.io.architecture.todo.leader.create.TodoCreateTitleFragment
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TodoEditDialogFragment @Inject constructor() : Hilt_TodoEditDialogFragment<FragmentTodoCreateBinding, TodoCreateViewModel>(TodoCreateViewModel::class.java) {
    companion object Factory {
        /**
         * The step and data go into the arguments, but the callback is kept only as a field on the
         * new instance.
         */
        fun newInstanceForTemplate(step: Int, todoTemplate: TodoTemplate, callback: ((Any) -> Unit)): TodoEditDialogFragment {
            val dialog = TodoEditDialogFragment()
            dialog.arguments = Bundle().apply {
                putInt("EXTRA_KEY_STEP", step)
                putSerializable("EXTRA_KEY_TEMPLET_DATA", todoTemplate)
            }
            dialog.setCallback(callback)
            return dialog
        }
        fun newInstanceForWork(step: Int, todoWork: TodoWork, callback: ((Any) -> Unit)): TodoEditDialogFragment {
            val dialog = TodoEditDialogFragment()
            dialog.arguments = Bundle().apply {
                putInt("EXTRA_KEY_STEP", step)
                putSerializable("EXTRA_KEY_DATA", todoWork)
            }
            dialog.setCallback(callback)
            return dialog
        }
    }
    override fun getFragmentId() = FragmentIds.TODO_EDIT_DIALOG

    /**
     * Read once on first use; it is 0 when there are no arguments.
     */
    private val stepIndex by lazy {
        arguments?.getInt("EXTRA_KEY_STEP")?:0
    }
    /**
     * The child fragment last placed by replaceFragment, and the only receiver of forwarded
     * activity results.
     */
    private var currentFragment: Fragment? = null

    private var callback:((Any) -> Unit)? = null



    /********************************
     * lifecycle
     ********************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        // The attach comes after super.onCreate and is cleared in onDestroy before
        // super.onDestroy, so baseTool points at this dialog only while it exists.
        super.onCreate(savedInstanceState)
        // for attach result
        baseTool.attachFragment(this)
    }

    override fun onDestroy() {
        baseTool.attachFragment(null)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the current child step; super is not called.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }


    /********************************
     * abstracts
     ********************************/
    override fun setupLayout() {
        // A step outside 0 to 3 matches no branch, leaving the title unset and the container
        // empty.
        when (stepIndex) {
            0 -> {
                viewDataBinding.toolBar.setTitleRes(R.string.todo_create_title_step)
                replaceFragment(TodoCreateTitleFragment.create())
            }
            1 -> {
                viewDataBinding.toolBar.setTitleRes(R.string.todo_create_basic_setting_step)
                replaceFragment(TodoCreateBasicSettingFragment.createInstance())
            }
            2 -> {
                viewDataBinding.toolBar.setTitleRes(R.string.todo_create_period_step)
                replaceFragment(TodoCreatePeriodFragment.newInstance())
            }
            3 -> {
                viewDataBinding.toolBar.setTitleRes(R.string.todo_create_task_step)
                replaceFragment(TodoCreateTaskFragment.newInstance())
            }
        }
    }

    override fun setupToolbar() {
        // onBackPressed returns true when it has shown the confirm dialog; only otherwise does the
        // toolbar dismiss at once.
        viewDataBinding.toolBar.setOnBackClickListener {
            if (!onBackPressed()) {
                dismiss()
            }
        }
    }

    override fun setupAdapter() {

    }

    override fun setupNavigation() {

    }


    /********************************
     * back operate
     ********************************/
    override fun onBackPressed(): Boolean {
        // Step 3 and any other step never ask for confirmation.
        val result = when(stepIndex) {
            0 -> {
                viewModel.attachments != viewModel.templateForm
            }
            1 -> {
                viewModel.basicForm != viewModel.basicInfo
            }
            2 -> {
                viewModel.periodForm != viewModel.periodInfo
            }
            else -> false
        }

        if (result) {
            // Nothing is submitted until the user confirms; returning true stops the caller from
            // also dismissing.
            ConfirmDialog(requireContext(), getString(R.string.todo_edit_confirm_title), getString(R.string.todo_edit_confirm_message), null, {
                submitResult()
                dismiss()
            }).show()
            return true
        }

        // Unchanged forms still report the loaded data before the normal back handling runs.
        submitResult()
        return super.onBackPressed()
    }
    

    /********************************
     * operate
     ********************************/
    private fun replaceFragment(fragment: Fragment, needAddToBackStack:Boolean = true) {
        currentFragment = fragment
        childFragmentManager.beginTransaction().apply {
            // The fragment must implement IOFragmentBaseTool or the cast throws; its fragmentIdStr
            // is both the transaction tag and the back stack name.
            replace(ViewIds.fragment_container, fragment, (fragment as IOFragmentBaseTool).fragmentIdStr)
            if (needAddToBackStack) {
                addToBackStack((fragment as IOFragmentBaseTool).fragmentIdStr)
            }
        }.commit()
    }
    
    fun setCallback(callback: (Any)->Unit) {
        this.callback = callback
    }
    
    /**
     * The work wins when both are loaded; nothing is reported if neither flag is set, the value is
     * null, or no callback exists.
     */
    fun submitResult() {
        if (viewModel.workLoaded) {
            viewModel.work?.let {
                callback?.invoke(it)
            }
        } else if(viewModel.templateLoaded) {
            viewModel.template?.let {
                callback?.invoke(it)
            }
        }
    }
}
