/*
 * Shows one approval list inside ApprovalV2Activity, picked by the menu type that onCreate reads
 * from the arguments. The overridden setup methods wire ApprovalV2ViewModel to the screen.
 * setupLayout handles list visibility, load status, the owner-filter bottom bar and the count
 * badge. setupNavigation handles the detail screens and the confirm, reject and failure dialogs.
 * Toolbar search writes its keyword into a filter singleton chosen by menuType and then asks the
 * view model to refresh; onDestroy releases that same singleton. Child-screen results, a local
 * "REFRESH_APPROVAL" broadcast and dialog confirmations all lead back into the view model, which
 * resets paging, retries or rejects, and marks the host activity's result RESULT_OK.
 */
package me.obteno.io.architecture.approvalV2

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.approvalV2.adapter.ApprovalV2Adapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import search.SearchCallback
import search.SearchTypeCallback
import app.graphics.palette.ColorPalette
import app.text.AppUtils
import app.util.format
import attendance.popup.AttendanceCloseInfo
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ApprovalV2Binding
import me.obteno.design_system.IODialogLayout
import jalderia.IOText
import javax.inject.Inject
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.IOIconText
import me.obteno.design_system.IOIconTextAlignment
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveReminderDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalOTDialogFragment
import me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleDialogFragment
import me.obteno.io.architecture.approvalV2.filter.ApprovalAttendanceTraceFilter
import me.obteno.io.architecture.approvalV2.filter.ApprovalFilter
import me.obteno.io.architecture.approvalV2.filter.ApprovalLeaveFilter
import me.obteno.io.architecture.approvalV2.workplace.ApprovalWorkplaceActivity
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.dialog.InputDialog
import me.obteno.io.architecture.common.fragment.data.MenuSelectItem
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.core.feature.navigation.approval.ApprovalNavigation
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.scheduleV2.dialog.ConfirmDialog as SimpleConfirmDialog
import me.obteno.io.shared.leave.LeaveReminderApprovalError
import me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import me.obteno.io.ui.util.IOToast
import resources.R
import util2.parseDateTime

