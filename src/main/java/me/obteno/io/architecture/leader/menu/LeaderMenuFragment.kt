/*
 * Shows the leader's menu as a Compose screen and turns the menu view model's one-off events into
 * navigation. setupLayout hosts LeaderMenuScreen with this fragment's view model and with a view
 * model shared through the parent fragment. setupNavigation collects the view model's events and
 * sends each one to an activity, a dialog, a browser page or handleMenuModel. handleMenuModel maps
 * menu entries to navigator calls or private helpers, several of which pick a group selector or a
 * direct open by how many groups the account holds. Three activity-result launchers, registered as
 * fields, refresh the account profile when client-setting screens return.
 */
package me.obteno.io.architecture.leader.menu

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import com.example.client_setting.ClientSettingNavigation
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ComposeBinding2
import javax.inject.Inject
import me.obteno.io.architecture.leader.menu.compose.LeaderMenuScreen
import me.obteno.core.config.user.UserConfig
import me.obteno.io.IOApp
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.contact.ChatManagerDialogFragment
import me.obteno.io.architecture.contact.ContactManagerDialogFragment
import me.obteno.io.architecture.leader.LeaderViewModel
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel.ViewEvent
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.architecture.staff.menu.myprofile.MyProfileDialogFragment
import me.obteno.io.architecture.staff.menu.myprofile.edit.ProfileEditDialogFragment
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.core.feature.navigation.document.DocumentNavigation
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.CountryRegion
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.FieldReportGroupData
import me.obteno.io.shared.document.DocumentGroup
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R.color as ColorIds
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class LeaderMenuFragment : Hilt_LeaderMenuFragment<ViewDataBinding, LeaderMenuViewModel>(LeaderMenuViewModel::class.java) {

    companion object {
        /**
         * Always attaches an empty arguments bundle, so code that reads arguments gets an empty
         * bundle rather than null.
         */
        fun newInstance(): LeaderMenuFragment {
            return LeaderMenuFragment().apply {
                arguments = bundleOf()
            }
        }
    }

    /**
     * Each injected navigation field is lateinit. Reading one before Hilt has injected the
     * fragment throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var scheduleNavigation: ScheduleNavigation

    @Inject
    lateinit var documentNavigation: DocumentNavigation

    @Inject
    lateinit var workplaceNavigation: WorkplaceNavigation

    @Inject
    lateinit var clientSettingNavigation: ClientSettingNavigation

    /**
     * The view model is scoped to the parent fragment, so this menu and the parent share one
     * instance. requireParentFragment throws if this fragment is not hosted inside another
     * fragment.
     */
    private val leaderViewModel: LeaderViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun getFragmentId(): Int = FragmentIds.LEADER_MENU

    /**
     * Launchers must be registered before the fragment is started, which is why they are field
     * initializers. The result code and data are ignored, so any return from the client
     * information screen, even a cancel, refreshes the profile.
     */
    private val clientInfoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Account.updateProfile(requireActivity() as IODaggerBaseActivity, null)
    }

    private val securityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Account.updateProfile(requireActivity() as IODaggerBaseActivity, null)
    }

    /**
     * After the profile refresh completes, the callback checks the role again. A user who no
     * longer holds the manager role has the app restarted at MainActivity. A user who still holds
     * it stays on this menu.
     */
    private val operatorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        Account.updateProfile(requireActivity() as IODaggerBaseActivity) {
            if (UserConfig.isManagerRole().not()) {
                restartMainActivity()
            }
        }
    }

    override fun setupLayout() {
        // Assumes the fragment's layout inflates to ComposeBinding2. A different binding would
        // make this cast throw.
        val binding = viewDataBinding as ComposeBinding2

        // Top padding equal to the status bar height keeps the menu content from drawing under the
        // status bar.
        binding.rootLayout.setPadding(0, AppUtils.getStatusBarHeight(requireContext()), 0, 0)
        binding.rootLayout.setBackgroundColor(requireContext().getColor(ColorIds.menuBackground))

        binding.composeView.apply {
            // Dispose the Composition when the view tree's lifecycle owner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // The screen receives both view models, so menu actions can reach this
                    // fragment's events and the parent's shared state, such as the selected tab.
                    LeaderMenuScreen(
                        viewModel = viewModel,
                        parentViewModel = leaderViewModel,
                    )
                }
            }
        }
    }

    override fun setupNavigation() {
        // Event collection runs inside repeatOnStarted.
        repeatOnStarted {
            viewModel.events.collect {
                when (it) {
                    ViewEvent.GoZallaLin -> {
                        AppNavigator.openZallaLin(requireActivity())
                    }

                    is ViewEvent.GoProfileEdit -> {
                        // The callback given to each profile dialog reloads the login user in the
                        // menu view model once the dialog invokes it.
                        AppUtils.showFragmentIfAbsent(
                            childFragmentManager,
                            ProfileEditDialogFragment.newInstance(it.url) {
                                viewModel.refreshLoginUser()
                            }
                        )
                    }

                    ViewEvent.GoProfile -> {
                        AppUtils.showFragmentIfAbsent(
                            childFragmentManager,
                            MyProfileDialogFragment.newInstance {
                                viewModel.refreshLoginUser()
                            }
                        )
                    }

                    ViewEvent.GoSetting -> {
                        AppNavigator.openSettings(requireContext())
                    }

                    is ViewEvent.GoMenu -> {
                        handleMenuModel(it.menuModel)
                    }

                    ViewEvent.GoPoweredBy -> {
                        // The country code of the app locale picks one of two web pages. Korea
                        // gets the first address, and every other country, including an empty
                        // country code, gets the second.
                        val country = IOApp.getLocale().country
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    if (country == CountryRegion.KOREA.country) "https://www.company.example/" else "https://en.company.example/"
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Most entries start an activity through AppNavigator or an injected navigation object. Board,
     * Document and LGR go through helpers that count the account's groups first. Approval stays
     * inside the parent by changing its selected tab. The three client-setting entries use the
     * launchers above so the profile refreshes on return.
     */
    private fun handleMenuModel(menuModel: MenuModel) {
        when (menuModel) {
            MenuModel.AttendanceHistory -> {}

            MenuModel.AddWorkplace -> {}

            is MenuModel.Workplace -> {}

            MenuModel.AttendanceManagement -> {
                AppNavigator.openAttendance(requireContext())
            }

            MenuModel.Board -> {
                showBoardSelect()
            }

            MenuModel.C2E -> {
                AppNavigator.openSurveyNotice(requireContext(), true)
            }

            MenuModel.Chat -> {
                AppNavigator.openChattingList(requireContext())
            }

            MenuModel.Expense -> {
                AppNavigator.openExpense(requireContext())
            }

            MenuModel.Inventory -> {}

            MenuModel.JourneyPlan -> {}

            MenuModel.LGR -> {
                openLegoReport()
            }

            MenuModel.Leave -> {
                AppNavigator.openLeave(requireContext(), true)
            }

            MenuModel.OverTimeWork -> {
                AppNavigator.openOvertime(requireContext(), true)
            }

            MenuModel.Price -> {}

            MenuModel.Sales -> {
                AppNavigator.openQuaveTraLeader(requireActivity(), null)
            }

            MenuModel.Schedule -> {
                scheduleNavigation.navigateScheduleExcelActivity(requireContext())
            }

            MenuModel.ScheduleSetting -> {
                scheduleNavigation.navigateScheduleSetting(requireContext())
            }

            MenuModel.ShelfShare -> {
                AppNavigator.openBelteLix(requireActivity(), null)
            }

            MenuModel.TAM -> {}

            MenuModel.TAMManagement -> {
                AppNavigator.openTam(requireContext(), true)
            }

            MenuModel.Todo -> {
                AppNavigator.openTodoLeaderStatus(requireContext())
            }

            MenuModel.ChatWithManager -> {
                showChatManager()
            }

            MenuModel.HelpCenter -> {
                openHelpCenter()
            }

            MenuModel.WorkplaceDocument -> {
                AppNavigator.openPlaceFile(requireActivity())
            }

            MenuModel.WorkplacePhoto -> {
                AppNavigator.openPlacePhoto(requireActivity())
            }

            MenuModel.WorkplaceManagement -> {
                workplaceNavigation.navigateWorkplaceExplorerActivity(requireContext())
            }

            MenuModel.ModifyWorkplaceLocation -> {}

            is MenuModel.ScheduleManagement -> {}

            MenuModel.Payment -> {
                AppNavigator.openPlanAndFeatures(requireContext())
            }

            MenuModel.MemberManagement -> {
                AppNavigator.openStaffInfo(requireContext())
            }

            MenuModel.ResignedMember -> {
                AppNavigator.openStaffInfoForMode(requireContext(), UsersViewModelV2.UserMode.RESIGN)
            }

            MenuModel.MemberManagementFavorite -> {}

            is MenuModel.Member -> {}

            MenuModel.Group -> {
                AppNavigator.openGroup(requireContext())
            }

            MenuModel.ChatBot -> {
                openChatBot()
            }

            MenuModel.Approval -> {
                // Switches the parent's tab to index 1 through the shared view model instead of
                // starting a new screen.
                leaderViewModel.selectTab(1)
            }

            MenuModel.Document -> {
                openDocumentList()
            }

            is MenuModel.ClientSetting -> {
                showClientSettingGuide()
            }

            MenuModel.ClientInformation -> {
                // Starting through clientInfoLauncher is what makes returning from this screen
                // refresh the profile. Operator and Security follow the same pattern with their
                // own launchers.
                clientSettingNavigation.navigateClientInformation(requireContext(), clientInfoLauncher)
            }

            MenuModel.WorkPolicy -> {
                scheduleNavigation.navigateWorkPolicySetting(requireContext())
            }

            MenuModel.Operator -> {
                clientSettingNavigation.navigateClientOperator(requireContext(), operatorLauncher)
            }

            MenuModel.Security -> {
                clientSettingNavigation.navigateClientSecurity(requireContext(), securityLauncher)
            }
        }
    }

    /**
     * The menu is drawn entirely in Compose, so the base class's adapter and toolbar hooks have
     * nothing to set up.
     */
    override fun setupAdapter() {
        // no-op
    }

    override fun setupToolbar() {
        // no-op
    }

    private fun showBoardSelect() {
        val boardAvailableList = Account.getFieldReportGroups()
        // Any count but one (none or several) lets the user choose a group first. With exactly
        // one, that group's id and name open the board directly on its home tab.
        if (boardAvailableList.size != 1) {
            AppNavigator.openCommunicationGroupSelect(
                requireActivity(), CommunicationGroupSelectType.BOARD, false
            )
        } else {
            AppNavigator.openBoardWithType(requireActivity(), (boardAvailableList[0] as FieldReportGroupData).FRG_ID,
                (boardAvailableList[0] as FieldReportGroupData).FRG_NAME,
                G.BOARD.FRAGMENT_TYPE.HOME
            )
        }
    }

    /**
     * Delegates to the injected document navigation, which starts the chat bot screen.
     */
    private fun openChatBot() {
        documentNavigation.navigateChatBotActivity(requireContext())
    }

    private fun showChatManager() {
        // A feature flag picks which of the two contact dialogs opens. Both are created with a
        // null argument and added to this fragment's child manager.
        if (FuncSet.useChatContactAdmin()) {
            val dialog = ChatManagerDialogFragment.newInstance(null)
            dialog.show(childFragmentManager, dialog.tag)
        } else {
            val dialog = ContactManagerDialogFragment.newInstance(null)
            dialog.show(childFragmentManager, dialog.tag)
        }
    }

    private fun showClientSettingGuide() {
        val fragment = DashboardGuideDialogFragment.create(
            G.DashboardGuide.TYPE.CLIENT_SETTING,
            DashboardGuideItem(
                R.drawable.clientSettingGuideImage,
                R.string.clientSettingGuideTitle,
                R.string.clientSettingGuideMessage, R.string.clientSettingGuideSubMessage
            )
        )
        // Unlike the profile dialogs, this guide is added to the parent fragment's manager rather
        // than this fragment's child manager.
        AppUtils.showFragmentIfAbsent(parentFragmentManager, fragment)
    }

    private fun openDocumentList() {
        val documentGroupList = Account.getDocumentGroups()
        // A null or empty group list is handled like the multi-group case and opens the full
        // selector. With exactly one group, the selector is skipped and that group opens directly.
        if (documentGroupList == null || documentGroupList.size != 1) {
            AppNavigator.openCommunicationGroupSelectFull(
                requireActivity(), CommunicationGroupSelectType.DOCUMENT, false, true
            )
        } else {
            documentNavigation.navigateDocumentActivity(requireContext(), documentGroupList.first() as DocumentGroup, true)
        }
    }

    /**
     * This helper uses the language of the default locale, while the PoweredBy event uses the
     * country of the app locale. For example, Korean language with a US region gets the first help
     * page here but the second PoweredBy page.
     */
    private fun openHelpCenter() {
        val locale = AppUtils.getDefaultLocale()
        AppNavigator.openBrowser(
            requireContext(),
            if (locale.language == "ko") "https://www.company.example/help-center/employee" else "https://www.company.example/en/help-center/employee"
        )
    }

    /**
     * CLEAR_TASK only takes effect together with NEW_TASK. The existing task is cleared, and
     * MainActivity starts as the root of a fresh task.
     */
    private fun restartMainActivity() {
        val intent = Intent(requireContext(), MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * The threshold here differs from the board and document helpers. A null list, no groups or
     * one group open the report directly, and only two or more open the selector. For example, a
     * size of 0 opens directly here, while the board helper would show its selector.
     */
    private fun openLegoReport() {
        val legoReportGroups = Account.getLegoReportGroups()
        if (legoReportGroups != null && legoReportGroups.size > 1) {
            AppNavigator.openCommunicationGroupSelect(requireActivity(),
                CommunicationGroupSelectType.LEGO_REPORT, false)
        } else {
            AppNavigator.openLegoReport(requireContext())
        }
    }
}
