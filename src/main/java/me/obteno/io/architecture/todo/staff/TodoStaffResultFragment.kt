package me.obteno.io.architecture.todo.staff

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import app.binding.TodoStaffResultBinding
import app.text.AppUtils
import me.obteno.io.cps.R.id as ViewIds
import app.ui.dialog.SelectionDialog
import me.obteno.io.cps.R.drawable as DrawableIds
import me.obteno.io.cps.R.string as ResourceIds
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.dialog.UserListDialog
import me.obteno.io.architecture.data.todo.formatDateRange
import me.obteno.io.architecture.data.todo.TodoWorkRepetition
import me.obteno.io.architecture.data.todo.formatRange
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.todo.TodoComponentsFragment
import me.obteno.io.architecture.todo.TodoStaffActivity
import me.obteno.io.architecture.todo.dialog.TodoWorkDetailDialogFragment
import me.obteno.io.architecture.todo.leader.dialog.TodoConfirmDialog
import me.obteno.io.architecture.todo.leader.util.TodoItem
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.TODO.REQUEST_TYPE
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.todo.TodoTask
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.ui.util.IOToast
import util.Analysis
import util.Analysis.Todo.Action
import util.Analysis.Todo.SubAction

/**
 * The binding and view-model types passed to the base class are the same types that every
 * viewDataBinding cast and viewModel access in this class relies on.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class TodoStaffResultFragment : Hilt_TodoStaffResultFragment<TodoStaffResultBinding, TodoStaffResultViewModel>(TodoStaffResultViewModel::class.java) {

    companion object {
        /**
         * Only the task and the flag go into the Bundle. The callback is kept in a plain field, so
         * a fragment the system rebuilds from its arguments starts with no callback.
         */
        fun newInstance(
            data: TodoTask,
            fromNotification: Boolean,
            callback: ((Any?) -> Unit)?
        ): TodoStaffResultFragment {
            return TodoStaffResultFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA_KEY_DATA", data)
                    // onCreate reads this flag. When it is true, the comment screen for the task
                    // opens as soon as the fragment is created.
                    putBoolean("EXTRA_KEY_ACTION", fromNotification)
                }
                setCallback(callback)
            }
        }
    }

    /**
     * Nullable on purpose: each use goes through a safe call, so a fragment without a callback
     * simply reports nothing when the user goes back.
     */
    private var callback: ((Any?) -> Unit)? = null

    fun setCallback(callback: ((Any?) -> Unit)?) {
        this.callback = callback
    }

    override fun getFragmentId() = FragmentIds.TODO_STAFF_RESULT

    override fun onBackPressed(): Boolean {
        // The caller receives the view model's registeredTodoList, not a success flag. The status
        // bar is then set back to themeColor23, undoing the themeColor01 tint applied in onCreate.
        callback?.invoke(viewModel.registeredTodoList)
        baseActivity.setStatusBarColor(IOApp.themeColor23)
        baseActivity.setStatusbarTextColor()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tint is applied before super.onCreate, so the host activity already shows this
        // screen's status bar colour while the fragment is still setting up.
        baseActivity.setStatusBarColor(IOApp.themeColor01)
        baseActivity.setStatusbarTextColor()
        super.onCreate(savedInstanceState)
        if (arguments?.getBoolean("EXTRA_KEY_ACTION") == true) {
            arguments?.getSerializable("EXTRA_KEY_DATA")?.let {
                val task = it as TodoTask
                val intent = Intent(baseActivity, CommentActivity::class.java).apply {
                    putExtra("EXTRA_KEY_TYPE", ContentsType.TD)
                    putExtra("EXTRA_KEY_ID", task.taskId)
                }
                // This uses the same launcher as openCommentScreen, so a count returned from this
                // automatic launch also updates the view model.
                activityLauncher.launch(intent)
            }
        }
    }

    override fun setupLayout() {
        // A true value switches to the list-and-header layout and a false value switches to the
        // scrolling layout, as applyHighlightState describes.
        viewModel.second.observe(this, EventObserver<Boolean> { highlight ->
            applyHighlightState(highlight)
        })

        // 통신 상태 처리
        viewModel.first.observe(this, EventObserver<NetworkState> { networkState ->
            handleStatus(networkState)
        })

        viewModel.reportEventLive.observe(this) { todoWorkInfo ->
            bindTaskWork(todoWorkInfo)
        }

        viewModel.componentsLiveData.observe(this) { components ->
            components?.let { componentsFragment?.updateComponents(it) }
        }

        // Component 리스트 표시
        componentsFragment = TodoComponentsFragment.newInstance(null, isEditMode = false, isInvertMode = true, isPadding = true)
        // The child fragment replaces whatever is in componentsContainer, so running setupLayout
        // again leaves a single components fragment, not a stack of them.
        childFragmentManager.beginTransaction().replace(ViewIds.componentsContainer, componentsFragment!!).commit()
    }

    private var componentsFragment: TodoComponentsFragment? = null
    override fun setupNavigation() {
        // Each event here turns into a dialog, a toast, a detail screen or a comment screen. Null
        // payloads are ignored, except for the rework and task events, which are passed on as they
        // are.
        with (viewModel) {
            requestTypeEventLive.observe(this@TodoStaffResultFragment) { type ->
                type?.let { showRequestAction(it) }
            }

            repetitionEventLive.observe(this@TodoStaffResultFragment) { repetition ->
                repetition?.let { showRepetitionDialog(it) }
            }

            reportIdEventLive.observe(this@TodoStaffResultFragment) { taskId ->
                taskId?.let { showOptionsMenu(it) }
            }

            reworkEventLive.observe(this@TodoStaffResultFragment) {
                showMessageToast()
            }

            confirmerEventLive.observe(this@TodoStaffResultFragment) {
                (it as? List<*>)?.let { users -> showResultDialog(users.filterNotNull()) }
            }

            confirmEventLive.observe(this@TodoStaffResultFragment) {
                it?.let { task -> showTaskDialog(task) }
            }

            taskEventLive.observe(this@TodoStaffResultFragment) {
                openCommentScreen(it)
            }
        }
    }

    override fun setupAdapter() {
    }

    override fun setupToolbar() {
        (viewDataBinding as TodoStaffResultBinding).toolbar.setOnBackClickListener {
            onBackClicked(it)
        }

        (viewDataBinding as TodoStaffResultBinding).toolbar.setRightClickListener {
            openWorkDetail(it)
        }
    }

    /**
     * The launcher is registered in a property initializer, so it exists before onCreate. The
     * Activity Result API requires registration before the fragment is created, and onCreate may
     * launch right away.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.extras?.getInt("EXTRA_KEY_DATA_COUNT")?.let { count ->
            viewModel.setCommentCount(count)
        }
    }


    /**
     * 하이라이트 여부에 따라 각 영역의 배경과 가시성을 바꾼다.
     *
     * @param isHighlighted `true`이면 하이라이트 상태, `false`이면 기본 상태
     */
    private fun applyHighlightState(isHighlighted: Boolean) {
        val binding = viewDataBinding as TodoStaffResultBinding

        // The two branches are not exact mirrors. countView is hidden only in the default state,
        // so in the highlight state it keeps whatever visibility it had before.
        when {
            isHighlighted -> {
                // 하이라이트 상태
                binding.bottomLayout.setBackgroundColor(IOApp.themeColor01)
                binding.group.visibility = View.VISIBLE
                binding.listFrame.visibility = View.VISIBLE
                binding.scrollView.visibility = View.GONE
                binding.headerLayout.setBackgroundResource(DrawableIds.headerBackground)          // 헤더 Bg
                // The top padding equals the status bar height, so the header background extends
                // behind the status bar without the header content being covered.
                binding.headerLayout.setPadding(0, AppUtils.getStatusBarHeight(requireContext()), 0, 0)     // 상단 여백 적용
                binding.contentFrame.setBackgroundColor(IOApp.themeColor09)   // 콘텐츠 영역 Bg
            }
            else -> {
                // 기본 상태
                binding.bottomLayout.setBackgroundColor(IOApp.themeColor23)
                binding.group.visibility = View.GONE
                binding.countView.visibility = View.GONE
                binding.listFrame.visibility = View.GONE
                binding.scrollView.visibility = View.VISIBLE
                binding.headerLayout.setBackgroundColor(IOApp.themeColor23)
                binding.headerLayout.setPadding(0, 0, 0, 0)
                binding.contentFrame.setBackgroundColor(IOApp.themeColor23)
            }
        }
    }

    /**
     * The coordinator is made visible only on SUCCESS. After a FAILED state the progress indicator
     * is hidden and a toast is shown, but the content stays as it was.
     */
    private fun handleStatus(it: NetworkState) {
        val binding = (viewDataBinding as TodoStaffResultBinding)
        when (it.status) {
            Status.RUNNING -> {
                baseActivity.showProgress()
            }
            Status.SUCCESS -> {
                baseActivity.hideProgress()
                binding.coordinator.visibility = View.VISIBLE
            }
            Status.FAILED -> {
                baseActivity.hideProgress()

                val message = getString(ResourceIds.requestFailed)

                IOToast.makeFromText(context, message).show()
            }
        }
    }

    private fun bindTaskWork(it: TodoWork) {
        val todoTask = viewModel.task
        // The displayed data comes from viewModel.task's tdWorkInfo. If that is null, the bottom
        // layout stays hidden and the action button is not bound.
        todoTask?.tdWorkInfo?.let {
            // 내 요청 여부
            val isOwnRequest = !viewModel.checkIsOwnRequest()

            // 하단 버튼 레이아웃 표시
            (viewDataBinding as TodoStaffResultBinding).bottomLayout.visibility =
                View.VISIBLE

            with (viewDataBinding as TodoStaffResultBinding) {
                actionButton.setTodoItem(TodoItem(it, isOwnRequest, viewModel.task?.workplaceInfo, false))
                actionButton.setUser(viewModel)
                actionButton.setFavorite(isOwnRequest)
                actionButton.executePendingBindings()
                // Only thirdText gets a listener here. Tapping it asks the view model to retry the
                // current request type.
                actionButton.thirdText.setOnClickListener(this@TodoStaffResultFragment::onActionClicked)
            }
        }
    }

    private fun onActionClicked(view: View) {
        viewModel.retryRequestType()
    }

    private fun showRepetitionDialog(repetition: TodoWorkRepetition) {
        // The repetition in the event is used only to preselect a row. The list itself comes from
        // viewModel.repetitions, and no dialog is shown when that is null.
        val repList = viewModel.repetitions ?: return

        val menuList = ArrayList<SelectionDialog.ListItem>()

        repList.forEach {
            menuList.add(SelectionDialog.ListItem(it.taskId, it.formatRange()))
        }

        SelectionDialog(baseActivity) { view ->
            onRepetitionPicked(repList, view)
        }.apply {
            setItemsWithSelection(
                menuList,
                repList.indexOfFirst { it.taskId == repetition.taskId }
            )
            show()
        }
    }

    private fun onRepetitionPicked(repList: ArrayList<TodoWorkRepetition>, view: SelectionDialog.ListItem) {
        // The analytics event is logged before the lookup, so it is recorded even when the picked
        // key matches no repetition.
        Analysis.TodoTracker.log(Action.EmpTodo, SubAction.RepeatedTask)
        // The dialog returns only a ListItem, so the repetition is found again by comparing the
        // row key with taskId.
        val item = repList.firstOrNull { it.taskId == view.key } ?: return
        viewModel.setRepetition(item)
    }

    private fun showOptionsMenu(taskId: String) {
        val list = ArrayList<SelectionDialog.ListItem>().also {
            // Row ids 0 and 1 are the values that onMenuOptionSelected switches on. The return row
            // is always present, and the modify row is added only when checkIsValidReplyType() is
            // false.
            it.add(SelectionDialog.ListItem(0, getString(ResourceIds.optionReturn)))
            if (viewModel.checkIsValidReplyType().not()) {
                it.add(SelectionDialog.ListItem(1, getString(ResourceIds.optionModify)))
            }
        }

        SelectionDialog(baseActivity) { view ->
            onMenuOptionSelected(taskId, view)
        }.apply {
            setItems(list)
            show()
        }
    }

    private fun onMenuOptionSelected(taskId: String, view: SelectionDialog.ListItem) {
        when (view.id) {
            // Returning needs a second confirmation, and deleteReport runs only from the confirm
            // dialog's positive action. Modifying sets REQUEST_TYPE.UPDATE directly.
            0 -> ConfirmDialog(
                context,
                getString(ResourceIds.returnConfirmTitle),
                getString(ResourceIds.returnConfirmMessage)
            ) {
                submitWithConfirm(taskId)
            }.show()
            1 -> viewModel.setRequestType(REQUEST_TYPE.UPDATE)
        }
    }

    private fun submitWithConfirm(taskId: String) {
        viewModel.deleteReport(taskId)
    }

    private fun showMessageToast() {
        IOToast.makeFromText(
            context,
            baseActivity.getString(ResourceIds.returnRequested)
        ).show()
    }

    private fun showResultDialog(result: List<Any>) {
        // The list is shown as it arrives from the confirmer event, already cast to List and
        // without null entries.
        UserListDialog(
            requireContext(),
            getString(ResourceIds.returnResultTitle),
            result
        ).show()
    }

    private fun showTaskDialog(it: TodoTask) {
        TodoConfirmDialog(
            requireContext(),
            it,
            childFragmentManager
        ).show()
    }

    /**
     * Each launch passes the TD content type and the task id, so the comment screen and the count
     * it returns belong to this task.
     */
    private fun openCommentScreen(it: TodoTask) {
        val intent = Intent(baseActivity, CommentActivity::class.java).apply {
            putExtra("EXTRA_KEY_TYPE", ContentsType.TD)
            putExtra("EXTRA_KEY_ID", it.taskId)
        }
        activityLauncher.launch(intent)
    }

    private fun showRequestAction(type: REQUEST_TYPE) {
        if (baseActivity is TodoStaffActivity) {
            val report = viewModel.buildReportRequest(type) ?: return
            (baseActivity as TodoStaffActivity).pushDetailFragment(
                report,
                type
            ) {
                // The detail screen's result is compared with true, so false or null counts as not
                // confirmed.
                onConfirmResult(it == true)
            }
        }
    }

    private fun onBackClicked(view: View) {
        baseActivity.onBackPressed()
    }

    private fun onConfirmResult(it: Boolean) {
        if (it) {
            // btnStateHide is set before onRequestCompleted, so the completion step already sees
            // the button state as hidden.
            viewModel.btnStateHide = true
            viewModel.onRequestCompleted()
        }
    }

    private fun openWorkDetail(view: View) {
        // The detail dialog needs tdWorkInfo. Without it the toolbar's right button does nothing.
        val workInfo = viewModel.task?.tdWorkInfo ?: return
        val dialog = TodoWorkDetailDialogFragment.newInstance(
            workInfo,
            workInfo.formatDateRange(),    // 날짜 정보
            false
        )
        // The dialog is handed to the child fragment manager through AppUtils.showFragmentIfAbsent
        // instead of being shown directly.
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

}
