/*
 * Holds the state of the leader menu screen: the logged-in user, temporary workplace names, and
 * one StateFlow per menu group. Each group is built from feature flags read from FuncSet, Account
 * and ClientConfig. restoreState fills every group through its load function, and until then each
 * group holds its empty model. Views observe the read-only flows and send one-off navigation
 * through a shared event flow. updateMenuItem expands or collapses an item by publishing a copied
 * group with a new list.
 */
package me.obteno.io.architecture.leader.menu

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toImmutableList
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.resources2.StringIds
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.architecture.ext.toUser
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.data.Account
import me.obteno.io.util.FuncSet
import menugroup.ExpandableMenuModel
import staff.menu.compose2.HelpMenuGroupModel
import staff.menu.compose2.MenuGroupModel
import me.obteno.io.cps.R

/**
 * Hilt injects the application context, which is passed on to KotlinBaseViewModel.
 */
@HiltViewModel
class LeaderMenuViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context) {

    /**
     * Created with no replay and no buffer. An event emitted while nothing collects is dropped,
     * and while a collector is present, emit suspends until that collector takes the event.
     */
    private val eventFlow = MutableSharedFlow<ViewEvent>()
    val events: SharedFlow<ViewEvent> = eventFlow

    /**
     * Read once from Account at construction; it changes only when refreshLoginUser is called.
     */
    private val userState = MutableStateFlow(Account.getLoginUser().toUser())
    /**
     * Exposed with a star projection, so collectors receive values typed as Any? and must cast
     * them.
     */
    val userFlow: StateFlow<*> = userState

    /**
     * Each menu group starts as its empty model until its load function replaces it. The public
     * flow is the same object, seen through a read-only type.
     */
    private val attendanceMenu = MutableStateFlow(MenuGroupModel.empty())
    val attendanceMenuFlow: StateFlow<MenuGroupModel> = attendanceMenu

    private val documentMenu = MutableStateFlow(MenuGroupModel.empty())
    val documentMenuFlow: StateFlow<MenuGroupModel> = documentMenu

    private val workMenu = MutableStateFlow(MenuGroupModel.empty())
    val workMenuFlow: StateFlow<MenuGroupModel> = workMenu

    private val salesMenu = MutableStateFlow(MenuGroupModel.empty())
    val salesMenuFlow: StateFlow<MenuGroupModel> = salesMenu

    private val tamMenu = MutableStateFlow(MenuGroupModel.empty())
    val tamMenuFlow: StateFlow<MenuGroupModel> = tamMenu

    private val expenseMenu = MutableStateFlow(MenuGroupModel.empty())
    val expenseMenuFlow: StateFlow<MenuGroupModel> = expenseMenu

    private val approvalMenu = MutableStateFlow(MenuGroupModel.empty())
    val approvalMenuFlow: StateFlow<MenuGroupModel> = approvalMenu

    private val memberMenu = MutableStateFlow(MenuGroupModel.empty())
    val memberMenuFlow: StateFlow<MenuGroupModel> = memberMenu

    private val clientSettingMenu = MutableStateFlow(MenuGroupModel.empty())
    val clientSettingMenuFlow: StateFlow<MenuGroupModel> = clientSettingMenu

    private val helpCenterState = MutableStateFlow(HelpMenuGroupModel.empty())
    val helpCenterFlow: StateFlow<HelpMenuGroupModel> = helpCenterState

    /**
     * A null list from FuncSet becomes an empty list, and workplaces with a null name are skipped.
     */
    private val zallaLinNames = MutableStateFlow(
        FuncSet.getTempWorkplaces()?.mapNotNull { it.TEMP_WORKPLACE_NAME }.orEmpty()
    )
    val zallaLinNamesFlow: StateFlow<List<String>> = zallaLinNames

    /**
     * The bundle is not read. Each call rebuilds all ten groups from the current flags and
     * replaces any items toggled earlier with freshly built ones.
     */
    override fun restoreState(state: Bundle?) {
        loadAttendanceMenu()
        loadDocumentMenu()
        loadWorkMenu()
        loadSalesMenu()
        loadTamMenu()
        loadExpenseMenu()
        loadHelpCenterMenu()
        loadMemberMenu()
        loadApprovalMenu()
        loadClientSettingMenu()
    }

    /**
     * StateFlow notifies collectors only when the new user is not equal to the current value.
     */
    fun refreshLoginUser() {
        userState.value = Account.getLoginUser().toUser()
    }

    /**
     * Uses the same null handling as the initializer, so a missing list publishes an empty one.
     */
    fun refreshTempWorkplaces() {
        zallaLinNames.value = FuncSet.getTempWorkplaces()?.mapNotNull { it.TEMP_WORKPLACE_NAME }.orEmpty()
    }

