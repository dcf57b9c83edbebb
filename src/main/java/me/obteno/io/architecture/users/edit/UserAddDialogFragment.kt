package me.obteno.io.architecture.users.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.binding.UserEditBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.net.data.GroupData
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.user.LoginUser
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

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
