package me.obteno.io.architecture.users.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding.UserEditBinding
import app.callbacks.ResultListener
import app.profile2.UserAddDate
import app.profile2.UserResignDate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchRealTimeDialogFragment
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R
import org.joda.time.DateTime
import users.edit.adapter.UserEditAdapter
import util.WorkplaceUtils

/**
 * The member form: adds a member (ADD, into the selected group) or edits, recovers or edits the
 * resignation of [LoginUser] (the other [UserEditMode]s), with the member's basic work schedules.
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class UserAddDialogFragment :
    Hilt_UserAddDialogFragment<UserEditBinding, UserEditViewModel>(UserEditViewModel::class.java) {

    @Inject
    lateinit var legacyNavigation: LegacyFeatureNavigation

    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation

    companion object {
        fun create(
            mode: UserEditMode,
            user: LoginUser? = null,
            selectedGroup: GroupData? = null,
            scheduleList: ArrayList<BasicWorkSchedule>? = null,
        ): UserAddDialogFragment = UserAddDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("EXTRA_KEY_MODE", mode)
                putSerializable("EXTRA_KEY_USER_DATA", user)
                putSerializable("EXTRA_KEY_DATA", selectedGroup)
                putSerializable("EXTRA_KEY_DATA_LIST", scheduleList)
            }
        }
    }

    override fun getFragmentId(): Int = R.layout.dialog_user_edit

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener { dismiss() }
    }

    override fun setupAdapter() {
        // The mode is read from the arguments: the view model restores it only after the setup steps.
        @Suppress("DEPRECATION")
        val mode = arguments?.getSerializable("EXTRA_KEY_MODE") as? UserEditMode ?: UserEditMode.ADD
        // The binding hands the view model's items to this adapter (submitListItems).
        viewDataBinding.listView.adapter = UserEditAdapter(mode, ResultListener { onRowResult(it) })
    }

    /** What a row hands on: the essential row's group picker and its hire and resign date pickers. */
    private fun onRowResult(item: Any?) {
        when (item) {
            "OPEN_SEARCH_GROUP_DIALOG" -> {
                val searchItem = SearchItem(SearchType.GROUP)
                searchItem.title = searchItem.type.titleForSelectView
                searchItem.visibleUserCount = true
                val dialog = SearchRealTimeDialogFragment.newInstance(searchItem)
                dialog.callback = { group ->
                    if (group is GroupData) {
                        (viewModel as UserEditViewModel).onGroupSelected(group)
                        refreshRows()
                    }
                }
                WorkplaceUtils.show(childFragmentManager, dialog)
            }
            is UserAddDate -> showDatePicker(item.date, hireDate = true)
            is UserResignDate -> showDatePicker(item.date, hireDate = false)
        }
    }

    private fun showDatePicker(date: DateTime?, hireDate: Boolean) {
        val dateItem = DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY)
        // Without a date, the picker opens on its own default day.
        date?.let { dateItem.startDate = it }
        DateSelectDialog(requireActivity(), arrayListOf(dateItem), 0, DateSelectListener(hireDate, this)).show()
    }

    /** Draws the rows again after a picker changed the essential row. */
    fun refreshRows() {
        viewDataBinding.listView.adapter?.notifyDataSetChanged()
    }

    override fun setupLayout() {
        val model = viewModel as UserEditViewModel
        model.errorMessage.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { IOToast.makeFromText(requireContext(), it).show() }
        }
        model.toastMessage.observe(viewLifecycleOwner) { message ->
            IOToast.makeFromText(requireContext(), message).show()
        }
        model.done.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() == true) {
                // The member list (UsersFragmentV2) reads its members again on 8817 / RESULT_OK, as
                // after the member's detail.
                parentFragment?.onActivityResult(8817, Activity.RESULT_OK, Intent())
                activity?.setResult(Activity.RESULT_OK)
                dismiss()
            }
        }
    }

    override fun setupNavigation() {
    }
}