/**
 * The generic arguments pass the binding type and view model type to the generated Hilt
 * superclass, and the view model class object is handed to its constructor.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class ApprovalV2Fragment :
    Hilt_ApprovalV2Fragment<ApprovalV2Binding, ApprovalV2ViewModel>(ApprovalV2ViewModel::class.java) {

    companion object {
        /**
         * The menu is stored as a Serializable under "EXTRA_KEY_MENU", and onCreate copies its
         * type into menuType. A fragment built without this factory keeps menuType at 0.
         */
        fun newInstance(menu: MenuSelectItem) = ApprovalV2Fragment().apply {
            arguments = Bundle().apply { putSerializable("EXTRA_KEY_MENU", menu) }
        }
    }

    private lateinit var adapter: ApprovalV2Adapter
    /**
     * Almost every branch in this class reads this value. It decides which detail screen a tap
     * opens, which filter singleton search writes to and onDestroy releases, and which row layout
     * the adapter gets. It stays 0 until onCreate has read the arguments.
     */
    internal var menuType = 0

    @Inject
    lateinit var approvalNavigation: ApprovalNavigation

    /**
     * The cast runs on each access, so reading this under any other host activity throws
     * ClassCastException.
     */
    val approvalActivity: ApprovalV2Activity
        get() = baseActivity as ApprovalV2Activity

    /**
     * Registered in onCreate and unregistered in onDestroy, so it follows the fragment's lifetime
     * rather than its view's. Any action other than "REFRESH_APPROVAL" is ignored.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "REFRESH_APPROVAL") viewModel.resetPagedState()
        }
    }

    /**
     * Activity Result launchers must be registered before the fragment is started, which is why
     * they are field initializers rather than being created at click time.
     */
    private val workplaceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onWorkplaceResult(it) }
    private val attendanceTraceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAttendanceTraceResult(it) }

    override fun getFragmentId() = FragmentIds.APPROVAL_V2

    /**
     * These observers use the fragment itself as lifecycle owner, while the FunctionObserver ones
     * in setupNavigation use viewLifecycleOwner.
     */
    override fun setupLayout() {
        viewModel.isContentVisible.observe(this, EventObserver { visible: Boolean ->
            updateContentVisibility(visible)
        })
        viewModel.networkState.observe(this, EventObserver { state: NetworkState ->
            handleStatusUpdate(state)
        })
        // After a leave reminder changes, notifyItemUpdated redraws only the row whose REQUEST_ID
        // matches, when one can be found.
        viewModel.leaveRemindersState.observe(this) { notifyItemUpdated(it) }
        viewModel.ownerFilterState.observe(this) { updateBottomBar(it) }
        viewModel.searchKeywordState.observe(this) { updateBadge(it) }
        // This only marks the host activity's result as RESULT_OK; the activity stays open.
        viewModel.reminderErrorState.observe(this) { finishWithResult(it) }
    }

    override fun setupNavigation() {
        // A tapped item is routed by menuType in dispatchByMode. The remaining plain observers
        // below each map one view model state to one dialog.
        viewModel.selectedApprovalState.observe(this) { dispatchByMode(it) }
        viewModel.overTimeState.observe(this) { showReasonInputDialog(it) }
        viewModel.punchOutState.observe(this) { showRejectRetryDialog(it) }
        viewModel.scheduleState.observe(this) { showReasonDialog(it) }
        viewModel.attendanceTraceState.observe(this) { showReminderDialog(it) }
        viewModel.placeState.observe(this) { showInfoDialogForType(it) }

        viewModel.punchOutEventState.observe(
            viewLifecycleOwner,
            FunctionObserver(ApprovalV2FragmentSetupNavigationClosure7(this))
        )
        // Each close execution's dates are formatted before the alert dialog is shown, in
        // showCloseExecutionsDialog.
        viewModel.firstLoadState.observe(
            viewLifecycleOwner,
            FunctionObserver { data: Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType> ->
                showCloseExecutionsDialog(data)
            }
        )
        viewModel.leaveState.observe(
            viewLifecycleOwner,
            FunctionObserver(ApprovalV2FragmentSetupNavigationClosure9(this))
        )
        viewModel.leaveEventState.observe(
            viewLifecycleOwner,
            FunctionObserver(ApprovalV2FragmentSetupNavigationClosure10(this))
        )
        viewModel.leaveReminderEventState.observe(
            viewLifecycleOwner,
            FunctionObserver(ApprovalV2FragmentSetupNavigationClosure11(this))
        )
        // Confirming this dialog calls approveSelected again, so the approval is retried with the
        // same selection.
        viewModel.attendanceTraceErrorState.observe(
            viewLifecycleOwner,
            FunctionObserver { _: Unit -> showScheduleViolationRuleDialog() }
        )
        viewModel.scheduleEventState.observe(
            viewLifecycleOwner,
            FunctionObserver { _: Unit -> showCancelConfirmDialog() }
        )
        viewModel.rejectEventState.observe(
            viewLifecycleOwner,
            FunctionObserver { _: Unit -> showRejectConfirmDialog() }
        )
    }

    /**
     * Picks the detail UI from menuType. 0 opens the schedule dialog in PENDING mode. 2 and 3 open
     * the OT or leave dialog, in PENDING mode when ownerState is true and OTHER mode when it is
     * false. 4 starts the workplace activity and 6 goes through ApprovalNavigation, both for a
     * result. 5 opens the leave reminder dialog. For example, menuType 3 with ownerState false
     * opens ApprovalLeaveDialogFragment in OTHER mode. Any other value does nothing.
     */
    private fun dispatchByMode(legacy: ApprovalLegacy) {
        when (menuType) {
            0 -> AppUtils.showDialog(
                childFragmentManager,
                ApprovalScheduleDialogFragment.newInstanceFromLegacy(
                    legacy,
                    G.ApprovalMode.PENDING
                )
            )
            // While ownerState has no value, the let block is skipped and the tap opens nothing.
            2 ->
                viewModel.ownerState.value?.let { isOwner ->
                    AppUtils.showDialog(
                        childFragmentManager,
                        if (isOwner) ApprovalOTDialogFragment.newInstance(
                            legacy,
                            G.ApprovalMode.PENDING
                        )
                        else ApprovalOTDialogFragment.newInstance(
                            legacy,
                            G.ApprovalMode.OTHER
                        )
                    )
                }
            3 -> {
                viewModel.ownerState.value?.let { isOwner ->
                    AppUtils.showDialog(
                        childFragmentManager,
                        if (isOwner) ApprovalLeaveDialogFragment.newInstance(
                            legacy,
                            G.ApprovalMode.PENDING
                        )
                        else ApprovalLeaveDialogFragment.newInstance(legacy, G.ApprovalMode.OTHER)
                    )
                }
            }
            4 -> {
                val intent = Intent(baseActivity, ApprovalWorkplaceActivity::class.java)
                // Only the request id travels in the intent; the activity's reply is handled in
                // onWorkplaceResult.
                intent.putExtra("EXTRA_KEY_ID", legacy.REQUEST_ID)
                workplaceLauncher.launch(intent)
            }
            // The reply from this screen comes back through attendanceTraceLauncher to
            // onAttendanceTraceResult.
            6 ->
                approvalNavigation.navigateAttendanceRequestDetailForResult(
                    requireContext(),
                    attendanceTraceLauncher,
                    legacy.attendanceTraceModificationRequestType,
                    legacy.REQUEST_ID.toInt(),
                    legacy.SCH_DATE,
                    false
                )
            // This also waits for ownerState to have a value; both branches build the dialog from
            // the same arguments.
            5 ->
                viewModel.ownerState.value?.let {
                    if (it) {
                        AppUtils.showDialog(
                            childFragmentManager,
                            ApprovalLeaveReminderDialogFragment.newInstance(legacy)
                        )
                    } else {
                        AppUtils.showDialog(
                            childFragmentManager,
                            ApprovalLeaveReminderDialogFragment.newInstance(legacy)
                        )
                    }
                }
            else -> {}
        }
    }

    override fun setupAdapter() {
        // If the binding has no view model yet, setup stops here and the adapter field stays
        // uninitialized. handleStatusUpdate, updateBottomBar and notifyItemUpdated all read that
        // field.
        val vm = viewDataBinding.viewModel ?: return
        // menuType is handed to the adapter so rows can be drawn for this menu's request kind.
        adapter = ApprovalV2Adapter(vm, menuType)
        viewDataBinding.recyclerView.apply {
            // Inside apply, a bare `adapter` would resolve to RecyclerView.adapter, so the
            // qualified reference is needed to assign the fragment's own field.
            adapter = this@ApprovalV2Fragment.adapter
        }
        viewDataBinding.recyclerView.setTopButton(viewDataBinding.topButton)
        // A tap on the top button also expands the app bar, through onExpandClicked.
        viewDataBinding.recyclerView.setTopButtonClickListener {
            onExpandClicked(it)
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setOnBackClickListener {
            onBackClicked(it)
        }
        viewDataBinding.toolBar.setOnTitleClickListener {
            onCloseClicked(it)
        }

        // Menu 3 uses the leave filter, menu 6 the attendance trace filter, and every other menu
        // an ApprovalFilter instance keyed by menuType. The search callbacks and onDestroy repeat
        // this same mapping, so a new menu type must be added in all four places.
        val filter = when (menuType) {
            3 -> ApprovalLeaveFilter.getInstance()
            6 -> ApprovalAttendanceTraceFilter.getInstance()
            else -> {
                ApprovalFilter.getInstance(menuType)
            }
        }

        setupFilter(
            filter,
            filter,
            viewDataBinding.toolBar,
            viewDataBinding.filterView,
            G.FILTER.POSITION.CENTER
        )
        viewDataBinding.toolBar.setRightClickListener { onSearchClicked(it) }
        // The search button stays visible; tapping it only reveals the search field, in
        // onSearchClicked.
        viewDataBinding.toolBar.setRightVisibility(true)

        // Only menu 4 gets typed search, offering a workplace search (type 2) and a name search
        // (type 0). The chosen type is stored on the filter as a string along with the keyword.
        if (menuType == 4) {
            viewDataBinding.toolBar.setStaffList(
                listOf(
                    IOSubToolBarV2View.StaffItem(
                        2,
                        R.drawable.ic_search_workplace,
                        getString(R.string.search_type_workplace),
                        getString(R.string.search_hint_workplace)
                    ),
                    IOSubToolBarV2View.StaffItem(
                        0, R.drawable.ic_search_name,
                        getString(R.string.search_type_name),
                        getString(R.string.search_hint_name)
                    )
                )
            )
            viewDataBinding.toolBar.setSearchTypeCallBack(object : SearchTypeCallback {
                override fun onSearch(type: Int, keyword: String?) {
                    // This callback is installed only when menuType is 4, so the else branch is
                    // the one that runs here.
                    when (menuType) {
                        3 -> {
                            ApprovalLeaveFilter.getInstance().apply {
                                setSearchType(type.toString())
                                search = keyword
                            }
                        }
                        6 -> ApprovalAttendanceTraceFilter.getInstance().apply {
                            search = keyword
                        }
                        else -> {
                            ApprovalFilter.getInstance(menuType).apply {
                                setSearchType(type.toString())
                                search = keyword
                            }
                        }
                    }
                    // The refresh comes after the filter has been updated, so the reload reads the
                    // new keyword and type.
                    viewModel.refresh()
                }

                override fun onSearchClosed() {
                    // The field is hidden first; the keyword and type are then cleared, and the
                    // refresh reloads the unfiltered list.
                    viewDataBinding.toolBar.setSearchVisibility(false)
                    when (menuType) {
                        3 -> {
                            ApprovalLeaveFilter.getInstance().apply {
                                setSearchType(null)
                                search = null
                            }
                        }
                        6 -> ApprovalAttendanceTraceFilter.getInstance()
                        else -> {
                            ApprovalFilter.getInstance(menuType).apply {
                                setSearchType(null)
                                search = null
                            }
                        }
                    }
                    viewModel.refresh()
                }
            })
        } else {
            // All other menus get a single name search, with no search type on the filter.
            viewDataBinding.toolBar.setSearchHint(getString(R.string.search_hint_name))
            viewDataBinding.toolBar.setSearchCallBack(object : SearchCallback {
                override fun onSearch(keyword: String) {
                    when (menuType) {
                        3 -> ApprovalLeaveFilter.getInstance().apply {
                            search = keyword
                        }
                        6 -> ApprovalAttendanceTraceFilter.getInstance().apply {
                            search = keyword
                        }
                        else -> {
                            ApprovalFilter.getInstance(menuType).apply {
                                search = keyword
                            }
                        }
                    }
                    // As with typed search, the filter is mutated first and the reload runs
                    // afterwards.
                    viewModel.refresh()
                }

                override fun onSearchClosed() {
                    viewDataBinding.toolBar.setSearchVisibility(false)
                    when (menuType) {
                        3 -> ApprovalLeaveFilter.getInstance().apply {
                            search = null
                        }
                        6 -> ApprovalAttendanceTraceFilter.getInstance().apply {
                            search = null
                        }
                        else -> {
                            ApprovalFilter.getInstance(menuType).apply {
                                search = null
                            }
                        }
                    }
                    viewModel.refresh()
                }
            })
        }
    }

    /**
     * Only RESULT_OK counts; a cancelled workplace screen changes nothing. On success the host is
     * marked RESULT_OK and its menu is reloaded.
     */
    private fun onWorkplaceResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            approvalActivity.setResult(Activity.RESULT_OK)
            (baseActivity as? ApprovalV2Activity)?.reloadMenu(true)
        }
    }

    /**
     * Unlike the workplace result, this resets the paged list here instead of reloading the host
     * menu.
     */
    private fun onAttendanceTraceResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            approvalActivity.setResult(Activity.RESULT_OK)
            viewModel.resetPagedState()
        }
    }

    /**
     * Shown when attendanceTraceState fires; confirming retries approval of the current selection.
     */
    private fun showReminderDialog(unit: Unit) {
        SimpleConfirmDialog(
            context,
            getString(R.string.schedule_violation_rule_title),
            getString(R.string.schedule_violation_rule_message)
        ) { retryReminderRequest() }.show()
    }

    private fun retryReminderRequest() {
        viewModel.approveSelected()
    }

    /**
     * The dialog body comes from ReasonInputDialog, built with this fragment.
     */
    private fun showReasonDialog(unit: Unit) {
        ComposeConfirmDialog(
            requireActivity(),
            false,
            content = ReasonInputDialog(this)
        ).show()
    }

    /**
     * The head and tail strings are joined with no separator, so any spacing must be inside the
     * resources.
     */
    private fun showRejectConfirmDialog() {
        showConfirmDialog(
            getString(R.string.reject_notice_title),
            getString(R.string.reject_notice_message_head) + getString(R.string.reject_notice_message_tail)
        )
    }

    /**
     * Shown when overTimeState fires; the typed text is validated in retryReqApproval before
     * anything is sent.
     */
    private fun showReasonInputDialog(unit: Unit) {
        InputDialog(
            context,
            getString(R.string.reject_title),
            getString(R.string.reject)
        ) { retryReqApproval(it) }.setHintText(getString(R.string.rejection_reason))
            .show()
    }

    /**
     * A null, empty or whitespace-only reason, such as "   ", shows a toast and sends no request.
     * Only a non-blank reason reaches rejectWithReason.
     */
    private fun retryReqApproval(reason: String?) {
        if (!reason.isNullOrBlank()) viewModel.rejectWithReason(reason)
        else IOToast.makeFromResource(context, R.string.rejection_reason_empty).show()
    }

    /**
     * Shown when punchOutState fires; confirming rejects the selection without asking for a
     * reason.
     */
    private fun showRejectRetryDialog(unit: Unit) {
        SimpleConfirmDialog(
            context,
            getString(R.string.reject_title),
            getString(R.string.reject_confirm_message)
        ) { viewModel.rejectSelected() }.show()
    }

    /**
     * Picks the first menu entry whose type matches this fragment's menuType. If none matches,
     * nothing is selected.
     */
    fun selectMenuItem(menu: ArrayList<MenuSelectItem>) {
        menu.firstOrNull { it.type == menuType }
            ?.let(viewModel::selectMenu)
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed while the bottom bar is anything but GONE. That includes its hide
        // animation, because GONE is only set in the animation's end action. In that state back
        // toggles the owner filter instead of leaving the screen.
        if (viewDataBinding.bottomLayout.visibility != View.GONE) {
            viewModel.toggleOwnerFilter()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments that are missing or not a MenuSelectItem leave menuType at 0.
        arguments?.getSerializable("EXTRA_KEY_MENU")?.let {
            if (it is MenuSelectItem)
                menuType = it.type
        }
        // Registration happens here, before setupToolbar or setupAdapter read menuType, and is
        // undone in onDestroy.
        LocalBroadcastManager.getInstance(baseActivity)
            .registerReceiver(refreshReceiver, IntentFilter("REFRESH_APPROVAL"))
    }

    override fun onDestroy() {
        // Unregistering runs before super.onDestroy. The filter released next is chosen by the
        // same menuType mapping as setupToolbar.
        LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(refreshReceiver)
        when (menuType) {
            3 -> ApprovalLeaveFilter.getInstance().destroy()
            6 -> ApprovalAttendanceTraceFilter.getInstance().destroy()
            else -> ApprovalFilter.getInstance(menuType).destroy()
        }
        super.onDestroy()
    }

    /**
     * True shows the count row and list and hides the empty view; false does the opposite.
     */
    private fun updateContentVisibility(fabVisible: Boolean) {
        if (fabVisible) {
            viewDataBinding.countLayout.visibility = View.VISIBLE
            viewDataBinding.recyclerView.visibility = View.VISIBLE
            viewDataBinding.emptyView.visibility = View.GONE
        } else {
            viewDataBinding.countLayout.visibility = View.GONE
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.emptyView.visibility = View.VISIBLE
        }
    }

    private fun handleStatusUpdate(it: NetworkState) {
        // The adapter gets every state, including loading states that the when block below
        // ignores.
        adapter.setNetworkState(it)
        when {
            it.status == Status.SUCCESS -> {
                viewDataBinding.appBar.setExpanded(true, true)
            }
            // A failed load hides the list and shows the empty view even if earlier pages were on
            // screen.
            it.status == Status.FAILED -> {
                viewDataBinding.recyclerView.visibility = View.GONE
                viewDataBinding.emptyView.visibility = View.VISIBLE
                IOToast.makeFromResource(context, R.string.toast_load_failed).show()
            }
        }
    }

    /**
     * Progress is hidden on every result. For request code 8817 with RESULT_OK it is shown again,
     * paging is reset and the host is marked RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        baseActivity.hideProgress()
        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            baseActivity.showProgress()
            viewModel.resetPagedState()
            approvalActivity.setResult(Activity.RESULT_OK)
        }
    }

    /**
     * The row is found by the last index with a matching REQUEST_ID. A null request or missing
     * paged data makes index null, which falls back to redrawing the whole list.
     */
    private fun notifyItemUpdated(leaveRequest: ApprovalLegacy?) {
        val index = leaveRequest?.let { item ->
            viewModel.pagedData.value?.indexOfLast { it.REQUEST_ID == item.REQUEST_ID }
        }
        if (index != null)
            adapter.notifyItemChanged(index)
        else adapter.notifyDataSetChanged()
    }

    private fun onExpandClicked(v: View) {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    /**
     * The adapter switches check mode before the animation starts. Showing sets VISIBLE first so
     * the slide to translationY 0 can be seen. Hiding slides the bar down by its own height, for
     * example 120 px for a 120 px bar, and only sets GONE once that slide ends.
     */
    private fun updateBottomBar(visible: Boolean) {
        adapter.setCheckMode(visible)
        if (visible) {
            viewDataBinding.bottomLayout.visibility = View.VISIBLE
            viewDataBinding.bottomLayout.animate()
                .y(viewDataBinding.bottomLayout.height.toFloat())
                .translationY(0f)
                .withLayer()
                .setInterpolator(AccelerateInterpolator())
                .start()
        } else {
            viewDataBinding.bottomLayout.animate()
                .translationY(viewDataBinding.bottomLayout.height * 1f)
                .withLayer()
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    hideBottomBar()
                }
                .start()
        }
    }

    private fun hideBottomBar() {
        viewDataBinding.bottomLayout?.visibility = View.GONE
    }

    /**
     * The badge row is only ever made visible here, never hidden. A null value differs from "0",
     * so null also reveals it, while exactly "0" leaves it as it is.
     */
    private fun updateBadge(filter: String?) {
        if (viewDataBinding.countLayout.visibility == View.GONE && filter != "0")
            viewDataBinding.countLayout.visibility = View.VISIBLE
    }

    private fun finishWithResult(unit: Unit) {
        approvalActivity.setResult(Activity.RESULT_OK)
    }

    private fun onBackClicked(v: View) {
        baseActivity.onBackPressed()
    }

    private fun onCloseClicked(v: View) {
        // The owner filter is switched off first, if it is on, so the bottom bar is closed before
        // the menu selector opens.
        viewModel.ownerFilterState.value?.let {
            if (it) viewModel.toggleOwnerFilter()
        }
        approvalActivity.openMenuSelector()
    }

    private fun onSearchClicked(v: View) {
        viewDataBinding.toolBar.setSearchVisibility(true)
    }

    private fun showCancelConfirmDialog() {
        showConfirmDialog(
            getString(R.string.cancel_notice_title),
            getString(R.string.cancel_notice_message_head) + getString(R.string.cancel_notice_message_tail)
        )
    }

    private fun showConfirmDialog(title: String, msg: String) {
        ComposeConfirmDialog(
            requireActivity(),
            false,
            content = ConfirmDialog(title, msg)
        ).show()
    }

    /**
     * Each start, end and close date is parsed and reformatted; a date that fails to parse becomes
     * an empty string instead of stopping the dialog. The alert has no cancel button.
     */
    private fun showCloseExecutionsDialog(data: Pair<List<CLOSE_EXECUTIONS>, AttendanceCloseAlertPopupType>) {
        val (datas, type) = data
        val list = datas.map { data ->
            AttendanceCloseInfo(
                startDate = data.START_DATE.parseDateTime()
                    ?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) }
                    .orEmpty(),
                endDate = data.END_DATE.parseDateTime()
                    ?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) }
                    .orEmpty(),
                closeDate = data.CLOSE_DATE.parseDateTime()
                    ?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) }
                    .orEmpty()
            )
        }
        ComposeConfirmDialog(
            requireActivity(),
            showCancelButton = false,
            content = AttendanceCloseAlertDialog(type, list)
        ).show()
    }

    /**
     * Types 0, 6 and 4 use the first info layout; every other value, including null, uses the
     * second.
     */
    private fun showInfoDialogForType(index: Int?) {
        val type = when (index) {
            0, 6, 4 -> InfoDialog.DIALOG_TYPE.APPROVAL_TYPE1
            else -> InfoDialog.DIALOG_TYPE.APPROVAL_TYPE2
        }
        InfoDialog(requireContext(), type).show()
    }

    /**
     * The dialogs from here down are internal, so code elsewhere in the module can open them. Each
     * uses ComposeConfirmDialog with the content shown.
     */
    internal fun showReminderApprovalFailCase01Dialog(result: List<LeaveReminderApprovalError>) {
        ComposeConfirmDialog(
            requireActivity(),
            showCancelButton = false,
            content = ReminderFailCase01Dialog(result, this)
        ).show()
    }

    internal fun showReminderApprovalFailCase0201Dialog(result: List<LeaveReminderApprovalError>) {
        ComposeConfirmDialog(
            requireActivity(),
            showCancelButton = false,
            content = {
                ApprovalFailedCase0201DialogContent(
                    Modifier.padding(horizontal = 28.dp, vertical = 32.dp),
                    result
                )
            }
        ).show()
    }

    /**
     * Confirming retries approval for the listed reminders through submitReminderErrors; the
     * cancel button is labelled close.
     */
    internal fun showRemindersDialog(result: List<LeaveReminderApprovalError>) {
        val title = getString(R.string.retry_approval)
        val button = getString(R.string.close)
        ComposeConfirmDialog(
            requireActivity(),
            showCancelButton = true,
            onConfirm = { submitReminderErrors(result) },
            confirmLabel = title,
            cancelLabel = button,
            content = ReminderFailCase02Dialog(result)
        ).show()
    }

    /**
     * Only the reminder IDs are passed on. Names, leave types and day counts are for display only.
     */
    private fun submitReminderErrors(result: List<LeaveReminderApprovalError>) {
        viewModel.retryReminderApproval(result.map { it.leaveReminderId })
    }

    /**
     * The entries are untyped and are passed to NonApprovalPlanDialogContent as they are.
     */
    internal fun showReminderApprovalFailDialog(result: List<*>) {
        ComposeConfirmDialog(
            requireActivity(),
            showCancelButton = false,
            content = { NonApprovalPlanDialogContent(result) }
        ).show()
    }

    /**
     * The cancel button keeps ComposeConfirmDialog's default here, unlike the failure dialogs
     * above that set showCancelButton to false.
     */
    private fun showScheduleViolationRuleDialog() {
        ComposeConfirmDialog(
            requireActivity(),
            onConfirm = { viewModel.approveSelected() },
            content = { ScheduleViolationRuleContent() }
        ).show()
    }

    /**
     * The caller's modifier is applied before verticalScroll, so its padding sits outside the
     * scrolling area. Title, message and divider scroll together with the error cards.
     */
    @Composable
    internal fun ApprovalFailedCase0201DialogContent(
        modifier: Modifier = Modifier,
        errors: List<LeaveReminderApprovalError>
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
            IOText(
                text = stringResource(R.string.reminder_approval_fail_title),
                color = ColorPalette.TitleText,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            IOText(
                text = stringResource(R.string.reminder_approval_fail_case0201_message_head) + "\n" +
                    stringResource(R.string.reminder_approval_fail_case0201_message_tail),
                modifier = Modifier.padding(top = 16.dp),
                color = ColorPalette.BodyText,
                fontSize = 16.sp
            )
            HorizontalDivider(Modifier.padding(vertical = 16.dp), color = ColorPalette.Divider)
            IOText(
                text = stringResource(R.string.reminder_approval_fail_list_title),
                color = ColorPalette.BodyText,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            // One rounded card is drawn per error, in list order; an empty list shows just the
            // headings.
            errors.forEach { error ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth()
                        .background(ColorPalette.CardBackground, RoundedCornerShape(10.dp))
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each row is "name / leave type / day count" plus the day suffix. For example,
                    // 1.5 days formatted by formatNumber reads as "<name> / <type> / 1.5" followed
                    // by the suffix.
                    IOText(
                        text = error.userName + " / " + error.leaveTypeName + " / " + formatNumber(error.reminderDays) +
                            stringResource(R.string.days_suffix),
                        color = ColorPalette.BodyText,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }

    /**
     * Here the padding comes after verticalScroll, so it belongs to the scrolled content rather
     * than framing the scroll area.
     */
    @Composable
    internal fun NonApprovalPlanDialogContent(entries: List<*>) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 28.dp, vertical = 32.dp)
        ) {
            IOText(
                text = stringResource(R.string.reminder_approval_fail_title),
                color = ColorPalette.TitleText,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            IOText(
                text = stringResource(R.string.non_approval_plan_message_head),
                modifier = Modifier.padding(top = 16.dp),
                color = ColorPalette.BodyText,
                fontSize = 16.sp
            )
            IOText(
                text = stringResource(R.string.non_approval_plan_message_tail),
                modifier = Modifier.padding(top = 12.dp),
                color = ColorPalette.BodyText,
                fontSize = 16.sp
            )
            HorizontalDivider(Modifier.padding(vertical = 16.dp), color = ColorPalette.Divider)
            IOText(
                text = stringResource(R.string.reminder_approval_fail_list_title),
                color = ColorPalette.BodyText,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            Column(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.CardBackground, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                for (entry in entries) {
                    // rows for these entries are not supported
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * rememberSaveable keeps the typed reason across recomposition and configuration change.
     * Confirm stays disabled for blank input, such as "" or "  ", so onReject only receives
     * non-blank text.
     */
    @Composable
    internal fun ReasonRejectDialogContent(onReject: (String) -> Unit, onCancel: () -> Unit) {
        val reasonState = rememberSaveable { mutableStateOf("") }
        IODialogLayout(
            showCloseIcon = false,
            confirmEnabled = reasonState.value.isNotBlank(),
            title = stringResource(R.string.rejection_reason),
            onDismiss = onCancel,
            onConfirm = { onReject(reasonState.value) },
            content = ReasonRejectDialog(reasonState)
        )
    }

    /**
     * Static text only; the confirm action is supplied by showScheduleViolationRuleDialog, which
     * calls approveSelected.
     */
    @Composable
    internal fun ScheduleViolationRuleContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 32.dp)
        ) {
            IOText(
                text = stringResource(R.string.schedule_violation_rule_title),
                color = ColorPalette.TitleText,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            IOText(
                text = stringResource(R.string.schedule_violation_rule_message),
                modifier = Modifier.padding(top = 16.dp),
                color = ColorPalette.BodyText,
                fontSize = 16.sp
            )
            IOIconText(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.WarningBackground, RoundedCornerShape(8.dp))
                    .padding(8.dp),
                text = stringResource(R.string.schedule_violation_rule_notice),
                textColor = ColorPalette.WarningText,
                fontSize = 14.sp,
                iconSpacing = 4.dp,
                alignment = IOIconTextAlignment.FIRST_LINE,
                iconTint = ColorPalette.WarningText,
                iconSize = 14.dp,
                iconRes = R.drawable.ic_notice_info
            )
        }
    }
}
