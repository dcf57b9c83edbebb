/*
 * Runs a multi-step to-do creation screen, swapping four child step fragments into one container
 * as the view model reports step changes. The view model's events drive the flow: step changes
 * pick the child, the completion event asks for save confirmation and then uploads, the network
 * state toggles loading, and the create result shows feedback and notifies the parent through
 * fragment results. Loading a saved template from a dialog returns to the first step and fills the
 * view model. The `confirmExit` flag is shared by `onBackPressed` and `exitFragment` so that
 * leaving needs one confirmation.
 */
package me.obteno.io.architecture.todo.leader

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer

import app.binding.TodoCreateBinding7
import me.obteno.io.cps.R.id as ViewIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import app.text.AppUtils

import dagger.hilt.android.AndroidEntryPoint

import me.obteno.core.config.app.AppConfig
import me.obteno.io.architecture.base.IOFragmentBaseTool
import me.obteno.io.architecture.data.todo.TodoTemplate
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.todo.leader.create.TodoCreateBasicSettingFragment
import me.obteno.io.architecture.todo.leader.create.TodoCreatePeriodFragment
import me.obteno.io.architecture.todo.leader.create.TodoCreateTaskFragment
import me.obteno.io.architecture.todo.leader.create.TodoCreateTitleFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoGenerateLoadDialogFragment
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.ui.util.IOToast

import util.Analysis
import util.Analysis.Todo.Action
import util.Analysis.Todo.SubAction
import me.obteno.io.cps.R

