/*
 * Hosts the screen for adding a user, or editing one when a user is passed in, as a dialog
 * fragment backed by UserAddViewModel. Nearly all behaviour is driven by the view model's LiveData
 * streams. The setupNavigation observers open pickers and confirmation dialogs whose callbacks
 * feed results back to the view model. The setupLayout observers refresh or scroll rows of the
 * recycler through the UserAddAdapter. The adapter field is assigned only in setupAdapter, so any
 * setupLayout observer that fires before that assignment throws.
 */
package me.obteno.io.architecture.users.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import dm.FragmentUserAddBinding
import javax.inject.Inject
import logging.Logger
import util.WorkplaceUtils
import me.obteno.io.architecture.common.dialog.ComposeConvertDialog
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.search.SearchCustomItem
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.WorkplaceState
import me.obteno.io.architecture.place.leader.add.TopSnapScroller
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingDialogFragment
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.architecture.users.dialog.UserDeleteConfirmDialog
import me.obteno.io.architecture.users.edit.FunctionObserver
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.cps.R
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.net.data.GroupData
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.scheduleV2.dialog.ITimePickerDialog
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import useritems.AttrSelectItem
import useritems.GradeItem
import useritems.ToggleItem
import useritems.UserEntry
import zk.UserAddAdapter
import dialogs.ResignFailDialog

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class UserAddDialogFragment @Inject constructor() : Hilt_UserAddDialogFragment<FragmentUserAddBinding, UserAddViewModel>(UserAddViewModel::class.java) {
    /**
     * Set by newInstance and read by showBasicWorkSettingDialog to pick the analytics event name.
     * Being a plain field rather than an argument, it reads false again on a recreated instance;
     * the argument-key check in showBasicWorkSettingDialog covers that case.
     */
    var editMode = false

    override fun getFragmentId(): Int = R.layout.dialog_fragment_user_add

    override fun setupToolbar() {
        // Closing only dismisses the dialog; unlike the errorMessageLiveData path, no result is
        // passed to the parent fragment.
        viewDataBinding.closeView.setOnCloseClickListener {
            dismiss()
        }
    }

    override fun setupAdapter() {
        // The adapter is created only when the binding already carries a model; otherwise adapter
        // stays uninitialised and every notify call in setupLayout depends on this branch having
        // run.
        if (viewDataBinding.model != null) {
            adapter = UserAddAdapter(viewModel)
            viewDataBinding.recycler.adapter = adapter
        }
    }

    override fun setupNavigation() {
        // Each picker observer follows the same pattern: build a SearchItem of one type, open
        // SearchRealTimeDialogFragment in the child fragment manager, and hand the result to a
        // closure holding this fragment.
        viewModel.groupDialogLiveData.observe(viewLifecycleOwner, FunctionObserver { _: Unit? ->
            val item = SearchItem(SearchType.GROUP)
            item.title = item.type.titleForSelectView
            item.visibleUserCount = true
            val dialog = SearchRealTimeDialogFragment.newInstance(item)
            dialog.callback = (UserAddDialogFragmentSetupNavigationClosure1x1(this@UserAddDialogFragment))
            WorkplaceUtils.show(childFragmentManager, dialog)
        })
        // Unlike the group and grade pickers, the closure here also receives the emitted
        // AttrSelectItem along with the fragment.
        viewModel.positionLiveData.observe(viewLifecycleOwner, FunctionObserver { value: AttrSelectItem ->
            val item = SearchItem(SearchType.POSITION)
            item.title = item.type.titleForSelectView
            val dialog = SearchRealTimeDialogFragment.newInstance(item)
            dialog.callback = (
                UserAddDialogFragmentSetupNavigationClosure2x1(
                    value,
                    this@UserAddDialogFragment
                )
            )
            WorkplaceUtils.show(childFragmentManager, dialog)
        })
        viewModel.gradeLiveData.observe(viewLifecycleOwner, FunctionObserver { _: GradeItem ->
            val item = SearchItem(SearchType.GRADE)
            item.title = item.type.titleForSelectView
            val dialog = SearchRealTimeDialogFragment.newInstance(item)
            dialog.callback = (UserAddDialogFragmentSetupNavigationClosure3x1(this@UserAddDialogFragment))
            WorkplaceUtils.show(childFragmentManager, dialog)
        })
        // Custom attributes take their title and option list from the emitted item rather than
        // from the search type.
        viewModel.optionLiveData.observe(viewLifecycleOwner, FunctionObserver { value: AttrSelectItem ->
            val item = SearchItem(SearchType.CUSTOM)
            item.title = value.title
            // The cast expects the options to already be an ArrayList of SearchCustomItem. Any
            // other list type throws here.
            @Suppress("UNCHECKED_CAST")
            item.customItems = value.options as ArrayList<SearchCustomItem>
            val dialog = SearchRealTimeDialogFragment.newInstance(item)
            dialog.callback = (UserAddDialogFragmentSetupNavigationClosure4x1(value, this@UserAddDialogFragment))
            WorkplaceUtils.show(childFragmentManager, dialog)
        })
        viewModel.placeDialogLiveData.observe(viewLifecycleOwner, FunctionObserver { value: UserEntry ->
            val item = SearchItem(SearchType.PLACE(true, false))
            item.title = item.type.titleForSelectView
            val dialog = SearchRealTimeDialogFragment.newInstance(item)
            dialog.callback = (UserAddDialogFragmentSetupNavigationClosure5x1(value, this@UserAddDialogFragment))
            WorkplaceUtils.show(childFragmentManager, dialog)
        })
        // When the emitted date is null, the DateItem keeps its own default start date. The list
        // holds one item, so index 0 selects it.
        viewModel.hireDateLiveData.observe(viewLifecycleOwner, FunctionObserver { value: DateTime? ->
            val item = DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY)
            if (value != null) {
                item.startDate = value
            }
            val dialog = DateSelectDialog(
                requireActivity(),
                arrayListOf(item),
                0,
                DateSelectListener(this@UserAddDialogFragment)
            )
            dialog.show()
        })
        viewModel.collapseLiveData.observe(viewLifecycleOwner, FunctionObserver { value: ToggleItem? ->
            value ?: return@FunctionObserver
            // The picker writes the chosen times straight into the emitted ToggleItem, then asks
            // the view model to post its current state with that mutated item.
            val dialog = ITimePickerDialog(requireActivity()) { startTime, endTime ->
                value.startTime = startTime
                value.endTime = endTime
                viewModel.postCurrentState()
            }
            dialog.setTimes(value.startTime, value.endTime).show()
        })
        viewModel.selectedLiveData.observe(viewLifecycleOwner, FunctionObserver { value: ToggleItem? ->
            value ?: return@FunctionObserver
            // The rest-time picker uses only the first time it returns; its second value is
            // ignored and null is passed as the end time.
            val dialog = ITimePickerDialog(requireActivity()) { startTime, _ ->
                value.restTime = startTime
                viewModel.postCurrentState()
            }
            dialog.setLayoutId(R.layout.dialog_itime_picker_rest)
                .setTimes(value.restTime, null).show()
        })
        viewModel.defaultInfoLiveData.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.WORK_INFO).show()
        })
        viewModel.clearLiveData.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            InfoDialog(requireContext(), InfoDialog.DIALOG_TYPE.ICON)
                .setMessageAndSub(
                    getString(R.string.msg_delete_user_permission_failed),
                    getString(R.string.msg_delete_user_permission_failed_desc),
                    R.drawable.svg_icon_warning_popup
                ).show()
        })
        viewModel.deleteDialogLiveData.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            val dialog =
                UserDeleteConfirmDialog(requireActivity(), UserAddDialogFragmentSetupNavigationClosure11x1(this@UserAddDialogFragment))
            dialog.show()
        })
        viewModel.entryDateLiveData.observe(viewLifecycleOwner, FunctionObserver { value: DateTime ->
            val dialog = ResignFailDialog(requireActivity(), "FAIL_TYPE_RESIGN_DT_INVALID")
            dialog.user = viewModel.editingUser
            dialog.date = value
            dialog.show()
        })
        viewModel.userLegacyLiveData.observe(viewLifecycleOwner, FunctionObserver { value: UserLegacy? ->
            val buttonLabel = getString(R.string.schedule_auto_dialog_save_btn)
            // The composable content and the save listener are built separately. The listener
            // holds the emitted UserLegacy, which may be null. The content is a composable lambda
            // that calls the closure (passed itself, it has no bridge for its composable invoke).
            val content = UserAddDialogFragmentSetupNavigationClosure13x2(this@UserAddDialogFragment)
            // The confirm closure gets the emitted value and this fragment, so a null UserLegacy
            // reaches it unchanged.
            val dialog = ComposeConvertDialog(
                requireActivity(),
                onConfirm = UserAddDialogFragmentSetupNavigationClosure13x1(value, this@UserAddDialogFragment),
                conFirmLabel = buttonLabel,
                content = { _ -> content.invoke() }
            )
            dialog.show()
        })
        viewModel.workInfoLiveData.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            showBasicWorkSettingDialog()
        })
        viewModel.workInfoLiveData2.observe(viewLifecycleOwner, FunctionObserver { value: BasicWorkInfo ->
            showBasicWorkSettingDialog(value.copy())
        })
        viewModel.scheduleListLiveData.observe(viewLifecycleOwner, FunctionObserver { value: List<BasicWorkSchedule> ->
            ConfirmDialog(requireContext(), getString(R.string.msg_confirm_delete)) {
                viewModel.setWorkSchedules(value)
            }.show()
        })
    }

    override fun setupLayout() {
        viewModel.rowIndexLiveData.observe(viewLifecycleOwner, FunctionObserver { value: Int ->
            adapter.notifyItemChanged(value)
        })
        viewModel.selectionIndexLiveData.observe(viewLifecycleOwner, FunctionObserver { value: Int ->
            try {
                // The smooth scroll snaps the target row to the top. If the layout manager cannot
                // scroll vertically, nothing happens and no fallback jump is made.
                val scroller = TopSnapScroller(requireContext())
                scroller.targetPosition = value
                val manager = viewDataBinding.recycler.layoutManager!!
                if (manager.canScrollVertically()) manager.startSmoothScroll(scroller)
            } catch (e: Exception) {
                Logger.info(e.toString())
                viewDataBinding.recycler.scrollToPosition(value)
            }
        })
        // Every edit to name, phone or email reposts the current state, so the view model sees
        // each keystroke.
        viewModel.userEntry.name.observe(viewLifecycleOwner, FunctionObserver { _: String? ->
            viewModel.postCurrentState()
        })
        viewModel.userEntry.phone.observe(viewLifecycleOwner, FunctionObserver { _: String? ->
            viewModel.postCurrentState()
        })
        viewModel.userEntry.email.observe(viewLifecycleOwner, FunctionObserver { _: String? ->
            viewModel.postCurrentState()
        })
        // This path shows the message, then calls the parent fragment's onActivityResult directly
        // with request code 8817, RESULT_OK and an empty Intent, and dismisses. With no parent
        // fragment, the result call is skipped by the safe call.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, FunctionObserver { value: String ->
            IOToast.makeFromText(requireActivity(), value).show()
            val intent = Intent()
            parentFragment?.onActivityResult(8817, Activity.RESULT_OK, intent)
            this@UserAddDialogFragment.dismiss()
        })
        viewModel.errorIndexLiveData.observe(viewLifecycleOwner, FunctionObserver { position: Int ->
            if (position >= 0) {
                try {
                    val scroller = TopSnapScroller(requireContext())
                    scroller.targetPosition = position
                    val manager = viewDataBinding.recycler.layoutManager!!
                    if (manager.canScrollVertically()) manager.startSmoothScroll(scroller)
                } catch (e: Exception) {
                    Logger.info(e.toString())
                    viewDataBinding.recycler.scrollToPosition(position)
                }
            }
        })
        viewModel.workplaceLiveData.observe(viewLifecycleOwner, FunctionObserver { value: WorkplaceState ->
            // kind: 0 inserted, 1 changed, 2 removed, 3 whole list changed
            when (value.kind) {
                0 -> adapter.notifyItemRangeInserted(value.start, value.count)
                1 -> adapter.notifyItemRangeChanged(value.start, value.count)
                2 -> adapter.notifyItemRangeRemoved(value.start, value.count)
                // Kind 3 marks every current row as changed rather than removed and re-inserted,
                // so the item count the adapter reports stays the same.
                3 -> adapter.notifyItemRangeChanged(0, adapter.currentList.size)
            }
        })
        viewModel.selectAllLiveData.observe(viewLifecycleOwner, FunctionObserver { _: Unit ->
            adapter.notifyDataSetChanged()
        })
    }

    /**
     * The value, or null for a new entry, is passed to the dialog together with what
     * getRemainingWorkInfo returns for it. The saved result goes back as updateWorkInfo(old, new).
     * The event name is MemInfo when editing or when a user argument is present, and AddMem
     * otherwise.
     */
    internal fun showBasicWorkSettingDialog(value: BasicWorkInfo? = null) {
        val dialog = BasicWorkSettingDialogFragment.newInstance(
            value, viewModel.getRemainingWorkInfo(value),
            if (editMode || arguments?.containsKey("EXTRA_KEY_USER_DATA") == true) Analysis.MemInfo.eventName else Analysis.AddMem.eventName
        ) { it: BasicWorkInfo ->
            viewModel.updateWorkInfo(value, it)
        }
        WorkplaceUtils.show(childFragmentManager, dialog)
    }

    /**
     * Assigned only by setupAdapter; all notify and list reads in setupLayout go through it.
     */
    internal lateinit var adapter: UserAddAdapter

    companion object {
        @JvmStatic
        fun newInstance(
            user: UserLegacy? = null,
            groupData: GroupData? = null,
            list: ArrayList<BasicWorkSchedule>? = null
        ): UserAddDialogFragment {
            val fragment = UserAddDialogFragment()
            // Edit mode is true exactly when a user is supplied; the group data and schedule list
            // do not affect it.
            fragment.editMode = user != null
            val args = Bundle()
            // Only non-null inputs are stored, so a missing key in the arguments means that input
            // was not given. The view model side is not shown reading these keys here.
            if (user != null) {
                args.putSerializable("EXTRA_KEY_USER_DATA", user)
            }
            if (groupData != null) {
                args.putSerializable("EXTRA_KEY_GROUP_DATA", groupData)
            }
            if (list != null) {
                args.putSerializable("EXTRA_KEY_DATA_LIST", list)
            }
            // The arguments Bundle is restored when the fragment is recreated, while editMode, set
            // above as a field, is not.
            fragment.setArguments(args)
            return fragment
        }
    }
}
