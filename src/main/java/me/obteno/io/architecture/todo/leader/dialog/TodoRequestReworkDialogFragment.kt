package me.obteno.io.architecture.todo.leader.dialog

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.binding.TodoReworkBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.base.ActivityResultHandler
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ResourceIds
import me.obteno.io.cps.R

/**
 * <b>[TodoRequestReworkDialogFragment]</b> extend to <b>[TodoRequestReworkDialogHiltBase]</b> to use dependency injection <br></br>
 * showing a dialog fragment to request the rework of todo work
 */

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class TodoRequestReworkDialogFragment @Inject constructor() : Hilt_TodoRequestReworkDialogFragment<TodoReworkBinding, TodoRequestReworkViewModel>(TodoRequestReworkViewModel::class.java), ActivityResultHandler {

    val reworkViewModel: TodoRequestReworkViewModel
        get() = viewModel as TodoRequestReworkViewModel

    /**
     * baseTool is attached before super.onCreate runs and detached again with null in onDestroy,
     * so it points at this fragment for the fragment's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mStatusBarColor = IOApp.statusBarColor
        baseTool.attachFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        baseTool.attachFragment(null)
        super.onDestroy()
    }

    /**
     * Only request code 9091 is handled, and its result is passed on to the attach view; any other
     * request code is ignored.
     */
    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            9091 -> {
                viewDataBinding.attach.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    override fun getFragmentId(): Int {
        return FragmentIds.todoRequestReworkDialog
    }

    override fun setupAdapter() {

    }

    override fun setupLayout() {
        // The attach view gets this fragment as its parent and the view model as its listener. The
        // view model implements ImageListCallback and keeps the URLs it receives for the rework
        // request.
        viewDataBinding.attach.setParent(this)
        viewDataBinding.attach.setListener(reworkViewModel)

        reworkViewModel.reasons.observe(this) { renderReasons(this, it) }
        // These status events come from the view model's mutableFirst, which doReWorkTodoTask sets
        // to running and then to success or error.
        viewModel.first.observe(this, EventObserver { onStatusChanged(this, it) })

        // support list scroll inside nested scrollview
        viewDataBinding.comment.setOnTouchListener { v, event -> onReasonListTouch(v, event) }
    }

    override fun setupToolbar() {
        val submitBtn = viewDataBinding.footer.findViewById<IOTextView>(ResourceIds.submit)
        val cancelBtn = viewDataBinding.footer.findViewById<IOTextView>(ResourceIds.cancel)

        cancelBtn.setOnClickListener { onCancelClicked(this, it) }
        submitBtn.setOnClickListener { onSubmitClicked(this, it) }

        // The button starts disabled because submitEnabled has no value until the reason watcher
        // sees an edit.
        submitBtn.isEnabled = false
        reworkViewModel.submitEnabled.observe(this) { applyEnabled(submitBtn, it) }
    }

    override fun setupNavigation() {
        // The view model touches navigateEvents only after the rework request succeeds, so this
        // handler runs on success only.
        reworkViewModel.navigateEvents.observe(this) { onReworkSucceeded(this, it) }
    }

    companion object {
        fun newInstance(taskId: String): TodoRequestReworkDialogFragment {
            val dialog = TodoRequestReworkDialogFragment()

            val args = Bundle()
            args.putString("EXTRA_KEY_ID", taskId)
            dialog.arguments = args

            return dialog
        }

        private fun renderReasons(target: TodoRequestReworkDialogFragment, reasons: List<String>?) {
            // The container is emptied on every emission, so a new history replaces the old
            // buttons instead of adding to them. A null or empty list hides the container, and a
            // list like [a, b] gives two buttons in that order.
            target.viewDataBinding.buttons.removeAllViews()
            if (reasons.isNullOrEmpty()) {
                target.viewDataBinding.buttons.visibility = View.GONE
            } else {
                target.viewDataBinding.buttons.visibility = View.VISIBLE
                reasons.forEach { reason ->
                    val btnItem = LayoutInflater.from(target.context).inflate(LayoutIds.reasonItem, target.viewDataBinding.buttons, false)

                    val btnText = btnItem.findViewById<View>(ResourceIds.reasonItemText) as TextView
                    btnText.text = reason
                    btnText.setOnClickListener { selectReason(target, reason, it) }

                    target.viewDataBinding.buttons.addView(btnItem)
                }
            }
        }

        private fun selectReason(target: TodoRequestReworkDialogFragment, reason: String, view: View) {
            // Tapping a reason replaces the whole reason text with it.
            target.reworkViewModel.reasonText.value = reason
        }

        /* event handler */
        private fun onStatusChanged(target: TodoRequestReworkDialogFragment, state: NetworkState) {
            // Only failure needs feedback here; the success toast and dismissal happen in
            // onReworkSucceeded through navigateEvents.
            when (state.status) {
                Status.RUNNING -> target.baseTool.setLoading(true, true)
                Status.SUCCESS -> target.baseTool.hideLoading()

                Status.FAILED -> {
                    target.baseTool.hideLoading()
                    IOToast.makeFromText(target.context, target.getString(R.string.todo_fail_to_request_rework))
                            .show()
                }
            }
        }


        /* touch event */
        private fun onReasonListTouch(v: View, evt: MotionEvent): Boolean {
            if (v.id == ResourceIds.comment) {
                // Keeps the parent scroll view from taking the gesture while the comment field is
                // touched, and releases it on ACTION_UP. Masking with ACTION_MASK removes the
                // pointer index bits so multi-touch actions still compare correctly.
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (evt.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            return false
        }

        /* event handler */
        private fun onReworkSucceeded(target: TodoRequestReworkDialogFragment, response: Unit) {
            val toast = IOToast.makeFromResource(target.requireActivity(), R.string.todo_succeed_to_rework_this_task)
            toast.show()

            // Result code 8817 with RESULT_OK and no data is sent only when a target fragment was
            // set.
            if (target.targetFragment != null)
                target.targetFragment!!.onActivityResult(8817, Activity.RESULT_OK, null)

            target.dismiss()
        }

        /* toolbar */
        private fun onCancelClicked(target: TodoRequestReworkDialogFragment, v: View) {
            target.dismiss()
        }

        private fun onSubmitClicked(target: TodoRequestReworkDialogFragment, v: View) {
            val vm = target.reworkViewModel
            // submit sends nothing when the view model has no task id.
            vm.submit()
        }

        private fun applyEnabled(view: IOTextView, enabled: Boolean?) {
            view.isEnabled = enabled!!
        }
    }
}
