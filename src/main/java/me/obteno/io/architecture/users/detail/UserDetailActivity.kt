package me.obteno.io.architecture.users.detail

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.binding.UserDetailBinding
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.users.detail.inviteHistory.InviteHistoryDialogFragment
import me.obteno.io.architecture.users.detail.board.UserBoardFragment
import me.obteno.io.architecture.users.detail.leave.UserLeaveFragment
import me.obteno.io.architecture.users.detail.legoreport.UserLegoReportFragment
import me.obteno.io.architecture.users.detail.ot.UserOTFragment
import me.obteno.io.architecture.users.detail.profile.UserProfileFragment
import me.obteno.io.architecture.users.detail.todo.UserTodoFragment
import me.obteno.io.architecture.users.detail.workhistory.UserWorkHistoryFragment
import me.obteno.io.custom.view.IOTextView
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.LoginUser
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

    /**
     * The member's tabs in the order the starters' EXTRA_KEY_TAP_INDEX counts them (0 the profile,
     * 1 the leave the leave history opens).
     */
    enum class Tab(val titleRes: Int) {
        PROFILE(R.string.sch_cal_profile),
        LEAVE(R.string.menu_leave),
        WORK_HISTORY(R.string.menu_attendance_history),
        OVERTIME(R.string.menu_over_time_work),
        TODO(R.string.menu_todo),
        BOARD(R.string.menu_board),
        REPORTS(R.string.menu_lgr)
    }

    /** The tabs shown, in order. */
    val tabs: List<Tab> = listOf(Tab.PROFILE, Tab.LEAVE, Tab.WORK_HISTORY, Tab.OVERTIME, Tab.TODO, Tab.BOARD, Tab.REPORTS)

    private fun createTab(tab: Tab, staff: StaffLegacy, user: LoginUser): Fragment = when (tab) {
        // The profile tab shows the member's detail the header loaded.
        Tab.PROFILE -> UserProfileFragment.newInstance(staff, user)
        Tab.LEAVE -> UserLeaveFragment.newInstance(staff.UserId)
        Tab.WORK_HISTORY -> UserWorkHistoryFragment.newInstance(staff, null)
        Tab.OVERTIME -> UserOTFragment.newInstance(staff)
        Tab.TODO -> UserTodoFragment.newInstance(staff)
        Tab.BOARD -> UserBoardFragment.newInstance(staff.UserId)
        Tab.REPORTS -> UserLegoReportFragment.newInstance(staff.UserId)
    }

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
        // The tabs come once the member's detail is loaded: the profile tab shows it.
        val tapIndex = intent.getIntExtra("EXTRA_KEY_TAP_INDEX", 0)
        viewModel.user.observe(this) { user ->
            if (binding.pager.adapter == null) setupTabs(staff, tapIndex, user)
        }
        viewModel.onStaffLoaded(staff)
    }

    /** The tab strip (the header's container) over the pager of the member's tab screens. */
    private fun setupTabs(staff: StaffLegacy, tapIndex: Int, user: LoginUser) {
        val pager = binding.pager
        if (pager.id == View.NO_ID) pager.id = View.generateViewId()
        pager.offscreenPageLimit = tabs.size
        pager.adapter = object : FragmentStatePagerAdapter(
            supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getCount(): Int = tabs.size
            override fun getItem(position: Int): Fragment = createTab(tabs[position], staff, user)
            override fun getPageTitle(position: Int): CharSequence = getString(tabs[position].titleRes)
        }
        val strip = binding.contentLayout
        strip.removeAllViews()
        tabs.forEachIndexed { position, tab ->
            val label = IOTextView(this)
            label.text = getString(tab.titleRes)
            label.gravity = Gravity.CENTER
            val padding = (16 * resources.displayMetrics.density).toInt()
            label.setPadding(padding, padding / 2, padding, padding / 2)
            label.setOnClickListener { pager.currentItem = position }
            strip.addView(label, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = markSelectedTab(position)
        })
        val start = Tab.values().getOrNull(tapIndex)?.let { tabs.indexOf(it) }?.takeIf { it >= 0 } ?: 0
        pager.currentItem = start
        markSelectedTab(start)
    }

    private fun markSelectedTab(position: Int) {
        val strip = binding.contentLayout
        for (i in 0 until strip.childCount) {
            val label = strip.getChildAt(i)
            label.isSelected = i == position
            (label as? IOTextView)?.setTextColor(ContextCompat.getColor(this,
                if (i == position) R.color.text_primary else R.color.text_secondary))
        }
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

    /** The invitation status: the member's invitations (the status as the detail last read it). */
    fun refreshUser() {
        val status = viewModel.inviteStatusLive.value ?: return
        AppUtils.showFragmentIfAbsent(
            supportFragmentManager,
            InviteHistoryDialogFragment.newInstance(viewModel.staffData.UserId, status)
        )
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