    /**
     * Launches in viewModelScope so callers need not suspend. The launch is cancelled with the
     * scope, so an event still waiting for a collector at that point is lost.
     */
    fun emitViewEvent(viewEvent: ViewEvent) {
        viewModelScope.launch {
            this@LeaderMenuViewModel.eventFlow.emit(viewEvent)
        }
    }

    /**
     * Wraps the tapped model in GoMenu and emits it on the same flow as the other view events.
     */
    fun emitMenuEvent(menuModel: MenuModel) {
        viewModelScope.launch {
            this@LeaderMenuViewModel.eventFlow.emit(ViewEvent.GoMenu(menuModel))
        }
    }

    /**
     * Only expandable models go on, and of those only the three subtypes below have a branch. Any
     * other expandable type falls through the when and changes nothing.
     */
    fun updateMenuItem(menuModel: MenuModel) {
        if (menuModel !is ExpandableMenuModel) return
        when (menuModel) {
            is MenuModel.ScheduleManagement -> {
                // Items are matched by titleRes, so every expandable item in the group with that
                // title resource is toggled, not only this instance.
                attendanceMenu.value = attendanceMenuFlow.value.copy(
                    menus = toggleMenuModels(attendanceMenuFlow.value.menus, menuModel.titleRes)
                )
            }

            is MenuModel.Member -> {
                memberMenu.value = memberMenuFlow.value.copy(
                    menus = toggleMenuModels(memberMenuFlow.value.menus, menuModel.titleRes)
                )
            }

            is MenuModel.ClientSetting -> {
                clientSettingMenu.value = clientSettingMenuFlow.value.copy(
                    menus = toggleMenuModels(clientSettingMenuFlow.value.menus, menuModel.titleRes)
                )
            }
        }
    }

    // Toggles the expandable item whose title matches; all other items are kept as they are.
    fun toggleMenuModels(items: List<MenuModel>, targetTitleRes: Int): List<MenuModel> {
        // Example: for items [A, S], where S is expandable and its titleRes equals the target, the
        // result is [A, S.toggle()]. With no match, the result is a new list holding the same
        // items.
        return items.map { item ->
            if (item is ExpandableMenuModel && item.titleRes == targetTitleRes) {
                item.toggle()
            } else {
                item
            }
        }
    }

    /**
     * Built with no flag checks: an expandable Member holding MemberManagement and ResignedMember,
     * then WorkplaceManagement and Group.
     */
    fun loadMemberMenu() {
        val menus = mutableListOf<MenuModel>().apply {
            add(
                MenuModel.Member(
                    listOf(
                        MenuModel.MemberManagement,
                        MenuModel.ResignedMember
                    )
                )
            )
            add(MenuModel.WorkplaceManagement)
            add(MenuModel.Group)
        }
        memberMenu.value = MenuGroupModel(R.string.memberMenuTitle, menus)
    }

    /**
     * Unless Account.isIpaEnabled() is true, the group is still published, with its title and an
     * empty list.
     */
    fun loadApprovalMenu() {
        val menus = mutableListOf<MenuModel>().apply {
            if (Account.isIpaEnabled()) {
                add(MenuModel.Approval)
            }
        }
        approvalMenu.value = MenuGroupModel(R.string.approvalMenuTitle, menus)
    }

    /**
     * HelpCenter is always present; ChatWithManager comes before it only when chat with the admin
     * is enabled.
     */
    fun loadHelpCenterMenu() {
        val menus = mutableListOf<MenuModel>().apply {
            if (FuncSet.useChatContactAdmin()) {
                add(MenuModel.ChatWithManager)
            }
            add(MenuModel.HelpCenter)
        }
        helpCenterState.value = HelpMenuGroupModel(menus)
    }

    /**
     * Schedule items need useSch, and OverTimeWork also needs useOTW. Example: useAtt false,
     * useSch true and useOTW false give [ScheduleManagement, Leave].
     */
    fun loadAttendanceMenu() {
        val menus = mutableListOf<MenuModel>().apply {
            if (FuncSet.useAtt()) {
                add(MenuModel.AttendanceManagement)
            }
            if (FuncSet.useSch()) {
                add(
                    MenuModel.ScheduleManagement(
                        listOf(
                            MenuModel.Schedule,
                            MenuModel.ScheduleSetting
                        )
                    )
                )
                add(MenuModel.Leave)
                if (FuncSet.useOTW()) {
                    add(MenuModel.OverTimeWork)
                }
            }
        }
        attendanceMenu.value = MenuGroupModel(R.string.attendanceMenuTitle, menus)
    }

