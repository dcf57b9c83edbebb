package me.obteno.io.architecture.users.detail

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.UserDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.User
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * A member's detail: the header (UserDetailContent) over the member's tabs. Started by
 * AppNavigator.openUserDetail* and LegacyFeatureNavigationImpl.navigateUserDetailActivity* with the
 * member (EXTRA_KEY_STAFF_DATA) and the tab to open (EXTRA_KEY_TAP_INDEX); the result is RESULT_OK
 * once the member was changed here.
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class UserDetailActivity : Hilt_UserDetailActivity() {

    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation

    val viewModel: UserDetailViewModel by viewModels()

    lateinit var binding: UserDetailBinding

    private var profileChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        themeColor = IOApp.themeColor23
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_detail)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.composeView.setContent { UserDetailContent(this).renderContent() }

        val staff = intent.getSerializableExtra("EXTRA_KEY_STAFF_DATA") as? StaffLegacy
        if (staff == null) {
            finish()
            return
        }
        observe()
        viewModel.onStaffLoaded(staff)
    }

    private fun observe() {
        viewModel.loading.observe(this) { loading -> if (loading) showProgress() else hideProgress() }
        viewModel.messageLive.observe(this) { message -> IOToast.makeFromText(this, message).show() }
        viewModel.errorCodeLive.observe(this) { code ->
            if (code == 1) IOToast.makeFromText(this, getString(R.string.resign_date_before_hire_date)).show()
        }
        viewModel.deleteCompleteLive.observe(this) { onMemberChanged() }
        viewModel.recoverCompleteLive.observe(this) { onMemberChanged() }
    }

    private fun onMemberChanged() {
        setProfileChanged(true)
        viewModel.loadProfile()
    }

    fun setProfileChanged(changed: Boolean) {
        profileChanged = changed
        if (changed) setResult(Activity.RESULT_OK)
    }

    /** The work history tab's records changed: the header is read again. */
    fun refreshDetail() {
        viewModel.loadProfile(refresh = true)
    }

    /** The avatar: the profile is read again. */
    fun editUser(user: User) {
        viewModel.loadProfile(refresh = true)
    }

    /** The attendance status: the member's schedule calendar on today. */
    fun callUser(user: User) {
        scheduleNavigation.navigateScheduleCalendarActivity(this, user, DateTime.now())
    }

    /** A resigned member's resign date is changed. */
    fun messageUser(user: User) {
        selectDate { date -> viewModel.updateResignation(user, date) }
    }

    /** A deleted account is taken back. */
    fun deleteUser(user: User) {
        user.userId?.let { viewModel.recoverUser(it) }
    }

    /** The member resigns on the chosen day. */
    fun blockUser(user: User) {
        selectDate { date -> viewModel.deleteUser(user, date, null) }
    }

    /** The invitation status: read again. */
    fun refreshUser() {
        viewModel.loadProfile(refresh = true)
    }

    fun reportUser(user: User) {
        viewModel.inviteUser(user)
    }

    fun shareUser(user: User) {
        scheduleNavigation.navigateScheduleCalendarActivity(this, user, DateTime.now())
    }

    /** A resigned member comes back. */
    fun retryLoading() {
        viewModel.recoverUser(viewModel.staffData.UserId)
    }

    private fun selectDate(onSelected: (DateTime) -> Unit) {
        val day = DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY)
        DateSelectDialog(this, listOf(day), 0) { item -> item.startDate?.let(onSelected) }.show()
    }
}
