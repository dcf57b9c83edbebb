/*
 * Hosts the staff menu as a Compose screen inside a view-binding layout and turns each menu
 * selection into navigation to another screen or into a dialog. setupLayout mounts StaffMenuScreen
 * on the fragment's viewModel. setupNavigation collects that view model's events through a
 * NavigationEventCollector for as long as the view repeats its started state. handleMenuModelClick
 * maps each MenuModel to a destination, and several destinations first count the account's groups
 * to choose between a group picker and opening the only group directly. Three activity-result
 * launchers refresh the profile when the user returns from client setting screens, and the
 * operator launcher may also restart the app at MainActivity.
 */
package me.obteno.io.architecture.staff.menu

import app.binding.ComposeBinding2
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import app.ui.dialog.WorkplaceDialog
import com.example.client_setting.ClientSettingNavigation
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import me.obteno.core.config.user.UserConfig
import me.obteno.io.activity.main.MainActivity
import me.obteno.io.activity.main.MainViewModel
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.dialog.DashboardGuideDialogFragment
import me.obteno.io.architecture.common.dialog.DashboardGuideItem
import me.obteno.io.architecture.contact.ChatManagerDialogFragment
import me.obteno.io.architecture.contact.ContactManagerDialogFragment
import me.obteno.io.architecture.place.request.WorkplaceRequestActivity
import me.obteno.io.architecture.staff.StaffFragment
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.core.feature.navigation.document.DocumentNavigation
import me.obteno.io.core.feature.navigation.schedule.ScheduleNavigation
import me.obteno.io.core.feature.navigation.workplace.WorkplaceNavigation
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.ConfirmDialog
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.util.FuncSet
import me.obteno.io.architecture.staff.menu.compose.StaffMenuScreen
import me.obteno.io.cps.R