    /**
     * The order of the checks sets the display order. LGR and Board each need their feature flag
     * and also a non-empty group list from Account.
     */
    fun loadWorkMenu() {
        val menus = mutableListOf<MenuModel>().apply {
            if (FuncSet.useTodo()) {
                add(MenuModel.Todo)
            }
            if (FuncSet.useC2E()) {
                add(MenuModel.C2E)
            }
            if (FuncSet.useLegoReport() && Account.getLegoReportGroups()
                    .isNullOrEmpty().not() && Account.getLegoReportGroups().size >= 1
            ) {
                add(MenuModel.LGR)
            }
            if (FuncSet.useFieldReport() && Account.getFieldReportGroups()
                    .isNullOrEmpty().not() && Account.getFieldReportGroups().size >= 1
            ) {
                add(MenuModel.Board)
            }
            if (ClientConfig.isUseAIChatBot) {
                add(MenuModel.ChatBot)
            }
            if (FuncSet.useChat()) {
                add(MenuModel.Chat)
            }
        }
        workMenu.value = MenuGroupModel(R.string.workMenuTitle, menus)
    }

    /**
     * Holds at most one item, TAMManagement, when useTAM is enabled.
     */
    fun loadTamMenu() {
        val menus = mutableListOf<MenuModel>().apply {
            if (FuncSet.useTAM()) {
                add(MenuModel.TAMManagement)
            }
        }
        tamMenu.value = MenuGroupModel(R.string.tamMenuTitle, menus)
    }

    /**
     * Document needs both the e-document flag and a non-empty document group list from Account.
     */
    fun loadDocumentMenu() {
        val menus = mutableListOf<MenuModel>().apply {
            if (FuncSet.useEDocument() && Account.getDocumentGroups()
                    .isNullOrEmpty().not() && Account.getDocumentGroups().size >= 1
            ) {
                add(MenuModel.Document)
            }
        }
        documentMenu.value = MenuGroupModel(R.string.documentMenuTitle, menus)
    }

    /**
     * Example: a manager with useExpense true gets Expense even when no expense category exists,
     * while a non-manager with the same flag and no category gets an empty group.
     */
    fun loadExpenseMenu() {
        val menus = mutableListOf<MenuModel>().apply {
            // Non-managers additionally need at least one expense category.
            if (if (Account.isManagerRole()) {
                    FuncSet.useExpense()
                } else {
                    FuncSet.useExpense() && FuncSet.isExrCategoryExist()
                }
            ) {
                add(MenuModel.Expense)
            }
        }
        expenseMenu.value = MenuGroupModel(R.string.expenseMenuTitle, menus)
    }

    /**
     * The two items depend on independent flags, so the group can hold zero, one or both.
     */
    fun loadSalesMenu() {
        val menus = mutableListOf<MenuModel>().apply {
            if (FuncSet.isUseFmDailySalesLeader()) {
                add(MenuModel.Sales)
            }
            if (FuncSet.isUseShelfShareLeader()) {
                add(MenuModel.ShelfShare)
            }
        }
        salesMenu.value = MenuGroupModel(R.string.salesMenuTitle, menus)
    }

    /**
     * Managers get an expandable ClientSetting followed by Payment; for anyone else the list stays
     * empty.
     */
    fun loadClientSettingMenu() {
        val menus = mutableListOf<MenuModel>().apply {
            if (Account.isManagerRole()) {
                add(
                    MenuModel.ClientSetting(
                        mutableListOf<MenuModel>().apply {
                            add(MenuModel.ClientInformation)
                            // This reads ClientConfig.isUseSch, not the FuncSet.useSch that
                            // loadAttendanceMenu checks.
                            if (ClientConfig.isUseSch) {
                                add(MenuModel.WorkPolicy)
                            }
                            add(MenuModel.Operator)
                            add(MenuModel.Security)
                        }.toImmutableList()
                    )
                )
                add(MenuModel.Payment)
            } else {
                clear()
            }
        }
        // Unlike the other groups here, which pass only a title and a list, this one also passes a
        // title-and-subtitle pair of resources.
        clientSettingMenu.value = MenuGroupModel(
            R.string.clientSettingMenuTitle,
            menus,
            R.string.clientSettingMenuTitle to R.string.clientSettingMenuSubtitle
        )
    }

    /**
     * One-off navigation requests sent through events. GoProfileEdit carries a nullable url,
     * GoMenu carries the tapped menu model, and the rest carry no data.
     */
    sealed class ViewEvent {
        data object GoProfile : ViewEvent()
        data class GoProfileEdit(val url: String?) : ViewEvent()
        data object GoPoweredBy : ViewEvent()
        data object GoZallaLin : ViewEvent()
        data object GoSetting : ViewEvent()
        data class GoMenu(val menuModel: MenuModel) : ViewEvent()
    }
}
