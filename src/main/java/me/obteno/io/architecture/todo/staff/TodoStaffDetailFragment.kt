package me.obteno.io.architecture.todo.staff

import logging.Logger
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import app.binding.TodoStaffDetailBinding
import me.obteno.io.cps.R.id as ResourceIds
import app.resources2.StringIds

import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import dagger.hilt.android.AndroidEntryPoint

import java.io.Serializable

import me.obteno.io.IOApp
import me.obteno.io.architecture.data.todo.TodoTaskReport
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.todo.TodoComponentsFragment
import me.obteno.io.architecture.todo.leader.util.TodoItem
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.TODO.REQUEST_TYPE
import me.obteno.io.net.data.ImageData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.todo.TodoComponent
import me.obteno.io.shared.todo.TodoWork
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
@StabilityInferred(parameters = 0)
class TodoStaffDetailFragment:Hilt_TodoStaffDetailFragment<TodoStaffDetailBinding, TodoStaffDetailViewModel>(TodoStaffDetailViewModel::class.java) {

    companion object Factory {

        /**
         * The argument keys written here are the ones setupLayout reads back; the callback is kept
         * only in a field, not in the bundle.
         */
        fun newInstance(
            todoTaskReport: TodoTaskReport,
            editMode: Boolean,
            requestType: REQUEST_TYPE,
            callback: ((Boolean) -> Unit)?
        ): TodoStaffDetailFragment = TodoStaffDetailFragment().apply {

            arguments = Bundle().apply {
                putSerializable("EXTRA_KEY_DATA", todoTaskReport)
                putSerializable("EXTRA_KEY_REQUEST_TYPE", requestType)
                putBoolean("EXTRA_KEY_EDIT_MODE", editMode)
            }
            setCallback(callback)
        }
    }

    override fun getFragmentId(): Int = FragmentIds.TODO_STAFF_DETAIL

    /**
     * Once true, onBackPressed stops asking about unsaved edits and lets the exit proceed.
     */
    private var exitConfirmed = false

    private var callback: ((Boolean) -> Unit)? = null

    private var componentsFragment: TodoComponentsFragment? = null

    /**
     * Latest list from the components fragment; it stays null until the first change callback.
     */
    internal var components: List<TodoComponent>? = null

    /**
     * The flag must be set before back is pressed again, so the second pass through onBackPressed
     * takes the exit branch instead of showing the dialog again.
     */
    private fun confirmExit() {

        exitConfirmed = true

        baseActivity.onBackPressed()
    }

    /**
     * Maps the network status onto the loading indicator; a failure also shows a toast with the
     * message appended in brackets.
     */
    private fun handleStatus(networkState: NetworkState) {

        when(networkState.status) {
            Status.RUNNING -> baseActivity.showLoading()

            Status.SUCCESS -> baseActivity.hideLoading()

            Status.FAILED -> {
                baseActivity.hideLoading()

                IOToast.makeFromText(context, getString(R.string.networkError) + " [${networkState.msg}]").show()
            }
        }
    }

    /**
     * Keeps the list for getComponents, expands the app bar only when it is not collapsed, then
     * hands the flags to the view model.
     */
    private fun onComponentsChanged(
        components: List<TodoComponent>,
        notChanged: Boolean,
        allCompleted: Boolean,
        appbarCollapsed: Boolean
    ) {
        Logger.d("todo changed components: $components, isLast: $notChanged, isFinish: $allCompleted, appbarCollapsed: $appbarCollapsed")

        this.components = components

        (viewDataBinding as TodoStaffDetailBinding).appBar.setExpanded(!appbarCollapsed, true)

        (viewModel as TodoStaffDetailViewModel).updateComponents(components, notChanged, allCompleted)
    }

    private fun openImageViewer(data: Serializable?, selectIndex: Int) {
        // Builds the viewer list from the report's reRequiredInfo attachments; with no
        // reRequiredInfo nothing opens, while a null attachment list opens an empty list.
        val tappedImages = (data as TodoTaskReport).reRequiredInfo?.run {
            ArrayList<ImageData>().apply {
                attachImgList?.forEach { add(ImageData(it.attachImg)) }
            }
        } ?: return

        val bundle = Bundle().apply {
            putInt("EXTRA_KEY_TAP_INDEX", selectIndex)
            putSerializable("EXTRA_KEY_DATA_LIST", tappedImages)
        }

        AppNavigator.openImageViewPage(context, bundle)
    }

    private fun showWork(work: TodoWork) {
        (viewDataBinding as TodoStaffDetailBinding).contentsBinding.apply {
            setContents(TodoItem(work, isStarred = false))
            executePendingBindings()
        }
    }

    private fun showRequestDialog(type: REQUEST_TYPE?) {
        // The components fragment submits its state before the dialog opens; cancelling resets it
        // through refreshComponents.
        componentsFragment?.submitComponents()

        // UPDATE gets the update wording; REWORK, the other types and null get the plain request
        // wording.
        val title =
            if (type == REQUEST_TYPE.UPDATE) baseActivity.getString(R.string.confirmUpdateRequest) else baseActivity.getString(R.string.confirmRequest)

        ConfirmDialog(context, title, null) {
            applyRequest(type)
        }.setCancelCallback {
            refreshComponents()
        }.show()
    }