/**
 * The Hilt-generated base is given the view model class, which it uses to supply `viewModel`
 * alongside `viewDataBinding`.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoCreateFragment : Hilt_TodoCreateFragment<TodoCreateBinding7, TodoCreateViewModel>(
    TodoCreateViewModel::class.java
) {

    companion object {
        /**
         * A single shared `Factory`; fragments it creates carry an optional template under
         * "EXTRA_KEY_TEMPLET_DATA".
         */
        val FACTORY = Factory()
    }

    // 현위치
    lateinit var currentFragment: Fragment

    // 각 탭별 프래그먼트
    private val fragments = ArrayList<Fragment>().apply {
        // List order is the step index: 0 title, 1 basic settings, 2 period, 3 task;
        // `handleTabSelected` and `onActivityResult` index into it.
        add(TodoCreateTitleFragment.create())
        add(TodoCreateBasicSettingFragment.createInstance())
        add(TodoCreatePeriodFragment.newInstance())
        add(TodoCreateTaskFragment.newInstance())
    }

    /**
     * Stays true until the user confirms leaving; after that `onBackPressed` returns false so the
     * activity handles back itself.
     */
    private var confirmExit = true

    /**
     * Each child must implement `IOFragmentBaseTool`, otherwise the cast throws; its
     * `fragmentIdStr` is both the transaction tag and the back stack entry name.
     */
    private fun showFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            ViewIds.todoCreateContainer,
            fragment,
            (fragment as IOFragmentBaseTool).fragmentIdStr
        )
        if (addToBackStack) transaction.addToBackStack((fragment as IOFragmentBaseTool).fragmentIdStr)
        transaction.commit()
        currentFragment = fragment
    }

    private fun exitFragment() {
        // Cleared before calling the activity's back handling so the resulting `onBackPressed`
        // call skips the dialog and returns false.
        confirmExit = false
        baseActivity.onBackPressed()
    }

    private fun handleCreateState(state: NetworkState) {
        when (state.status) {
            Status.RUNNING -> baseActivity.showLoading()
            Status.SUCCESS -> baseActivity.hideLoading()
            Status.FAILED -> {
                baseActivity.hideLoading()
                // The server message is appended after a " + " separator to the generic failure
                // text.
                IOToast.makeFromText(context, getString(R.string.requestFailed) + " + " + state.msg).show()
            }
        }
    }

    override fun setupAdapter() {}

    override fun setupNavigation() {
        viewModel.completeEventLive.observe(this, Observer { showSaveConfirm() })
        // The event payload is cast to `Boolean` and routed to success or failure handling.
        viewModel.basicChangeEventLive.observe(this, Observer { handleCreateResult(it as Boolean) })
    }

    private fun handleTabSelected(integer: Int?) {
        // The left toolbar button, which opens the reset confirmation, is shown only on the last
        // step, index 3.
        viewDataBinding.toolbar.setLeftVisibility(integer == 3)
        showFragment(fragments[integer!!])
    }

    private fun showSaveConfirm() {
        ConfirmDialog(context, getString(R.string.saveConfirm)) { this.saveTodo() }
            .show()
    }

    private fun saveTodo() {
        Analysis.TodoTracker.log(Action.CreateToDo, SubAction.Save)
        viewModel.uploadTodoTemplate()
    }

    /**
     * On success a toast is shown and an empty "REQUEST_KEY_REFRESH" result is set; on failure an
     * info dialog appears, and dismissing it sets "REQUEST_KEY_TODO_CREATE_DONE".
     */
    private fun handleCreateResult(success: Boolean) {
        if (success) {
            IOToast.makeFromResource(baseActivity, R.string.createSuccess).show()
            setFragmentResult("REQUEST_KEY_REFRESH", Bundle())
        } else {
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                .setMessageWithIcon(getString(R.string.createFailed), DrawableIds.failedIcon)
                .setDismissAction { this.notifyCreateDone() }
                .show()
        }
    }

    private fun notifyCreateDone() {
        setFragmentResult("REQUEST_KEY_TODO_CREATE_DONE", Bundle())
    }

    private fun openLoadDialog(view: View) {
        val dialog = TodoGenerateLoadDialogFragment.buildDeleteTemplate()
        // The listener is registered each time the dialog opens and is bound to the view
        // lifecycle; registering the same key again replaces the earlier listener.
        childFragmentManager.setFragmentResultListener("REQUEST_KEY_TODO_LOAD", viewLifecycleOwner
        ) { key, bundle -> handleLoadedTemplate(key, bundle) }
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun handleLoadedTemplate(key: String, bundle: Bundle) {
        val template: TodoTemplate? =
            bundle.getSerializable("EXTRA_KEY_DATA") as TodoTemplate?
        if (template != null) {
            // The first step is shown without a back stack entry, then the step counter is reset
            // before the template is applied.
            showFragment(fragments[0], false)
            viewModel.resetStep()
            viewModel.setTemplate(template)
        }
    }

    private fun openHelp(view: View) {
        AppNavigator.openBrowser(
            requireContext(),
            "https://help.example/help-center/help-center-employee/create-to-do"
        )
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnBackClickListener { navigateBack(it) }
        viewDataBinding.toolbar
            .setLeftClickListener { showResetConfirm(it) }
        viewDataBinding.toolbar
            .setCenterClickListener { openLoadDialog(it) }
        // The right help button is wired only when the user language is "ko"; otherwise it is
        // hidden.
        if (AppConfig.userLanguage.equals("ko", ignoreCase = true)) {
            viewDataBinding.toolbar
                .setRightClickListener { openHelp(it) }
        } else viewDataBinding.toolbar.setRightVisibility(false)
    }

    private fun navigateBack(view: View) {
        baseActivity.onBackPressed()
    }

    private fun showResetConfirm(view: View) {
        ConfirmDialog(context, getString(R.string.resetConfirm)) { resetTodo() }
            .show()
    }

    private fun resetTodo() {
        viewModel.confirmStep()
    }

    override fun setupLayout() {
        // The `first` stream delivers `NetworkState` through `EventObserver` and drives the
        // loading indicator and failure toast.
        viewModel.first.observe(this, EventObserver { handleCreateState(it as NetworkState) })
        viewModel.stepChangeEventLive
            .observe(this) { handleTabSelected(it as Int?) }
        viewDataBinding.toolbar.setLeftVisibility(false)
        // The initial step goes on the back stack like later steps.
        showFragment(fragments[0])
    }

    override fun getFragmentId(): Int = FragmentIds.todoCreate

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded only to the child at `viewModel.currentStep`, not to every step.
        val fragment = fragments[viewModel.currentStep]
        fragment.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Returns true to consume back while the exit dialog is pending; confirming it runs
     * `exitFragment`.
     */
    override fun onBackPressed(): Boolean {
        if (confirmExit) {
            ConfirmDialog(context, getString(R.string.exitConfirm)) { exitFragment() }
                .show()
        }
        return confirmExit
    }

    class Factory {
        fun create(template: TodoTemplate?): TodoCreateFragment {
            val fragment = TodoCreateFragment()
            val args = Bundle()

            // With a null template the arguments are an empty bundle.
            if (template != null) args.putSerializable("EXTRA_KEY_TEMPLET_DATA", template)
            fragment.arguments = args
            return fragment
        }
    }
}
