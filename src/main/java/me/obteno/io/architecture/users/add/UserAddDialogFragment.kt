package me.obteno.io.architecture.users.add

import al.CustomInfo
import al.GradeInfo
import al.Place
import al.TimeRange
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.composableLambdaInstance
import dagger.hilt.android.AndroidEntryPoint
import dm.FragmentUserAddBinding
import javax.inject.Inject
import logging.Logger
import ln.ToastHelper
import ln.TopSmoothScroller
import util.WorkplaceUtils
import me.obteno.io.architecture.common.dialog.ComposeConvertDialog
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.search.SearchCustomItem
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.kotlin.WorkplaceEvent
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingDialogFragment
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.architecture.users.dialog.UserDeleteConfirmDialog
import me.obteno.io.architecture.users.dialog.UserDeleteFailDialog
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.net.data.GroupData
import me.obteno.io.scheduleV2.dialog.ConfirmDialogV2
import me.obteno.io.scheduleV2.dialog.ITimePickerDialog
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.user.UserLegacy
import org.joda.time.DateTime
import zk.UserAddAdapter

@AndroidEntryPoint
class UserAddDialogFragment @Inject constructor() : UserAddBaseDialog<UserAddViewModel, FragmentUserAddBinding>(UserAddViewModel::class.java) {
    var editMode = false

    override val fragmentId: Int
        get() = R.layout.dialog_fragment_user_add

    override fun setupToolbar() {
        viewDataBinding.closeView.setOnCloseClickListener {
            dismiss()
        }
    }

    override fun setupAdapter() {
        // The adapter is created only when the binding already has a model. The observers in
        // setupLayout call into this adapter.
        if (viewDataBinding.model != null) {
            adapter = UserAddAdapter(viewModel)
            viewDataBinding.recycler.adapter = adapter
        }
    }

