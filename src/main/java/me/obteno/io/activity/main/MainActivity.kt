package me.obteno.io.activity.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.MainBinding
import app.text.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.io.activity.IntentReceiveActivity
import me.obteno.io.architecture.account.signup.dialog.AgreeTermsDialogFragment
import me.obteno.io.architecture.account.signup.dialog.PasswordExpiredDialogFragment
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.data.leave.LEAVE_REMINDER
import me.obteno.io.architecture.leader.LeaderFragment
import me.obteno.io.architecture.staff.StaffFragment
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.G
import me.obteno.io.net.data.FieldReportGroupData
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.shared.terms.TermsViewType
import prefs.PreferenceStore
import me.obteno.io.cps.R

/**
 * The main screen: hosts the staff tabs (home, task, menu) or the leader tabs (home, approval,
 * menu), as the signed-in user's mode says, and opens the screens that deep links name.
 */
@AndroidEntryPoint(IODaggerBaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation

    private val viewModel: MainViewModel by viewModels()
    private val deepLinkViewModel: DeepLinkViewModel by viewModels()

    private lateinit var binding: MainBinding

    /** Whether a startup notice has been shown over the leader tabs in this session. */
    private var leaderTabVisible = false
    /** Whether a startup notice has been shown over the staff tabs in this session. */
    private var staffTabVisible = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                ACTION_NEW_PUSH -> updateNewPush()
                ACTION_REFRESH_UNREAD_COUNT -> updateChatUnreadCount()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.fragmentMain)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        deepLinkViewModel.actions.observe(this) { onDeepLinkAction(it) }

        // A fragment restored by the fragment manager is kept; otherwise the mode decides.
        if (savedInstanceState == null || findMainFragment() == null) {
            applyModeDefault(false)
        }
        handleLink(intent)

        val filter = IntentFilter().apply {
            addAction(ACTION_NEW_PUSH)
            addAction(ACTION_REFRESH_UNREAD_COUNT)
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLink(intent)
    }

    override fun onResume() {
        super.onResume()
        updateNewPush()
        updateChatUnreadCount()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The tab fragment handles back first (any tab but home goes back to home).
        val fragment = findMainFragment()
        val handled = when (fragment) {
            is StaffFragment -> fragment.onBackPressed()
            is LeaderFragment -> fragment.onBackPressed()
            else -> false
        }
        if (!handled) {
            super.onBackPressed()
        }
    }

    // ---- mode -------------------------------------------------------------------------------

    /**
     * Shows the tabs of the mode Account holds (the stored mode, or for a first start the role's).
     * With refresh the tabs are built again even when the mode has not changed.
     */
    fun applyModeDefault(refresh: Boolean) {
        showMode(Account.isLeaderMode(), refresh)
    }

    /**
     * Switches to the leader tabs (true) or the staff tabs (false) and keeps the choice.
     */
    fun applyMode(isLeaderMode: Boolean) {
        if (isLeaderMode) {
            Account.setAppModeLeader()
        } else {
            Account.setAppModeStaff()
        }
        showMode(isLeaderMode, false)
    }

    private fun showMode(isLeaderMode: Boolean, refresh: Boolean) {
        val current = findMainFragment()
        val sameMode = if (isLeaderMode) current is LeaderFragment else current is StaffFragment
        if (sameMode && !refresh) {
            return
        }
        val fragment: Fragment =
            if (isLeaderMode) LeaderFragment.newInstance(false) else StaffFragment.newInstance()
        supportFragmentManager.beginTransaction()
            .replace(binding.containerLayout.id, fragment, TAG_MAIN_FRAGMENT)
            .commitNow()
        currentFragment = fragment
        updateNewPush()
        updateChatUnreadCount()
    }

    private fun findMainFragment(): Fragment? =
        supportFragmentManager.findFragmentByTag(TAG_MAIN_FRAGMENT)

    // ---- banner, badges and tab flags ---------------------------------------------------------

    /**
     * The profile banner (the user's name and company) shows only on the home tab.
     */
    fun updateProfileBanner(visible: Boolean) {
        val user = Account.getLoginUser()
        binding.headerText.text = user?.Name
        binding.footerText.text = user?.CompanyDisplayName
        binding.contentLayout.visibility = if (visible && user != null) View.VISIBLE else View.GONE
    }

    private fun updateNewPush() {
        val hasNewPush = PreferenceStore.getInstance().getInt("DB_KEY_NEW_PUSH", 0) == 1
        when (val fragment = findMainFragment()) {
            is StaffFragment -> fragment.updateViewModelFlag(hasNewPush)
            is LeaderFragment -> fragment.updateViewModelFlag(hasNewPush)
        }
    }

    private fun updateChatUnreadCount() {
        val count = PreferenceStore.getInstance().getInt("DB_KEY_CHAT_UNREAD_COUNT", 0)
        when (val fragment = findMainFragment()) {
            is StaffFragment -> fragment.setChatUnreadCount(count)
            is LeaderFragment -> fragment.setViewModelTab(count)
        }
    }

    fun isLeaderTabVisible(): Boolean = leaderTabVisible

    fun isStaffTabVisible(): Boolean = staffTabVisible

    fun setLeaderTabVisible(visible: Boolean) {
        leaderTabVisible = visible
    }

    fun setStaffTabVisible(visible: Boolean) {
        staffTabVisible = visible
    }

    // ---- startup dialogs: password expiry, then terms, then the tab's own notices --------------

    /**
     * When the password policy forces a change and the password's expiry date has passed, the
     * password change dialog comes first; next runs once it is closed. Otherwise next runs now.
     */
    fun checkPasswordExpiry(next: () -> Unit) {
        if (viewModel.isPasswordExpired(Account.getPasswordPolicy())) {
            AppUtils.showFragmentIfAbsent(
                supportFragmentManager,
                PasswordExpiredDialogFragment.newInstance(PASSWORD_CHANGE_TYPE_EXPIRED, next)
            )
        } else {
            next()
        }
    }

    /**
     * A user who has not agreed to the terms gets the terms dialog; next runs once they agree.
     */
    fun showTermsIfNeeded(next: () -> Unit) {
        val user = Account.getLoginUser()
        if (user == null || AppUtils.isStringOne(user.IS_TERMS_AGREE)) {
            next()
            return
        }
        val nation = Account.getClientData()?.COUNTRY_CODE ?: ""
        AppUtils.showFragmentIfAbsent(
            supportFragmentManager,
            AgreeTermsDialogFragment.newInstance(nation, TermsViewType.EXISTING_USER_AGREE) { agreed, _, _ ->
                if (agreed) {
                    next()
                }
            }
        )
    }

    /**
     * Runs the next startup step unless the screen is going away.
     */
    fun proceed(next: () -> Unit) {
        if (!isFinishing && !isDestroyed) {
            next()
        }
    }

    // ---- board and report entries of the home tabs ----------------------------------------------

    /**
     * With more than one field report group the group picker opens first; otherwise the board of
     * the only group.
     */
    fun openBoardOrGroup(isLeaderMode: Boolean) {
        val groups = Account.getFieldReportGroups().filterIsInstance<FieldReportGroupData>()
        if (groups.size > 1) {
            AppNavigator.openCommunicationGroupSelectFull(this, CommunicationGroupSelectType.BOARD, false, isLeaderMode)
        } else if (groups.isNotEmpty()) {
            AppNavigator.openBoardWithType(this, groups[0].FRG_ID, groups[0].FRG_NAME, G.BOARD.FRAGMENT_TYPE.HOME)
        }
    }

    /**
     * With more than one report group the group picker opens first; otherwise the reports.
     */
    fun openLegoReport(isLeaderMode: Boolean) {
        val groups = Account.getLegoReportGroups()
        if (groups != null && groups.size > 1) {
            AppNavigator.openCommunicationGroupSelectFull(this, CommunicationGroupSelectType.LEGO_REPORT, false, isLeaderMode)
        } else {
            AppNavigator.openLegoReport(this)
        }
    }

    // ---- deep links -------------------------------------------------------------------------

    /**
     * A link in the intent (an app link or a forwarded push) is handled first; without one, a link
     * kept from before sign-in (DB_KEY_DEEP_LINK_URI) is.
     */
    private fun handleLink(intent: Intent?) {
        IntentReceiveActivity.handlePushIntent(this, intent)
        val uri = intent?.data
        if (uri != null || !TextUtils.isEmpty(PreferenceStore.getInstance().getString("DB_KEY_DEEP_LINK_URI"))) {
            deepLinkViewModel.handleIncomingUri(uri)
        }
    }

    private fun onDeepLinkAction(action: DeepLinkViewModel.DeepLinkAction) {
        when (action) {
            is DeepLinkViewModel.DeepLinkAction.OpenBoardActivity ->
                AppNavigator.openBoardWithCategory(this, action.id, action.categoryId, action.type, action.action)
            DeepLinkViewModel.DeepLinkAction.OpenRoot -> applyModeDefault(false)
            DeepLinkViewModel.DeepLinkAction.OpenFeatureSettings -> AppNavigator.openPlanAndFeatures(this)
            DeepLinkViewModel.DeepLinkAction.OpenGroupSettings -> AppNavigator.openGroup(this)
            is DeepLinkViewModel.DeepLinkAction.OpenLeaveReminderActivity ->
                AppNavigator.openLeaveReminderForResult(this, LEAVE_REMINDER().apply { REMINDER_ID = action.reminderId })
            DeepLinkViewModel.DeepLinkAction.OpenUser -> AppNavigator.openStaffInfo(this)
            DeepLinkViewModel.DeepLinkAction.OpenWorkplace -> workplaceNavigation.navigateWorkplaceExplorerActivity(this)
            is DeepLinkViewModel.DeepLinkAction.OpenLGRActivity -> {
                val group = Account.getLegoReportGroups()?.filterIsInstance<LegoReportGroupData>()
                    ?.firstOrNull { it.LGRG_ID == action.groupId }
                if (group != null) {
                    AppNavigator.openLegoReportForResult(this, group)
                } else {
                    AppNavigator.openLegoReport(this)
                }
            }
            is DeepLinkViewModel.DeepLinkAction.OpenLGRDetailActivity ->
                AppNavigator.openLegoReportDetailForResult(this, action.mode, LegoReport(action.contentId))
            is DeepLinkViewModel.DeepLinkAction.ShowProgress ->
                if (action.visible) showProgress() else hideProgress()
            DeepLinkViewModel.DeepLinkAction.Idle -> Unit
        }
    }

    companion object {
        private const val TAG_MAIN_FRAGMENT = "MAIN_FRAGMENT"
        private const val ACTION_NEW_PUSH = "me.obteno.io.notice.NEW_PUSH"
        private const val ACTION_REFRESH_UNREAD_COUNT = "REFRESH_UNREAD_COUNT"
        private const val PASSWORD_CHANGE_TYPE_EXPIRED = "EXPIRED"
    }
}
