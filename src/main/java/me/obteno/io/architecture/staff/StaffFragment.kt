/*
 * Hosts the staff home, task and menu tabs as child fragments and switches between them whenever
 * the view model's paginationIndex changes. Nav taps, back presses and the ResetFilter event only
 * write that index, and switchTab does the fragment transaction. View model events open dialogs: a
 * date picker, the compose filter sheet or a punch-out message. A debounced message starts a chain
 * through MainActivity: password expiry, then terms, then a one-time tutorial or an update notice.
 * That chain is gated by preference flags and the stored tooltip version.
 */
package me.obteno.io.architecture.staff

import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import me.obteno.io.cps.R.layout as LayoutIds
import me.obteno.io.cps.R.id as ResourceIds
import app.binding.StaffMainBinding
import androidx.core.os.bundleOf
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import me.obteno.io.cps.R.anim as AnimIds
import me.obteno.io.cps.R.drawable as DrawableIds
import app.resources2.StringIds
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.PunchResultDialog
import text.AttendanceFormatter
import app.text.AppUtils.showFragmentIfAbsent
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.dialog.UpdateNoticeDialogFragment
import me.obteno.io.architecture.common.dialog.UpdateNoticeModel
import me.obteno.io.architecture.ext.debounce
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.staff.home.StaffHomeFragment
import me.obteno.io.architecture.staff.menu.StaffMenuFragment
import me.obteno.io.architecture.staff.task.StaffTaskFragment
import me.obteno.io.architecture.staff.task.TaskFilterState
import me.obteno.io.architecture.tutorial.TutorialScreen
import me.obteno.io.data.Account
import me.obteno.io.shared.attendance.UserState
import prefs.PreferenceStore
import app.graphics.palette.ColorPalette
import app.tutorial.TutorialUiModel
import unnamed.ShopLogger
import util.Analysis
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class StaffFragment : Hilt_StaffFragment<StaffMainBinding, StaffViewModel>(StaffViewModel::class.java) {
    /**
     * Shared with OpenFilterContentLambda, which dismisses and nulls it; showConvertDialog assigns
     * a new dialog on each OpenFilter event.
     */
    internal var bottomDialog: ComposeConvertBottomDialog? = null
    private var tooltipView: View? = null
    /**
     * The child fragment now shown; switchTab hides it before showing the next one, and
     * onActivityResult forwards results only to it.
     */
    private var currentFragment: Fragment? = null

    override fun getFragmentId(): Int = LayoutIds.fragmentStaff
    override fun setupLayout() {
        // The tooltip is attached before the observers are registered, so updateTooltipVisibility
        // has a view to change once taskCountMismatch delivers. The root also gets bottom padding
        // equal to AttendanceFormatter.getNavigationBarHeight.
        addTooltipView()
        (viewDataBinding as StaffMainBinding).rootLayout.setPadding(0,
            0, 0, AttendanceFormatter.getNavigationBarHeight(requireContext()))

        viewModel.uiEvent.observe(viewLifecycleOwner, FunctionObserver(::handleEvent))
        // Messages pass through debounce(100) before they reach onTooltipRequested, which ignores
        // the message value and only starts the onboarding chain.
        viewModel.messages.debounce(100, lifecycleScope).observe(viewLifecycleOwner,
            FunctionObserver(::onTooltipRequested))
        viewModel.taskCountMismatch.observe(viewLifecycleOwner,
            FunctionObserver(::updateTooltipVisibility))
    }
    override fun setupAdapter() {}
    override fun setupToolbar() {
        // The badge starts from the stored unread count, 0 when nothing is stored.
        setChatUnreadCount(
            PreferenceStore.getInstance().getInt(
            "DB_KEY_CHAT_UNREAD_COUNT", 0
        ))
    }
    override fun setupNavigation() {
        // Collection runs through repeatOnStarted; onNavItemSelected, onBackPressed and
        // ResetFilter only update paginationIndex and never switch fragments themselves.
        repeatOnStarted { viewModel.paginationIndex.collect(TabSelectionCollector(this@StaffFragment)) }
        (viewDataBinding as StaffMainBinding).bottomNav.setOnItemSelectedListener { onNavItemSelected(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the visible child gets results; hidden tabs get none, and nothing is forwarded
        // before the first switchTab sets currentFragment.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        // Back first returns to the home tab (index 0); at home it returns false so the press
        // stays unhandled here.
        return if (viewModel.paginationIndex.value != 0) {
            viewModel.updatePageIndex(0)
            true
        } else {
            false
        }
    }

    /**
     * Builds and commits one transaction: slide animation by direction, target found or added by
     * its index tag, previous hidden, target shown. Example: 0 to 2 uses tag "2", slideInRight,
     * hides home and turns the profile banner off, since the banner is on only for index 0.
     */
    internal fun switchTab(prevIndex: Int, currIndex: Int) {
        val root = getMainActivity()
        root?.updateProfileBanner(currIndex == 0)

        val transaction = createTabTransaction(prevIndex, currIndex)
        val tag = currIndex.toString()

        val targetFragment = getOrCreateFragment(currIndex, tag, transaction)

        currentFragment?.let { transaction.hide(it) }
        transaction.show(targetFragment).commit()
        currentFragment = targetFragment
    }

    private fun getOrCreateFragment(currIndex: Int, tag: String, transaction: FragmentTransaction): Fragment {
        // The tag is the tab index as text, so each tab is created once and then reused; a new
        // fragment's add is queued in the same transaction that shows it.
        return childFragmentManager.findFragmentByTag(tag) ?: run {
            // Any index outside 0..2 throws IllegalArgumentException before the transaction is
            // committed.
            val newFragment = when (currIndex) {
                0 -> StaffHomeFragment.newInstance { requestMainRefresh() }
                1 -> StaffTaskFragment.newInstance()
                2 -> StaffMenuFragment.newInstance()
                else -> throw IllegalArgumentException("존재하지 않는 Tag")
            }
            transaction.add((viewDataBinding as StaffMainBinding).container.id, newFragment, tag)
            newFragment
        }
    }

    private fun requestMainRefresh() {
        getMainActivity()?.apply {
            applyModeDefault(true)
        }
    }

    /**
     * Returns null when the host is not MainActivity or when requireActivity throws
     * IllegalStateException because the fragment is detached; callers use ?. and then do nothing.
     */
    private fun getMainActivity() : me.obteno.io.activity.main.MainActivity? = try {
        requireActivity() as? me.obteno.io.activity.main.MainActivity
    } catch(e: IllegalStateException) {
        null
    }

    private fun createTabTransaction(prevIndex: Int, currIndex: Int): FragmentTransaction {
        val transaction = childFragmentManager.beginTransaction()

        // 애니메이션 설정
        when {
            // Equal indexes set no animation, so a re-emitted index switches without sliding.
            prevIndex < currIndex -> transaction.setCustomAnimations(AnimIds.slideInRight, 0)
            prevIndex > currIndex -> transaction.setCustomAnimations(AnimIds.slideInLeft, 0)
        }

        return transaction
    }

    /**
     * Maps the menu id to tab index 0, 1 or 2 and logs the tab. Returning false means the Material
     * listener does not mark the item selected here, so selection follows paginationIndex. An
     * unknown id throws.
     */
    private fun onNavItemSelected(menu: MenuItem): Boolean {
        val selected = when(menu.itemId) {
            ResourceIds.staffHome -> {
                Analysis.TabTracker.log(Analysis.Tab.Action.Staff, Analysis.Tab.SubAction.Home)
                0
            }
            ResourceIds.staffTask -> {
                Analysis.TabTracker.log(Analysis.Tab.Action.Staff, Analysis.Tab.SubAction.Task)
                1
            }
            ResourceIds.staffMenu -> {
                Analysis.TabTracker.log(Analysis.Tab.Action.Staff, Analysis.Tab.SubAction.Menu)
                2
            }
            else -> throw IllegalArgumentException("존재하지 않는 id")
        }
        viewModel.updatePageIndex(selected)
        return false
    }

    /**
     * As an expression over the sealed UiEvent, this when must stay exhaustive, so a new event
     * type needs a branch here.
     */
    private fun handleEvent(event: StaffViewModel.UiEvent) = when(event) {
        StaffViewModel.UiEvent.Idle -> showDateSelectDialog()
        StaffViewModel.UiEvent.ResetFilter -> viewModel.updatePageIndex(1)
        is StaffViewModel.UiEvent.OpenFilter -> showConvertDialog(event.taskFilterData)
        is StaffViewModel.UiEvent.OpenAutoPunchOutDialog -> showMessageDialog(event.quittingTime)
    }

    private fun onTooltipRequested(msg: Any) {
        showStaffTooltips()
    }

    // 저장된 사용자 상태가 있을 때만 표시한다.
    private fun updateTooltipVisibility(hasMismatch: Boolean) {
        // userState is the companion's shared value; when it is null, visibility is left as it is
        // (GONE from addTooltipView).
        userState?.let {
            val visibility = if(hasMismatch) View.VISIBLE else View.GONE
            tooltipView?.visibility = visibility
        }
    }

    private fun showDateSelectDialog() {
        // Offers a single DAY item at position 0; a selection with no startDate is ignored.
        DateSelectDialog(baseActivity, arrayListOf(DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY)),
            0, object: DateSelectDialog.DateSelectListener {
                override fun onDateSelected(item: DateSelectDialog.DateItem) {
                    item.startDate?.let { startDate ->
                        viewModel.selectDate(startDate)
                    }
                }
            }).show()
    }

    private fun showConvertDialog(taskFilterData: TaskFilterState) {
        bottomDialog = ComposeConvertBottomDialog.create(
            baseActivity,
            // A composable lambda calling the content class: passed itself, it has no Function3 bridge
            // for its composable invoke (AbstractMethodError).
            content = { close -> OpenFilterContent(taskFilterData, this@StaffFragment).invoke(close) }
        )
        // Shown on the activity's supportFragmentManager rather than childFragmentManager, under a
        // fixed tag.
        bottomDialog?.show(baseActivity.supportFragmentManager, "ComposeConvertBottomDialog")
    }

    private fun getMainActivityStatus(): Boolean? =
        getMainActivity()?.isStaffTabVisible()

    /**
     * A null status (no MainActivity) changes nothing; otherwise the leader and staff tabs both
     * get the same visibility.
     */
    private fun updateActivityBars(visible: Boolean?) {
        visible?.let {
            getMainActivity()?.setLeaderTabVisible(visible)
            getMainActivity()?.setStaffTabVisible(visible)
        }
    }

    fun addTooltipView() {
        // Expects the nav's first child to be the menu view and item 1 to be the task tab;
        // otherwise a cast throws ClassCastException.
        val navView = (viewDataBinding as StaffMainBinding).bottomNav.getChildAt(0) as BottomNavigationMenuView
        val itemView = navView.getChildAt(1) as BottomNavigationItemView
        // Inflated with navView for layout params but not attached, then added to the task item
        // and kept GONE until a mismatch is reported.
        val layout = LayoutInflater.from(requireContext())
            .inflate(LayoutIds.staffTaskTooltip, navView, false)
        layout.visibility = View.GONE
        tooltipView = layout
        itemView.addView(layout)
    }

    private fun showMessageDialog(msg: String) {
        PunchResultDialog(requireContext(), msg).show()
    }

    /**
     * Each step runs in the callback of the step before it, and a missing MainActivity ends the
     * chain at that step.
     */
    private fun showStaffTooltips() {
        getMainActivity()?.checkPasswordExpiry { showOnboardingTips() }
    }

    private fun showOnboardingTips() {
        getMainActivity()?.showTermsIfNeeded { checkTooltipVersion() }
    }

    /**
     * Stored version 0 on the user's own device means the tutorial is due: the board notice is
     * blocked, bars are shown and the tutorial runs. In every other case the version is set to 1
     * (own device only) and the update notice may follow. Example: version 0 on a device flagged
     * as not the user's takes the else branch and writes nothing.
     */
    private fun checkTooltipVersion() {
        val currVersion = PreferenceStore.getInstance().getInt("DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE_VERSION", 0)
        if (currVersion == 0
                    && !PreferenceStore.getInstance().getBoolean("DB_KEY_NOT_USERS_DEVICE")) {
            PreferenceStore.getInstance().putBoolean("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD", true)
            updateActivityBars(true)
            getMainActivity()?.proceed {
                showTutorialAction()
            }
        } else {
            if (!PreferenceStore.getInstance().getBoolean("DB_KEY_NOT_USERS_DEVICE")) {
                setTooltipVersion(1)
            }
            getMainActivity()?.proceed {
                showUpdateNotice()
            }
        }
    }

    private fun showTutorialAction() {
        showTutorialDialog()
    }

    private fun showUpdateNotice() {
        // All three must hold: the notice is not blocked, the device is the user's, and
        // MainActivity reports false; a null status from a missing activity fails the check.
        if (!PreferenceStore.getInstance().getBoolean("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD", false) &&
            !PreferenceStore.getInstance().getBoolean("DB_KEY_NOT_USERS_DEVICE") &&
            getMainActivityStatus() == false) {
            updateActivityBars(true)
            showUpdateNoticeDialog("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD")
        }
    }

    /**
     * All four pages carry the manager title only for management accounts and null otherwise; the
     * dismiss callback reports the last page index reached.
     */
    private fun showTutorialDialog() {
        // This holds the last page index reported by onLastPageNumberChanged, and that value is logged when the
        // dialog closes.
        var switchedCount = 0
        showFragmentIfAbsent(
            childFragmentManager,
            ComposeConvertBottomDialog.create(requireActivity(),
                onDismiss = {
                    // 팁 다이얼로그가 dismiss 될 때 호출됨
                    onTutorialDismissed(switchedCount)
                },
                content = { dismiss ->
                    TutorialScreen(
                        tutorialUiModels = listOf(
                            TutorialUiModel(
                                backgroundColor = ColorPalette.primary,
                                imageResId = DrawableIds.tutorialIntro,
                                title = if (Account.isManagement()) getString(R.string.managerTitle) else null,
                                desc = getString(R.string.tutorialIntroDescription),
                            ),
                            TutorialUiModel(
                                backgroundColor = ColorPalette.secondary,
                                imageResId = DrawableIds.tutorialFirst,
                                title = if (Account.isManagement()) getString(R.string.managerTitle) else null,
                                desc = getString(R.string.tutorialFirstDescription),
                            ),
                            TutorialUiModel(
                                backgroundColor = ColorPalette.tertiary,
                                imageResId = DrawableIds.tutorialSecond,
                                title = if (Account.isManagement()) getString(R.string.managerTitle) else null,
                                desc = getString(R.string.tutorialSecondDescription),
                            ),
                            TutorialUiModel(
                                backgroundColor = ColorPalette.quaternary,
                                imageResId = DrawableIds.tutorialThird,
                                title = if (Account.isManagement()) getString(R.string.managerTitle) else null,
                                desc = getString(R.string.tutorialThirdDescription),
                            ),
                        ),
                        dismiss = dismiss,
                        onLastPageNumberChanged = { switchedCount = it },
                    )
                }
            ))
    }

    /**
     * Setting version 1 sends checkTooltipVersion to the update-notice branch on later runs; the
     * logged value is the last page index from the tutorial.
     */
    private fun onTutorialDismissed(switchedCount: Int) {
        setTooltipVersion(1)
        Analysis.OnboardTracker
            .logWithData(Analysis.Onboard.Action.Emp_Onboard, switchedCount)
    }

    private fun showUpdateNoticeDialog(blockDBKey: String) {
        // Management accounts get the manager title appended after the bracketed prefix.
        val prefix =
            if(Account.isManagement()) "[${getString(R.string.updateNoticePrefix)}] ${getString(R.string.managerTitle)}"
            else "[${getString(R.string.updateNoticePrefix)}]"

        // Mutable so that a fourth, management-only item can be appended; other accounts see three
        // items.
        val updateNoticeItems = mutableListOf(
            UpdateNoticeModel(prefix, R.string.tutorialFirstDescription, DrawableIds.tutorialFirst),
            UpdateNoticeModel(prefix, R.string.tutorialSecondDescription, DrawableIds.tutorialSecond),
            UpdateNoticeModel(prefix, R.string.tutorialThirdDescription, DrawableIds.tutorialThird),
        )
        if (Account.isManagement()) {
            updateNoticeItems.add(
                UpdateNoticeModel(
                    "[${getString(R.string.updateNoticePrefix)}] ${getString(R.string.managerNoticeTitle)}",
                    R.string.managerNoticeDescription, DrawableIds.managerNotice
                )
            )
        }
        UpdateNoticeDialogFragment.newInstance(blockDBKey, updateNoticeItems, false)
            .also { showFragmentIfAbsent(childFragmentManager, it) }
    }

    /**
     * Writes the key that checkTooltipVersion reads, where an absent value or 0 means the tutorial
     * is still due.
     */
    fun setTooltipVersion(version: Int) {
        PreferenceStore.getInstance().putInt(
            "DB_KEY_IS_STAFF_MODE_TOOLTIP_PROVIDE_VERSION",
            version
        )
    }

    fun updateViewModelFlag(value: Boolean) {
        // If viewModel is read before it is set, the UninitializedPropertyAccessException is only
        // logged and the flag value is dropped.
        try {
            viewModel.setFlag(value)
        } catch (e: UninitializedPropertyAccessException) {
            ShopLogger.logDebugMessage(e.toString())
        }
    }

    fun setChatUnreadCount(count: Int) {
        viewModel.updateBadgeCount(count)
    }

    companion object {
        /**
         * Read from preferences once, when the companion is initialized, and shared by all
         * instances; setUserState changes only this in-memory value, not the stored one.
         */
        private var userState: UserState? =
            PreferenceStore.getInstance().getObject("DB_KEY_USER_STATE", UserState::class.java)

        fun getUserState(): UserState? = userState
        fun setUserState(state: UserState?) { userState = state }

        fun newInstance() = StaffFragment().apply {
            arguments = bundleOf()
        }
    }
}