    override fun setupNavigation() {
        viewModel.groupDialogLive.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            val item = SearchItem(SearchType.GROUP)
            item.setTitle(item.type.titleForSelectView)
            item.visibleUserCount = true
            val dialog = SearchRealTimeDialogFragment.newInstance(item)
            // The group picker shows user counts; the other search pickers do not set this flag.
            dialog.setCallback(UserAddDialogFragmentSetupNavigationClosure1x1(this@UserAddDialogFragment))
            WorkplaceUtils.show(childFragmentManager, dialog)
        })
        viewModel.placeDialogLive.observe(viewLifecycleOwner, FunctionObserver { value: CustomInfo ->
            val item = SearchItem(SearchType.POSITION)
            item.setTitle(item.type.titleForSelectView)
            val dialog = SearchRealTimeDialogFragment.newInstance(item)
            dialog.setCallback(
                UserAddDialogFragmentSetupNavigationClosure2x1(
                    value,
                    this@UserAddDialogFragment
                )
            )
            WorkplaceUtils.show(childFragmentManager, dialog)
        })
        viewModel.gradeLive.observe(viewLifecycleOwner, FunctionObserver { _: GradeInfo ->
            val item = SearchItem(SearchType.GRADE)
            item.setTitle(item.type.titleForSelectView)
            val dialog = SearchRealTimeDialogFragment.newInstance(item)
            dialog.setCallback(UserAddDialogFragmentSetupNavigationClosure3x1(this@UserAddDialogFragment))
            WorkplaceUtils.show(childFragmentManager, dialog)
        })
        viewModel.optionLive.observe(viewLifecycleOwner, FunctionObserver { value: CustomInfo ->
            val item = SearchItem(SearchType.CUSTOM)
            item.setTitle(value.title)
            // The cast expects customList to already be an ArrayList of SearchCustomItem. Any
            // other list type throws here.
            item.setCustomItems(value.customList as ArrayList<SearchCustomItem>)
            val dialog = SearchRealTimeDialogFragment.newInstance(item)
            dialog.setCallback(UserAddDialogFragmentSetupNavigationClosure4x1(value, this@UserAddDialogFragment))
            WorkplaceUtils.show(childFragmentManager, dialog)
        })
        viewModel.positionLive.observe(viewLifecycleOwner, FunctionObserver { value: Place ->
            val item = SearchItem(SearchType.PLACE(true, false))
            item.setTitle(item.type.titleForSelectView)
            val dialog = SearchRealTimeDialogFragment.newInstance(item)
            dialog.setCallback(UserAddDialogFragmentSetupNavigationClosure5x1(value, this@UserAddDialogFragment))
            WorkplaceUtils.show(childFragmentManager, dialog)
        })
        viewModel.hireDateLive.observe(viewLifecycleOwner, FunctionObserver { value: DateTime? ->
            val item = DateSelectDialog.Item(DateSelectDialog.TYPE.DAY)
            // Without a hire date, the picker opens on its own default day.
            if (value != null) {
                item.setDate(value)
            }
            val dialog = DateSelectDialog(
                baseActivity,
                arrayListOf(item),
                0,
                DateSelectListener(this@UserAddDialogFragment)
            )
            dialog.show()
        })
        viewModel.collapseLive.observe(viewLifecycleOwner, FunctionObserver { value: TimeRange ->
            val dialog = ITimePickerDialog(baseActivity) { startTime, endTime ->
                value.startTime = startTime
                value.endTime = endTime
                viewModel.refreshUserIndex()
            }
            dialog.setTimes(value.startTime, value.endTime).show()
        })
        viewModel.selectedLive.observe(viewLifecycleOwner, FunctionObserver { value: TimeRange ->
            val dialog = ITimePickerDialog(baseActivity) { startTime, _ ->
                value.restTime = startTime
                viewModel.refreshUserIndex()
            }
            dialog.setLayoutId(R.layout.dialog_itime_picker_rest)
                .setTimes(value.restTime, null).show()
        })
        viewModel.defaultInfoLive.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            InfoDialog(context, InfoDialog.DIALOG_TYPE.WORK_INFO).show()
        })
        viewModel.clearLive.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            InfoDialog(context, InfoDialog.DIALOG_TYPE.ICON)
                .showMessage(
                    getString(R.string.msg_delete_user_permission_failed),
                    getString(R.string.msg_delete_user_permission_failed_desc),
                    R.drawable.svg_icon_warning_popup
                ).show()
        })
        viewModel.deleteDialogLive.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            val dialog =
                UserDeleteConfirmDialog(baseActivity, UserAddDialogFragmentSetupNavigationClosure11x1(this@UserAddDialogFragment))
            dialog.show()
        })
        viewModel.entryDateLive.observe(viewLifecycleOwner, FunctionObserver { value: DateTime ->
            val dialog = UserDeleteFailDialog(baseActivity, "FAIL_TYPE_RESIGN_DT_INVALID")
            dialog.user = viewModel.editingUser
            dialog.leaveDate = value
            dialog.show()
        })
        viewModel.userLegacyLive.observe(viewLifecycleOwner, FunctionObserver { value: UserLegacy? ->
            val buttonLabel = getString(R.string.schedule_auto_dialog_save_btn)
            // The composable content and the save listener are built separately. The listener
            // holds the emitted UserLegacy, which may be null.
            val content = composableLambdaInstance(
                -2140801472,
                true,
                UserAddDialogFragmentSetupNavigationClosure13x2(this@UserAddDialogFragment)
            )
            val dialog = ComposeConvertDialog(
                baseActivity,
                listener = UserAddDialogFragmentSetupNavigationClosure13x1(value, this@UserAddDialogFragment),
                buttonText = buttonLabel,
                content = content
            )
            dialog.show()
        })
        viewModel.addWorkScheduleLive.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            showBasicWorkSettingDialog()
        })
        viewModel.workInfoLive.observe(viewLifecycleOwner, FunctionObserver { value: BasicWorkInfo ->
            showBasicWorkSettingDialog(value.copy())
        })
        viewModel.scheduleListLive.observe(viewLifecycleOwner, FunctionObserver { value: List<BasicWorkSchedule> ->
            ConfirmDialogV2(context, getString(R.string.msg_confirm_delete)) {
                // Schedules are replaced only after the user confirms the delete prompt.
                // Cancelling leaves them unchanged.
                viewModel.setWorkSchedules(value)
            }.show()
        })
    }

    override fun setupLayout() {
        viewModel.rowIndexLive.observe(viewLifecycleOwner, FunctionObserver { value: Int ->
            adapter.notifyItemChanged(value)
        })
        viewModel.selectionIndexLive.observe(viewLifecycleOwner, FunctionObserver { value: Int ->
            try {
                // Smooth scrolling starts only when the layout manager can scroll vertically. If
                // anything throws, the error is logged and the list jumps to the row with no
                // animation.
                val scroller = TopSmoothScroller(context)
                scroller.targetPosition = value
                val manager = viewDataBinding.recycler.linearLayoutManager
                if (manager.canScrollVertically()) manager.startSmoothScroll(scroller)
            } catch (e: Exception) {
                Logger.info(e.toString())
                viewDataBinding.recycler.scrollToPosition(value)
            }
        })
        // Any change to name, code or id posts the current state again.
        viewModel.userItem.nameLive.observe(viewLifecycleOwner, FunctionObserver { _: String? ->
            viewModel.postCurrentState()
        })
        viewModel.userItem.codeLive.observe(viewLifecycleOwner, FunctionObserver { _: String? ->
            viewModel.postCurrentState()
        })
        viewModel.userItem.idLive.observe(viewLifecycleOwner, FunctionObserver { _: String? ->
            viewModel.postCurrentState()
        })
        viewModel.editingUserErrorLive.observe(viewLifecycleOwner, FunctionObserver { value: String ->
            ToastHelper.make(baseActivity, value).show()
            val intent = Intent()
            // The result goes straight to the parent fragment with request code 8817, RESULT_OK
            // and an empty intent. The toast is shown first, then this dialog closes.
            parentFragment?.onActivityResult(8817, Activity.RESULT_OK, intent)
            this@UserAddDialogFragment.dismiss()
        })
        viewModel.errorIndexLive.observe(viewLifecycleOwner, FunctionObserver { position: Int ->
            if (position >= 0) {
                try {
                    // This uses the same smooth-scroll-with-fallback path as the selection index.
                    val scroller = TopSmoothScroller(context)
                    scroller.targetPosition = position
                    val manager = viewDataBinding.recycler.linearLayoutManager
                    if (manager.canScrollVertically()) manager.startSmoothScroll(scroller)
                } catch (e: Exception) {
                    Logger.info(e.toString())
                    viewDataBinding.recycler.scrollToPosition(position)
                }
            }
        })
        viewModel.workplaceLive.observe(viewLifecycleOwner, FunctionObserver { value: WorkplaceEvent ->
            // kind: 0 inserted, 1 changed, 2 removed, 3 whole list changed
            when (value.kind) {
                0 -> adapter.notifyItemRangeInserted(value.start, value.count)
                1 -> adapter.notifyItemRangeChanged(value.start, value.count)
                2 -> adapter.notifyItemRangeRemoved(value.start, value.count)
                3 -> adapter.notifyItemRangeChanged(0, adapter.currentList.size)
            }
        })
        viewModel.selectAllLive.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            adapter.notifyDataSetChanged()
        })
    }

    internal fun showBasicWorkSettingDialog(value: BasicWorkInfo? = null) {
        // A null value means a new schedule is being added. The initial form comes from
        // resolveBasicWorkInfo, and the saved result goes back through replaceWorkSchedules with
        // the same value.
        val dialog = BasicWorkSettingDialogFragment.newInstance(
            value, viewModel.resolveBasicWorkInfo(value),
            if (editMode) Analysis.MemInfo.instance.eventName else Analysis.AddMem.instance.eventName
        ) { it: BasicWorkInfo ->
            viewModel.replaceWorkSchedules(value, it)
        }
        WorkplaceUtils.show(childFragmentManager, dialog)
    }

    internal lateinit var adapter: UserAddAdapter

    companion object {
        @JvmStatic
        fun newInstance(
            user: UserLegacy? = null,
            groupData: GroupData? = null,
            list: ArrayList<BasicWorkSchedule>? = null
        ): UserAddDialogFragment {
            val fragment = UserAddDialogFragment()
            // Edit mode is on only when a user is passed in. It picks which analytics event name
            // the basic work setting dialog reports.
            fragment.editMode = user != null
            val args = Bundle()
            // Each argument is stored only when it is non-null, so a missing key means the caller
            // passed nothing for it.
            if (user != null) {
                args.putSerializable("EXTRA_KEY_USER_DATA", user)
            }
            if (groupData != null) {
                args.putSerializable("EXTRA_KEY_GROUP_DATA", groupData)
            }
            if (list != null) {
                args.putSerializable("EXTRA_KEY_DATA_LIST", list)
            }
            fragment.setArguments(args)
            return fragment
        }
    }
}
