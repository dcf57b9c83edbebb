/*
 * Drives the leader-mode home screen: it shows a feature list, turns view-model states into
 * navigation, analytics and dialogs, and runs a chain of startup dialogs. States from the view
 * model's stateLiveData go through handleAction, which logs the click and then opens a screen, a
 * dialog or a tab in the parent-scoped LeaderViewModel. Loading goes LoadingStart (shimmer) then
 * Loading (fade-in), and only the end of that fade starts the dialog chain. The chain runs
 * password expiry, then terms, then the first-run tutorial or the update notice, each step inside
 * the previous step's callback. Flags in PreferenceStore make the tutorial, notices and test-event
 * logs happen once per install.
 */
package me.obteno.io.architecture.leader.home

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.LeaderHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import app.text.AppUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.common.dialog.UpdateNoticeDialogFragment
import me.obteno.io.architecture.common.dialog.UpdateNoticeModel
import me.obteno.io.architecture.leader.LeaderViewModel
import me.obteno.io.architecture.leader.home.edit.EditModel
import me.obteno.io.architecture.leader.home.edit.LeaderHomeEditActivity
import me.obteno.io.architecture.onboarding.guide.OnBoardingGuideDialogFragment
import me.obteno.io.architecture.tutorial.TutorialScreen
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import app.graphics.palette.ColorPalette
import prefs.PreferenceStore
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.tutorial.TutorialUiModel
import unnamed.AppLogger
import util.Analysis
import util.Analysis.LeaderHomeTracker
import util.Analysis.LeaderMode2MenuTracker
import util.Analysis.LeaderModeMenuTracker
import util.Analysis.LeaderModeToEmployeeTracker
import util.Analysis.OnboardTracker
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class LeaderHomeFragment : Hilt_LeaderHomeFragment<LeaderHomeBinding, LeaderHomeViewModel>(
    LeaderHomeViewModel::class.java
) {
    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation

    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation

    /**
     * True until the first loadFeatures call returns, so only the first resume asks for the
     * loading shimmer and later resumes refresh quietly.
     */
    private var firstResume = true

    override fun getFragmentId(): Int = FragmentIds.LEADER_HOME

    private val adapter by lazy { createAdapter() }

    /**
     * requireParentFragment throws if this fragment is not nested in another fragment, so the
     * fragment must always be hosted as a child.
     */
    protected val parentViewModelOwner
        get() = requireParentFragment()

    /**
     * Scoped to the parent fragment, so tab selection, pending-alarm state and unread count are
     * shared with the parent and its other children rather than owned here.
     */
    private val leaderViewModel: LeaderViewModel by viewModels(ownerProducer = { parentViewModelOwner })

    private fun createAdapter(): LeaderAdapter {
        return LeaderAdapter()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // firstResume is cleared inside the coroutine after this call, so a second resume that
            // arrives before the first call returns would also pass showLoading = true.
            viewModel.loadFeatures(showLoading = firstResume)
            firstResume = false
        }
    }

    override fun setupAdapter() {
        // 리사이클러뷰 설정
        viewDataBinding.recyclerView.adapter = adapter

        // Collapses or expands the header motion layout with the scroll state of the list.
        viewDataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any non-idle state, dragging or settling, moves to the end state, and the header
                // returns to the start only when scrolling stops fully.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewDataBinding.rootMotion.transitionToStart()
                } else {
                    viewDataBinding.rootMotion.transitionToEnd()
                }

                super.onScrollStateChanged(recyclerView, newState)
            }

            // Only calls super; the header reacts to scroll state, not scroll distance.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    private fun openEditActivity() {
        val intent = Intent(requireContext(), LeaderHomeEditActivity::class.java)
        val editModels = viewModel.buildEditModels()
        // The cast needs buildEditModels to return an ArrayList at runtime so the list can be put
        // into the Intent as a Serializable extra under the key that handleEditResult reads back.
        intent.putExtra("EXTRA_KEY_DATA", editModels as ArrayList<EditModel>)
        editLauncher.launch(intent)
    }

    override fun setupLayout() {
        viewDataBinding.rootMotion.setPadding(0, AppUtils.getStatusBarHeight(requireContext()), 0, 0)
        viewDataBinding.rootMotion.setBackgroundColor(requireContext().getColor(R.color.headerBackground))
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleEditResult(it)
    }

    private fun handleEditResult(result: ActivityResult) {
        // Canceled or failed edits change nothing and show no toast.
        if (result.resultCode != Activity.RESULT_OK) return

        IOToast.makeFromText(
            requireContext(), getString(R.string.homeEditSaved)
        ).show()


        val rtnData = result.data?.getSerializableExtra(
            "EXTRA_KEY_DATA"
        ) as ArrayList<EditModel>
        // Scrolls to the top before applying the new order, so the user sees the reordered list
        // from its first item.
        viewDataBinding.recyclerView.scrollToPosition(0)
        viewModel.applyEditResults(rtnData)
    }

    private fun setNewAlarmBadge(show: Boolean) {
        AppLogger.logDebug("leaderMode setNewAlarmBadge $show")
        viewDataBinding.toolBar.setRightNewVisibility(show)
    }

    private fun setChatBadge(count: Int) {
        // The badge is shown only when there are unread messages and chat is enabled: with count
        // 0, or with chat off, it is hidden while the count is still stored.
        viewDataBinding.toolBar.setCenterNewVisibility(count > 0 && FuncSet.useChat())
        viewDataBinding.toolBar.setChatAlarmCount(count)
    }

    override fun setupNavigation() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; null states are
        // ignored.
        viewModel.stateLiveData.observe(
            viewLifecycleOwner, Observer { action -> action?.let { handleAction(it) } })
    }

    /**
     * Every menu branch calls logMenuClick before its tracker and navigation, so the one-time test
     * log is written even when the navigation target is missing, such as when mainActivity is
     * null.
     */
    private fun handleAction(action: LeaderHomeViewModel.ViewState) {
        when (action) {
            is LeaderHomeViewModel.ViewState.EditHome -> {
                logMenuClick("EditHome")
                LeaderHomeTracker.log(Analysis.LeaderHome.Action.Edit)
                openEditActivity()
            }

            LeaderHomeViewModel.ViewState.NnSHeader -> {
                logMenuClick("GoC2E")
                AppNavigator.openSurveyNotice(requireContext(), true)
            }

            LeaderHomeViewModel.ViewState.NnSHeaderHelp -> {
                logMenuClick("GoAttendance")
                LeaderHomeTracker.log(
                    Analysis.LeaderHome.Action.TodayAtt, Analysis.LeaderHome.SubAction.Att
                )

                AppNavigator.openAttendance(requireContext())

            }

            LeaderHomeViewModel.ViewState.FeatureTapped -> {
                logMenuClick("GoApproval")
                LeaderHomeTracker.log(Analysis.LeaderHome.Action.Approval)
                // Switches the shared LeaderViewModel to tab index 1 instead of opening a new
                // screen.
                leaderViewModel.selectTab(1)
            }

            LeaderHomeViewModel.ViewState.FeatureTapAlt -> {
                logMenuClick("GoLGR")
                LeaderHomeTracker.log(Analysis.LeaderHome.Action.Report)


                // Does nothing when the host is not a MainActivity or the fragment is detached,
                // because mainActivity is then null.
                mainActivity?.openLegoReport(isLeaderMode = Account.isLeaderMode())
            }

            LeaderHomeViewModel.ViewState.FeatureTapThird -> {
                logMenuClick("GoSchedule")
                LeaderHomeTracker.log(
                    Analysis.LeaderHome.Action.TodaySched, Analysis.LeaderHome.SubAction.ScheduleD
                )
                scheduleNavigation.navigateScheduleExcelActivity(requireContext())
            }

            LeaderHomeViewModel.ViewState.FeatureTapFourth -> {
                logMenuClick("GoStaff")
                Analysis.LeaderHomeTracker.log(Analysis.LeaderHome.Action.Member)
                AppNavigator.openStaffInfo(this.requireContext())
            }

            LeaderHomeViewModel.ViewState.NnSHeaderTap -> {
                logMenuClick("GoBoard")
                Analysis.LeaderHomeTracker.log(Analysis.LeaderHome.Action.PB)
                mainActivity?.openBoardOrGroup(isLeaderMode = Account.isLeaderMode())
            }

            LeaderHomeViewModel.ViewState.FeatureTapFifth -> {
                logMenuClick("GoTAM")
                Analysis.LeaderHomeTracker.log(Analysis.LeaderHome.Action.TargetM)
                AppNavigator.openTam(requireContext(), isManagerMode = true)
            }

            LeaderHomeViewModel.ViewState.FeatureTapSixth -> {
                logMenuClick("GoTodo")
                Analysis.LeaderHomeTracker.log(Analysis.LeaderHome.Action.Todo)
                AppNavigator.openTodoLeaderStatus(requireContext())
            }

            LeaderHomeViewModel.ViewState.FeatureTapSeventh -> {
                logMenuClick("GoWorkplace")
                Analysis.LeaderHomeTracker.log(Analysis.LeaderHome.Action.Place)
                workplaceNavigation.navigateWorkplaceExplorerActivity(requireContext())
            }

            LeaderHomeViewModel.ViewState.TitleClose -> {
                logMenuClick("GoGuide")
                Analysis.LeaderHomeTracker.log(
                    Analysis.LeaderHome.Action.Home_Banner, Analysis.LeaderHome.SubAction.NewShopler
                )
                // 온보딩 가이드 다이얼로그 표시
                val dialog = OnBoardingGuideDialogFragment()
                // The onboarding guide is added to the child fragment manager, so it is tied to
                // this fragment's lifecycle.
                AppUtils.showFragmentIfAbsent(
                    childFragmentManager, dialog
                )
            }

            LeaderHomeViewModel.ViewState.EditFeature -> {
                logMenuClick("ShowPricePopup")
                Analysis.LeaderHomeTracker.log(Analysis.LeaderHome.Action.FreeTrial, Analysis.LeaderHome.SubAction.Enter)

                AppUtils.showFragmentIfAbsent(
                    childFragmentManager, ComposeConvertDialogFragment.create {
                        PricePopupScreen()
                    }
                )
            }

            LeaderHomeViewModel.ViewState.HomeBannerFeature -> {
                logMenuClick("GoFeatureGuide")
                AppNavigator.openPlanAndFeatures(requireContext())
            }

            LeaderHomeViewModel.ViewState.EmptyState -> {
                logMenuClick("ChangeMode")
                LeaderHomeTracker.log(
                    action = Analysis.LeaderHome.Action.Switch,
                    subAction = Analysis.LeaderHome.SubAction.toStaff,
                    pair = "Button" to "Button"
                )
                // Also records the one-time button test event before leaving leader mode through
                // applyMode(false).
                logButtonTestEvent("Button")
                mainActivity?.applyMode(false)
            }

            LeaderHomeViewModel.ViewState.LoadingStart -> {
                // Hides the list and starts the shimmer; the matching fade-in comes with the
                // Loading state.
                showLoadingShimmer()
            }

            LeaderHomeViewModel.ViewState.Loading -> {
                // Fades the list in, and when the fade ends, may start the startup dialog chain.
                animateContentIn()
            }

            LeaderHomeViewModel.ViewState.SalesTap -> {
                logMenuClick("GoFM")
                LeaderHomeTracker.log(
                    Analysis.LeaderHome.Action.Report, Analysis.LeaderHome.SubAction.Main
                )
                // A null Intent opens the sales screen with no preset filter, unlike GoCategory
                // below.
                AppNavigator.openQuaveTraLeader(requireContext(), null)
            }

            is LeaderHomeViewModel.ViewState.GoCategory -> {
                logMenuClick("GoCategory")

                // The Intent only carries the category and brand extras; it is not launched here
                // but handed to openQuaveTraLeader.
                val data = Intent().apply {
                    putExtra("EXTRA_KEY_SALES_CATEGORY", action.salesCategoryData)
                    putExtra("EXTRA_KEY_BRAND", action.brandData)
                }

                AppNavigator.openQuaveTraLeader(requireContext(), data)
            }

            LeaderHomeViewModel.ViewState.NnSNTap -> {
                logMenuClick("GoNotice")
                // Same destination as NnSSTap below; only tabIndex differs, 1 here and 2 there.
                AppNavigator.openSurveyNoticeFiltered(
                    context = requireContext(),
                    isLeaderMode = true,
                    tabIndex = 1
                )
            }

            LeaderHomeViewModel.ViewState.NnSSTap -> {
                logMenuClick("GoSurvey")
                AppNavigator.openSurveyNoticeFiltered(
                    context = requireContext(),
                    isLeaderMode = true,
                    tabIndex = 2
                )
            }

            LeaderHomeViewModel.ViewState.TodayAttHelp -> {
                logMenuClick("ShowAttendanceTooltip")
                InfoDialog(
                    requireContext(), InfoDialog.DIALOG_TYPE.DEFAULT
                ).setMessageSubAndIcon(
                    getString(R.string.attendanceTooltipTitle), getString(R.string.attendanceTooltipMessage), null
                ).show()
            }
        }
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.apply {

            // The chat button is hidden when chat is disabled, but its click listener is still
            // set.
            this.centerBtn.visibility = if (FuncSet.useChat()) View.VISIBLE else View.GONE

            this.setCenterClickListener {
                onChatClick(it)
            }

            this.setRightClickListener {
                onNotiClick(it)
            }

            // Seeds the chat badge from the stored unread count, default 0, so it shows a value
            // before unreadCountFlow emits.
            setChatBadge(PreferenceStore.getInstance().getInt("DB_KEY_CHAT_UNREAD_COUNT", 0))
        }

        // 알림 배지 갱신
        repeatOnStarted {
            // Each flow is collected in its own block because collect suspends until its flow
            // completes, so a second collect in the same block would wait on the first.
            leaderViewModel.pendingStateFlow.collect { isPending ->
                setNewAlarmBadge(isPending)
            }
        }

        // 채팅 배지 갱신
        repeatOnStarted {
            leaderViewModel.unreadCountFlow.collect { count ->
                setChatBadge(count)
            }
        }
    }

    /**
     * requireActivity throws IllegalStateException when detached, which becomes null here, and the
     * safe cast also gives null for any other host, so every mainActivity call in this class is
     * skipped in both cases.
     */
    private val mainActivity: MainActivity? get() = try {
        requireActivity() as? MainActivity
    } catch (e: IllegalStateException) { null }

    private fun onChatClick(view: View) {
        LeaderHomeTracker.log(Analysis.LeaderHome.Action.Header, Analysis.LeaderHome.SubAction.Chat)
        AppNavigator.openChattingList(requireContext())
    }

    private fun onNotiClick(view: View) {
        LeaderHomeTracker.log(Analysis.LeaderHome.Action.Header, Analysis.LeaderHome.SubAction.Noti)
        AppNavigator.openPush(requireContext())
    }

    // ---- Dialog orchestration flow ----
    fun checkStartupDialogs() {
        // First link of the chain: the terms check runs only from the password-expiry callback,
        // and the tooltip only from the terms callback.
        mainActivity?.checkPasswordExpiry {
            checkLeaderTooltip()
        }
    }

    private fun checkLeaderTooltip() {
        mainActivity?.showTermsIfNeeded {
            showLeaderTooltip()
        }
    }

    private fun showLeaderTooltip() {
        // A stored version of 0 means the first-run tutorial has not been finished;
        // onTutorialDismissed and the else branch below write 2.
        val tooltipVersion = PreferenceStore.getInstance().getInt("DB_KEY_IS_LEADER_MODE_TOOLTIP_PROVIDE_VERSION", 0)
        val isTestAccount = PreferenceStore.getInstance().getBoolean("DB_KEY_NOT_USERS_DEVICE")

        // Example: version 0 on a normal device shows the tutorial; version 0 on a test device
        // takes the else branch, writes nothing and then skips the update notice too, because
        // showUpdateNoticeIfNeeded also checks isTestAccount.
        if (tooltipVersion == 0 && !isTestAccount) {
            // Setting the board never-show-again flag here makes showUpdateNoticeIfNeeded skip the
            // update notice later, so a first-run user sees the tutorial and not the notice.
            PreferenceStore.getInstance().putBoolean("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD", true)
            setLeaderModeFlags(true)
            mainActivity?.proceed { showTutorialAfterTooltip() }
        } else {
            // Non-test accounts that reach this branch are marked as past the tutorial, so later
            // runs keep taking this branch.
            if (!isTestAccount) setTooltipVersion(2)
            mainActivity?.proceed { showUpdateNoticeIfNeeded() }
        }
    }

    private fun showTutorialAfterTooltip() {
        showTutorialDialog()
    }

    private fun showUpdateNoticeIfNeeded() {
        val isNeverShowAgain = PreferenceStore.getInstance().getBoolean("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD", false)
        val isTestAccount = PreferenceStore.getInstance().getBoolean("DB_KEY_NOT_USERS_DEVICE")

        // activityFlag is Boolean?, so comparing with false skips the notice both when the leader
        // tab is already visible and when there is no MainActivity (null).
        if (!isNeverShowAgain && !isTestAccount && activityFlag == false) {
            setLeaderModeFlags(true)
            showUpdateNotice("DB_KEY_IS_NEVER_SHOW_AGAIN_BOARD")
        }
    }

    /**
     * Null leaves both tabs unchanged; otherwise the leader and staff tabs always get the same
     * visibility.
     */
    private fun setLeaderModeFlags(isShow: Boolean?) {
        if (isShow != null) {
            mainActivity?.setLeaderTabVisible(isShow)
            mainActivity?.setStaffTabVisible(isShow)
        }
    }

    private fun setTooltipVersion(version: Int) {
        PreferenceStore.getInstance().putInt("DB_KEY_IS_LEADER_MODE_TOOLTIP_PROVIDE_VERSION", version)
    }

    private fun showTutorialDialog() {
        // Captured by both lambdas: the tutorial screen writes the last page reached, and the
        // dismiss callback reads it, so the logged page stays 0 if the page never changes.
        var tutorialPage = 0
        val dialog = ComposeConvertBottomDialog.create(
            baseActivity = requireActivity(),
            onDismiss = { onTutorialDismissed(tutorialPage) },
            content = { dismiss ->
                val guides = listOf(
                    TutorialUiModel(
                        backgroundColor = ColorPalette.iconBackgroundPrimary,
                        imageResId = R.drawable.leaderModeTutorialImage,
                        title = getString(R.string.leaderModeTitle),
                        desc = getString(R.string.leaderModeTutorialDescription)
                    ),
                    TutorialUiModel(
                        backgroundColor = ColorPalette.iconBackgroundSecondary,
                        imageResId = R.drawable.leaderModeImage,
                        title = getString(R.string.leaderModeTitle),
                        desc = getString(R.string.leaderModeDescription)
                    ),
                )
                TutorialScreen(
                    tutorialUiModels = guides,
                    dismiss = { dismiss() },
                    onLastPageNumberChanged = { tutorialPage = it }
                )
            }
        )

        // Shown on the child fragment manager like the other dialogs in this class.
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    private fun onTutorialDismissed(page: Int) {
        // The version is written only on dismiss, so a tutorial that is never dismissed leaves
        // version 0 and is offered again on the next run.
        setTooltipVersion(2)
        OnboardTracker.logWithData(Analysis.Onboard.Action.Leader_Onboard, page)
    }

    private fun showUpdateNotice(key: String) {
        // Three common notices always appear, in this order; the key is passed to the dialog
        // rather than read here.
        val notices = mutableListOf(
            UpdateNoticeModel(
                title = "[${getString(R.string.updateNoticeTag)}] ${getString(R.string.updateNoticeTitle)}",
                desc = R.string.updateNoticeContent1,
                img = R.drawable.updateNoticeImage1
            ),
            UpdateNoticeModel(
                title = "[${getString(R.string.updateNoticeTag)}] ${getString(R.string.updateNoticeTitle)}",
                desc = R.string.updateNoticeContent2,
                img = R.drawable.updateNoticeImage2
            ),
            UpdateNoticeModel(
                title = "[${getString(R.string.updateNoticeTag)}] ${getString(R.string.updateNoticeTitle)}",
                desc = R.string.updateNoticeContent3,
                img = R.drawable.updateNoticeImage3
            )
        )

        // Management accounts get a fourth page about leader mode, appended after the three common
        // ones.
        if (Account.isManagement()) {
            notices.add(
                UpdateNoticeModel(
                    title = "[${getString(R.string.updateNoticeTag)}] ${getString(R.string.leaderModeTitle)}",
                    desc = R.string.leaderModeDescription,
                    img = R.drawable.leaderModeImage
                )
            )
        }

        val dialog = UpdateNoticeDialogFragment.newInstance(
            key = key,
            items = notices,
            shareEnabled = false
        )
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    /**
     * Read fresh on each access, so it reflects the tab state at the moment
     * showUpdateNoticeIfNeeded runs.
     */
    private val activityFlag get() = mainActivity?.isLeaderTabVisible()

    private fun animateContentIn() {
        // Crossfade over 700 ms: at fraction 0.25 the list alpha is 0.25 and the stats card alpha
        // is 0.75; at the end they are 1 and 0.
        val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            viewDataBinding.recyclerView.alpha = animation.animatedValue as Float
            viewDataBinding.statsCard.root.alpha = 1 - (animation.animatedValue as Float)
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // The list was set to GONE by showLoadingShimmer, so it must be made visible at
                // the start or the alpha change would not be seen.
                viewDataBinding.recyclerView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // A second listener handles the end of the animation; an Android animator also calls
        // onAnimationEnd after a cancel, so this logic runs in that case too.
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                viewDataBinding.statsCard.root.visibility = View.GONE
                // The startup dialog chain starts only when fine location permission is already
                // granted; without it, this path never shows those dialogs.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    checkStartupDialogs()
                }
            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        valueAnimator.duration = 700
        valueAnimator.start()
    }

    private fun showLoadingShimmer() {
        // Stays hidden until animateContentIn makes it visible again at the start of the fade.
        viewDataBinding.recyclerView.visibility = View.GONE
        viewDataBinding.statsCard.shimmerContainer.startShimmer()
    }

    /**
     * 관리자 권한이고, 무료 혜택 기간이 남아 있고, 사용자 수가 1인 회사(더미 제외)에 대해서
     * 버튼명을 param으로 넘겨서 테스트 이벤트 로그를 최초 1회만 보냄.
     */
    fun logButtonTestEvent(name: String) {
        // contentEquals with ignoreCase compares the whole name: "Dummy" is excluded, but "dummy
        // shop" is not; userCount must be exactly 1 here, while logMenuClick also accepts 0.
        if (!Account.isManagerRole() || viewModel.freePeriodForO1Test <= 0 || viewModel.userCount != 1 ||
            Account.getLoginUser().Company.contentEquals("dummy", true)) {
            // - 테스트 이벤트 로그수집 대상에서 제외함
            return
        }

        // 이미 최초 로그가 수집되면...
        if (PreferenceStore.getInstance().getBoolean("DB_KEY_IS_O1_TEST_EVENT_DONE", false)) {
            // - 테스트 이벤트 로그수집 대상에서 제외함
            return
        }

        // 이벤트 로그는 최초 1회만 수집되어야 한다
        LeaderModeToEmployeeTracker.log(
            clientName = Account.getLoginUser().Company,
            pair = "Button" to name
        )
        // Written after logging, so every later call returns at the flag check, whichever button
        // name it passes.
        PreferenceStore.getInstance().putBoolean("DB_KEY_IS_O1_TEST_EVENT_DONE", true)
    }

    /**
     * Leader Mode 메뉴 클릭별 로그수집이 가능한지 확인 및 보냄.
     * 관리자 권한이고, 무료 혜택 기간이 남아 있는 회사(더미 제외)에 대한 메뉴 클릭시
     * 메뉴명을 param으로 넘겨서 메뉴별 최초 1회만 보냄.
     */
    fun logMenuClick(name: String) {
        // Same gate as logButtonTestEvent minus the user-count test, which here only picks the
        // tracker.
        if (!Account.isManagerRole() || viewModel.freePeriodForO1Test <= 0 ||
            Account.getLoginUser().Company.contentEquals("dummy", true)) {
            // - 모든 로그수집 대상에서 제외함
            return
        }
        // 사용자 카운트 값에 따라 menu1, menu2용 로그를 나눠서 보냄
        val isSingleUser = viewModel.userCount <= 1
        // One flag per menu name and group: for example, name "GoBoard" with userCount 3 uses the
        // O2 key for GoBoard, so each menu is logged at most once per group.
        val dbKey = if (isSingleUser) {
            "DB_KEY_IS_O1_TEST_MENU_CLICK_DONE_$name"
        } else {
            "DB_KEY_IS_O2_TEST_MENU_CLICK_DONE_$name"
        }

        // 이미 최초 로그가 수집되면...
        if (PreferenceStore.getInstance().getBoolean(dbKey, false)) {
            // - 테스트 이벤트 로그수집 대상에서 제외함
            return
        }

        // 최초 1회만 로그 수집 필요, 이후로는 db key를 본 상태가 된다
        if (isSingleUser) {
            // Single-user companies, including a count of 0, go to LeaderModeMenuTracker, and all
            // others go to LeaderMode2MenuTracker.
            LeaderModeMenuTracker.log(name, Account.getLoginUser().Company)
        } else {
            LeaderMode2MenuTracker.log(name, Account.getLoginUser().Company)
        }
        PreferenceStore.getInstance().putBoolean(dbKey, true)
    }

    companion object {
        /**
         * The callback is kept in a field, not in the arguments bundle, so an instance that the
         * system recreates through the no-argument constructor has changeMode null.
         */
        fun newInstance(changeMode: () -> Unit): LeaderHomeFragment =
            LeaderHomeFragment().apply {
                arguments = bundleOf()
                this.changeMode = changeMode
            }
    }

    /**
     * Set only by newInstance; it stays null for instances created any other way.
     */
    private var changeMode: (() -> Unit)? = null

}