    private fun applyRequest(requestType: REQUEST_TYPE?) {
        // UPDATE and REWORK both update the existing report; any other type, null included, adds a
        // new one, and the components fragment is reset afterwards.
        if (REQUEST_TYPE.UPDATE == requestType || REQUEST_TYPE.REWORK == requestType)
            (viewModel as TodoStaffDetailViewModel).updateReport()
        else
            (viewModel as TodoStaffDetailViewModel).addReport()

        componentsFragment?.resetComponents()
    }

    private fun refreshComponents() {
        componentsFragment?.resetComponents()
    }

    private fun showRequestResult(type: REQUEST_TYPE?) {
        // Only UPDATE gets its own done message; the screen then closes through finishScreen.
        val msg = if (type == REQUEST_TYPE.UPDATE)
            baseActivity.getString(R.string.updateRequestDone)
        else
            baseActivity.getString(R.string.requestDone)

        IOToast.makeFromText(context, msg).show()
        finishScreen()
    }

    private fun showCompletionDialog() {
        InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT)
            .setMessage(getString(R.string.todoCompleted))
            .setNegativeListener { onCancelClick(it) }
            .show()
    }

    private fun onCancelClick(v: View) {
        finishScreen()
    }

    // 편집 상태 확인 후 초기화
    private fun confirmClose(view: View) {
        // With no changes recorded the close button does nothing; otherwise confirming discards
        // edits in both the view model and the components fragment.
        if ((viewModel as TodoStaffDetailViewModel).componentsChanged) {
            ConfirmDialog(context, getString(R.string.confirmReset), null) { discardChanges() }
                .setConfirmTextRes(R.string.resetButton)
                .setCancelTextRes(R.string.cancelButton)
                .show()
        }
    }

    private fun discardChanges() {
        (viewModel as TodoStaffDetailViewModel).resetEdits(true)
        componentsFragment?.resetComponents()
    }

    private fun onNavigateUp(view: View) {
        baseActivity.onBackPressed()
    }

    private fun finishScreen() {
        // Marks the exit as confirmed so the back press below skips the unsaved-changes dialog,
        // and flags the view model as finished.
        exitConfirmed = true

        (viewModel as TodoStaffDetailViewModel).finished = true

        baseActivity.hideLoading()

        // Any exception thrown by the back press is swallowed by runCatching.
        runCatching { baseActivity.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseActivity.isDetailOpened = true
    }

    /**
     * Returns true only while showing the exit-without-saving dialog, whose confirm sets
     * exitConfirmed and presses back again; both false paths first pass componentsChanged to the
     * callback.
     */
    override fun onBackPressed(): Boolean {

        if (exitConfirmed) {
            callback?.invoke((viewModel as TodoStaffDetailViewModel).componentsChanged)

            return false
        }

        return if ((viewModel as TodoStaffDetailViewModel).componentsChanged)
            ConfirmDialog(baseActivity, getString(R.string.exitWithoutSaving), null) { confirmExit() }
                .show()
                .let { true }
        else {
            callback?.invoke((viewModel as TodoStaffDetailViewModel).componentsChanged)

            // Only the unchanged path restores the status bar colours before leaving.
            baseActivity.setStatusBarColor(IOApp.themeColor23)
            baseActivity.setStatusbarTextColor()

            return false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.d("saved bundle size :: " + outState.size())

        super.onSaveInstanceState(outState)
    }

    override fun setupAdapter() {}

    override fun setupLayout() {

        viewModel.first.observe(this, EventObserver { handleStatus(it) })

        arguments?.let { bundle ->
            val data = bundle.getSerializable("EXTRA_KEY_DATA")
            val editable = bundle.getBoolean("EXTRA_KEY_EDIT_MODE")

            // Without report data neither the components fragment nor the photo listener is set
            // up; without a component list only the child fragment is skipped.
            if (data != null) {
                (data as TodoTaskReport).reportCpntList?.let{
                    componentsFragment =
                            TodoComponentsFragment.newInstance(it, editable) { components, notChanged, allCompleted, appbarCollapsed ->
                                onComponentsChanged(components, notChanged, allCompleted, appbarCollapsed)
                            }
                    // The child fragment replaces whatever sits in the components container.
                    childFragmentManager.beginTransaction()
                        .replace(ResourceIds.componentsContainer, componentsFragment!!)
                        .commit()
                }

                (viewDataBinding as TodoStaffDetailBinding).photo.setListener { selectIndex ->
                    openImageViewer(data, selectIndex)
                }
            }
        }

        (viewModel as TodoStaffDetailViewModel).todoWork().observe(this) { showWork(it) }
    }

    /**
     * Confirm and result events are observed with the fragment as owner, and the completion event
     * with the view lifecycle through a FunctionObserver.
     */
    override fun setupNavigation() {
        (viewModel as TodoStaffDetailViewModel).requestConfirmEvent().observe(this) { showRequestDialog(it) }
        (viewModel as TodoStaffDetailViewModel).requestResultEvent().observe(this) { showRequestResult(it) }

        (viewModel as TodoStaffDetailViewModel).completedEvent().observe(viewLifecycleOwner, FunctionObserver { showCompletionDialog() })
    }

    override fun setupToolbar() {
        (viewDataBinding as TodoStaffDetailBinding).toolBar.apply {
            setLeftClickListener {onNavigateUp(it)}
            setRightClickListener { confirmClose(it) }
        }
    }

    /**
     * Replaces any earlier callback; null means exits are reported to no one.
     */
    fun setCallback(g: ((Boolean) -> Unit)?) {
        callback = g
    }

    fun getComponents(): List<TodoComponent>? = components
}