/**
 * Hilt injects the four navigation fields into this fragment; the type arguments pair it with
 * ComposeBinding2 for its views and StaffMenuViewModel for its state.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class StaffMenuFragment : Hilt_StaffMenuFragment<ComposeBinding2, StaffMenuViewModel>(StaffMenuViewModel::class.java) {
    
    companion object {
        /**
         * The arguments are an empty Bundle, so the fragment has non-null arguments even though
         * nothing is put into them.
         */
        fun newInstance() : StaffMenuFragment {
            val fragment = StaffMenuFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * These lateinit navigation fields are filled by injection; reading one before injection
     * throws UninitializedPropertyAccessException, so menu clicks must only arrive once the
     * fragment is attached.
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
     * Scoped to the hosting activity, so this is the same MainViewModel instance that other
     * fragments of that activity get, and it outlives this fragment.
     */
    internal val activityViewModel by activityViewModels<MainViewModel>()

    override fun getFragmentId(): Int = FragmentIds.staffMenu

    /**
     * Launchers are created as property initialisers because the Activity Result API requires
     * registration before the fragment reaches the created state. On return the profile is
     * refreshed whatever the result code is, and no follow-up callback is given.
     */
    private val clientInformationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The host activity must be an IODaggerBaseActivity; any other host makes this cast
            // throw ClassCastException.
            val activity = requireActivity() as IODaggerBaseActivity
            Account.updateProfile(activity, null)
        }

    private val securityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val activity = requireActivity() as IODaggerBaseActivity
            Account.updateProfile(activity, null)
        }

    /**
     * Unlike the other two launchers, this one passes a callback to updateProfile. After the
     * refresh, a user who still has the manager role stays on this screen, and anyone else is sent
     * to a fresh MainActivity.
     */
    private val operatorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val activity = requireActivity() as IODaggerBaseActivity
            Account.updateProfile(activity) {
                if (UserConfig.isManagerRole()) return@updateProfile

                navigateToMain()
            }
        }

    /**
     * CLEAR_TASK together with NEW_TASK removes every activity in the current task and starts
     * MainActivity as its new root, so Back cannot return to this menu.
     */
    private fun navigateToMain() {
        val intent = Intent(requireContext(), MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Only request code 8813 is handled, and only for RESULT_OK with non-null data. When the
     * EXTRA_KEY_APPROVAL_IS_AUTO extra passes AppUtils.isStringOne, the three-argument
     * WorkplaceDialog with true is shown; otherwise the two-argument form is shown. Any other
     * request code, or a cancelled result, does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            8813 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    if (AppUtils.isStringOne(data.getStringExtra("EXTRA_KEY_APPROVAL_IS_AUTO")))
                        WorkplaceDialog(requireContext(), data, true).show()
                    else
                        WorkplaceDialog(requireContext(), data).show()
                }
            }
        }
    }

    /**
     * A fragment that is hidden and shown again does not pass through onViewCreated a second time,
     * so the workplace management menu group is rebuilt each time this fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if(!hidden) {
            viewModel.setupWorkplaceManagementMenuGroup()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewDataBinding.rootLayout.setBackgroundColor(
            requireContext().getColor(
                R.color.staffMenuBackground
            )
        )
    }

    /**
     * Left empty because the menu content is drawn by StaffMenuScreen in setupLayout.
     */
    override fun setupAdapter() {

    }

    override fun setupLayout() {
        // A top padding equal to the status bar height keeps the composed content below the status
        // bar.
        viewDataBinding.rootLayout.setPadding(0, AppUtils.getStatusBarHeight(requireContext()), 0, 0)

        viewDataBinding.rootLayout.setBackgroundColor(requireContext().getColor(R.color.staffMenuBackground))

        viewDataBinding.composeView.apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view is detached from the window, so Compose state lasts as long as the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                MaterialTheme {
                    StaffMenuScreen(viewModel = viewModel)
                }
            }
        }
    }

    override fun setupNavigation() {
        // Each event from viewModel.events is passed to a NavigationEventCollector that holds this
        // fragment, and collection runs inside repeatOnStarted.
        repeatOnStarted {
            viewModel.events.collect(NavigationEventCollector(this@StaffMenuFragment))
        }
    }

    override fun setupToolbar() {

    }

    /**
     * Each menu maps to exactly one action. Cases written with "is" are type checks on MenuModel
     * subclasses that carry data, and the rest are compared by equality with single objects.
     */
    internal fun handleMenuModelClick(model: MenuModel) {
        when(model) {
            MenuModel.AttendanceHistory -> AppNavigator.openMyWorkHistory(requireContext())
            MenuModel.Board -> showBoardSelection()
            MenuModel.C2E -> AppNavigator.openSurveyNotice(requireContext(), false)
            MenuModel.Chat -> AppNavigator.openChattingList(requireContext())
            MenuModel.Expense -> AppNavigator.openExpense(requireContext())
            // Inventory, Price, Sales and ShelfShare share one route: openFmStaff receives an
            // Intent whose EXTRA_KEY_TYPE selects the G.FM_TYPE value, plus the current user state
            // from StaffFragment.
            MenuModel.Inventory -> {
                val intent = Intent().apply {
                    putExtra("EXTRA_KEY_TYPE", G.FM_TYPE.INVENTORY)
                }

                AppNavigator.openFmStaff(
                    requireContext(),
                    intent,
                    StaffFragment.getUserState()
                )
            }
            MenuModel.LGR -> openLegoReport()
            MenuModel.Leave -> AppNavigator.openLeave(requireContext(), false)
            MenuModel.OverTimeWork -> AppNavigator.openOvertime(requireContext(), false)
            MenuModel.Price -> {
                val intent = Intent().apply {
                    putExtra("EXTRA_KEY_TYPE", G.FM_TYPE.PRICE)
                }

                AppNavigator.openFmStaff(
                    requireContext(),
                    intent,
                    StaffFragment.getUserState()
                )
            }
            MenuModel.Sales -> {
                val intent = Intent().apply {
                    putExtra("EXTRA_KEY_TYPE", G.FM_TYPE.SALES)
                }

                AppNavigator.openFmStaff(
                    requireContext(),
                    intent,
                    StaffFragment.getUserState()
                )
            }

            MenuModel.Schedule -> scheduleNavigation.navigateScheduleCalendarActivity(
                requireContext(),
                FuncSet.getWorkPolicy()
            )

            MenuModel.ShelfShare -> {
                val intent = Intent().apply {
                    putExtra("EXTRA_KEY_TYPE", G.FM_TYPE.SHELF_SHARE)
                }

                AppNavigator.openFmStaff(
                    requireContext(),
                    intent,
                    StaffFragment.getUserState()
                )
            }

            MenuModel.TAM -> AppNavigator.openTam(requireContext(), false)
            MenuModel.Todo -> AppNavigator.openTodoStaff(requireContext())
            MenuModel.ModifyWorkplaceLocation -> showModifyLocationDialog()
            MenuModel.ChatWithManager -> showChatManagerDialog()
            MenuModel.HelpCenter -> openHelpCenter()
            MenuModel.JourneyPlan -> {
                val intent = Intent()
                intent.putExtra("EXTRA_KEY_DATE2", DateTimeUtils.formatIsoDate(ServerTimeSync.getNow()))
                AppNavigator.openJourneyPlan(requireContext(), StaffFragment.getUserState(), null)
            }

            MenuModel.Document -> openDocument()

            MenuModel.ChatBot -> openChatBot()

            MenuModel.MemberManagement -> AppNavigator.openStaffInfo(requireContext())
            MenuModel.ResignedMember -> AppNavigator.openStaffInfoForMode(requireContext(), UsersViewModelV2.UserMode.RESIGN)
            // An admin, or a user whose zallaLinFlow count is above one, gets the workplace
            // explorer. Anyone else gets the detail screen for the first workplace id, or an empty
            // id when the list has none. For example, count 1 with ids [w1] opens detail for w1,
            // and count 3 opens the explorer.
            MenuModel.WorkplaceManagement -> {
                val countInfo = viewModel.zallaLinFlow.value

                if(UserConfig.isAdminRole() || countInfo.count > 1) {
                    workplaceNavigation.navigateWorkplaceExplorerActivity(requireContext())
                } else {
                    workplaceNavigation.navigateWorkplaceDetailActivity(
                        requireContext(),
                        countInfo.workplaceIds.firstOrNull() ?: ""
                    )
                }
            }

            MenuModel.Group -> AppNavigator.openGroup(requireContext())
            is MenuModel.ClientSetting -> showClientSettingGuide()
            MenuModel.Payment -> AppNavigator.openPlanAndFeatures(requireContext())

            // ClientInformation, Operator and Security each start through their own launcher so
            // the profile refresh above runs on return; WorkPolicy is started without a launcher,
            // so no refresh follows it.
            MenuModel.ClientInformation -> {
                clientSettingNavigation.navigateClientInformation(requireContext(), clientInformationLauncher)
            }

            MenuModel.WorkPolicy -> scheduleNavigation.navigateWorkPolicySetting(requireContext())
            MenuModel.Operator -> clientSettingNavigation.navigateClientOperator(requireContext(), operatorLauncher)
            MenuModel.Security -> clientSettingNavigation.navigateClientSecurity(requireContext(), securityLauncher)

            // No action for these menus on this screen
            MenuModel.Approval,
            MenuModel.AttendanceManagement,
            is MenuModel.Member,
            MenuModel.MemberManagementFavorite,
            is MenuModel.ScheduleManagement,
            MenuModel.ScheduleSetting,
            MenuModel.TAMManagement,
            MenuModel.WorkplaceDocument,
            MenuModel.WorkplacePhoto,
            MenuModel.AddWorkplace,
            is MenuModel.Workplace -> {}
        }
    }

    /**
     * The confirm callback runs the permission check, and WorkplaceRequestActivity is started only
     * when the check reports true, which means both location permissions were already granted.
     */
    fun showModifyLocationDialog() {
        ConfirmDialog(
            requireContext(),
            "",
            getString(R.string.modifyWorkplaceLocationMessage)
        ) {
            requestLocationPermissionThenWorkplace {
                if (it) {
                    // The place data intent is not passed on
                    val intent = Intent()
                        .putExtra("EXTRA_KEY_PLACE_DATA", WorkplaceLegacy())

                    startActivity(
                        Intent(requireActivity(), WorkplaceRequestActivity::class.java)
                    )
                }
            }
        }.setConfirmTextWithExtra(
            R.string.modifyWorkplaceLocationConfirm,
            R.drawable.modifyWorkplaceLocationConfirmIcon
        ).show()
    }

    /**
     * The callback runs exactly once: with false at the first permission that is not granted,
     * before the system request appears, or with true after every permission has been found
     * granted.
     */
    @Suppress("DEPRECATION")
    private fun requestLocationPermissionThenWorkplace(function: (Boolean) -> Unit) {
        val permissions = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        if (!permissions.isEmpty()) {
            // The loop stops at the first missing permission and requests the whole list at once
            // with code 2011, so both fine and coarse location are requested together, then
            // returns before the true path.
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    function.invoke(false)
                    ActivityCompat.requestPermissions(
                        requireActivity(),
                        permissions.toTypedArray(), 2011)
                    return
                }
            }
        }

        function.invoke(true)
    }

    private fun showBoardSelection() {
        val groupList = Account.getFieldReportGroups()

        // With no or several field report groups, the user picks a group first. With exactly one,
        // the board opens directly on it.
        if(groupList.size != 1) {
            AppNavigator.openCommunicationGroupSelect(
                requireActivity(),
                CommunicationGroupSelectType.BOARD,
                false
            )
        } else {
            // Indexing element 0 relies on the size check above having matched exactly one group.
            AppNavigator.openBoardWithType(
                requireActivity(),
                groupList[0].FRG_ID,
                groupList[0].FRG_NAME,
                G.BOARD.FRAGMENT_TYPE.HOME
            )
        }
    }

    private fun openChatBot() {
        documentNavigation.navigateChatBotActivity(requireContext())
    }

    /**
     * FuncSet.useChatContactAdmin chooses between the chat dialog and the contact dialog. Both are
     * created with a null argument and shown on childFragmentManager, so they belong to this
     * fragment rather than to its parent.
     */
    private fun showChatManagerDialog() {
        if(FuncSet.useChatContactAdmin()) {
            ChatManagerDialogFragment.newInstance(null).also {
                it.show(
                    childFragmentManager,
                    it.tag
                )
            }
        } else {
            ContactManagerDialogFragment.newInstance(null).also {
                it.show(
                    childFragmentManager,
                    it.tag
                )
            }
        }
    }

    /**
     * The guide dialog is shown through AppUtils.showFragmentIfAbsent on parentFragmentManager,
     * unlike the chat dialogs, which use the child manager.
     */
    private fun showClientSettingGuide() {
        val item = DashboardGuideItem(
            icon = R.drawable.clientSettingGuideImage,
            title = R.string.clientSettingGuideTitle,
            desc = R.string.clientSettingGuideDescription,
            path = R.string.clientSettingGuideDescriptionExtra
        )

        AppUtils.showFragmentIfAbsent(
            parentFragmentManager,
            DashboardGuideDialogFragment.create(G.DashboardGuide.TYPE.CLIENT_SETTING, item)
        )
    }

    /**
     * Exactly one document group opens that group directly. A null list, an empty list or several
     * groups open the full group picker, so with zero groups the user still lands on the picker.
     */
    private fun openDocument() {
        val groupList = Account.getDocumentGroups()

        if(groupList != null && groupList.size == 1) {
            documentNavigation.navigateDocumentActivity(
                requireContext(),
                groupList.first(),
                false
            )
        } else {
            AppNavigator.openCommunicationGroupSelectFull(
                requireActivity(),
                CommunicationGroupSelectType.DOCUMENT,
                false,
                false
            )
        }
    }

    /**
     * The help page depends on the default locale's language code: "ko" selects the first address,
     * and every other language selects the second.
     */
    private fun openHelpCenter() {
        val url = if(AppUtils.getDefaultLocale().language == "ko") {
            "https://www.company.example/help-center/employee"
        } else {
            "https://www.company.example/en/help-center/employee"
        }

        AppNavigator.openBrowser(requireContext(), url)
    }

    /**
     * Only more than one group leads to the picker. A null list, no groups or a single group open
     * the report screen directly without passing a group, the reverse of openDocument's rule for
     * zero groups.
     */
    private fun openLegoReport() {
        val groupList = Account.getLegoReportGroups()

        if(groupList != null && groupList.size > 1) {
            AppNavigator.openCommunicationGroupSelect(
                requireActivity(),
                CommunicationGroupSelectType.LEGO_REPORT,
                false
            )
        } else {
            AppNavigator.openLegoReport(requireContext())
        }
    }

    
}
