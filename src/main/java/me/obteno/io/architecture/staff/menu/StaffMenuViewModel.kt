/*
 * Builds the staff menu screen's state as a set of menu groups, one StateFlow each, from feature
 * flags and account roles, and sends one-off navigation events through a shared flow. restoreState
 * fills every group synchronously, adding the member and client-setting groups only for management
 * accounts. setupWorkplaceManagementMenuGroup separately collects a workplace count and shows or
 * hides the workplace group from it. The screen reads the flows, sends taps back through
 * emitMenuEvent, emitViewEvent and toggleMenuItem, and the two toggleable groups are replaced by
 * copies with matching expandable items toggled.
 */
package me.obteno.io.architecture.staff.menu

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.workplace.GetWorkplaceCount
import app.mapper3.toUser
import me.obteno.io.shared.user.User
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.data.Account
import me.obteno.io.util.FuncSet
import menugroup.Expandable
import staff.menu.compose2.HelpMenuGroupModel
import staff.menu.compose2.MenuGroupModel
import app.resources2.StringIds
import app.result.LoadState
import app.attendance2.WorkplaceCountInfo
import me.obteno.io.cps.R

@HiltViewModel
class StaffMenuViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val workplaceCount: GetWorkplaceCount
) : KotlinBaseViewModel(context) {

    /**
     * Navigation requests sent to the screen; GoMenu carries the tapped menu item and
     * GoProfileEdit carries a URL that may be null.
     */
    sealed class ViewEvent {
        data class GoMenu(val menuModel: MenuModel) : ViewEvent()
        data class GoProfileEdit(val url: String?) : ViewEvent()
        data object GoZallaLin : ViewEvent()
        data object GoSetting : ViewEvent()
        data object GoProfile : ViewEvent()
        data object GoPoweredBy : ViewEvent()
    }

    /**
     * No replay and no buffer are configured, so an event emitted while nothing collects is
     * dropped rather than kept for a later collector.
     */
    private val eventFlow = MutableSharedFlow<ViewEvent>()
    val events = eventFlow as SharedFlow<ViewEvent>

    /**
     * Read once at construction from the logged-in account; it changes only when refreshUser runs
     * again.
     */
    private val userState = MutableStateFlow(Account.getLoginUser().toUser())
    val userFlow = userState as StateFlow<User>

    private val scheduleState = MutableStateFlow(MenuGroupModel.empty())
    val scheduleFlow = scheduleState as StateFlow<MenuGroupModel>

    private val documentState = MutableStateFlow(MenuGroupModel.empty())
    val documentFlow = documentState as StateFlow<MenuGroupModel>

    private val chatState = MutableStateFlow(MenuGroupModel.empty())
    val chatFlow = chatState as StateFlow<MenuGroupModel>

    private val salesState = MutableStateFlow(MenuGroupModel.empty())
    val salesFlow = salesState as StateFlow<MenuGroupModel>

    private val tamState = MutableStateFlow(MenuGroupModel.empty())
    val tamFlow = tamState as StateFlow<MenuGroupModel>

    private val expenseState = MutableStateFlow(MenuGroupModel.empty())
    val expenseFlow = expenseState as StateFlow<MenuGroupModel>

    private val helpState = MutableStateFlow(HelpMenuGroupModel.empty())
    val helpFlow = helpState as StateFlow<HelpMenuGroupModel>

    /**
     * Holds the names of the temporary workplaces with null names dropped, or an empty list when
     * there are no temporary workplaces.
     */
    private val zallaLinNames = MutableStateFlow(
        (FuncSet.getTempWorkplaces()
            ?.mapNotNull { it.TEMP_WORKPLACE_NAME })
            ?: listOf()
    )
    private val zallaLinNamesFlow = zallaLinNames as StateFlow<Collection<String>>

    private val memberState = MutableStateFlow(MenuGroupModel.empty())
    val memberFlow = memberState as StateFlow<MenuGroupModel>

    private val workplaceMenuState = MutableStateFlow(MenuGroupModel.empty())
    val workplaceMenuFlow = workplaceMenuState as StateFlow<MenuGroupModel>

    private val clientSettingState = MutableStateFlow(MenuGroupModel.empty())
    val clientSettingFlow = clientSettingState as StateFlow<MenuGroupModel>

    /**
     * Starts from a default WorkplaceCountInfo and holds the latest successful count result from
     * setupWorkplaceManagementMenuGroup.
     */
    private val zallaLinState = MutableStateFlow(WorkplaceCountInfo())
    val zallaLinFlow = zallaLinState.asStateFlow()

    /**
     * Rebuilds each group from the current flags whatever the bundle holds, so calling it again
     * picks up changed settings; for non-management accounts the member and client-setting groups
     * keep their previous value, which is empty unless set before.
     */
    override fun restoreState(bundle: Bundle?) {
        updateScheduleMenu()
        updateDocumentMenu()
        updateChatMenu()
        updateSalesMenu()
        updateTamMenu()
        updateExpenseMenu()
        updateHelpMenu()
        if (Account.isManagement()) {
            updateMemberMenu()
            updateClientSettingMenu()
        }
    }

    /**
     * Each call launches a new collector that lives as long as viewModelScope, so two calls give
     * two collectors writing the same state.
     */
    fun setupWorkplaceManagementMenuGroup() {
        viewModelScope.launch {
            // Admin roles never collect, so the workplace group stays empty for them and
            // zallaLinState keeps its default.
            if (UserConfig.isAdminRole()) return@launch
            workplaceCount.observeCount().collect {
                when (it) {
                    is LoadState.Error -> mutableThird.value =
                        Event(context.getString(R.string.workplaceCountErrorMessage))
                    is LoadState.Success -> {
                        zallaLinState.value = it.data
                        // A count of 0 hides the group and 1 or more shows it with the single
                        // WorkplaceManagement item; zallaLinState is updated in both cases.
                        if (it.data.count >= 1) {
                            workplaceMenuState.value = MenuGroupModel(
                                menuGroupTitleResId = R.string.workplaceMenuTitle,
                                listOf(MenuModel.WorkplaceManagement)
                            )
                        } else {
                            workplaceMenuState.value = MenuGroupModel.empty()
                        }
                    }
                    // Loading changes nothing, so the group keeps showing the last result until a
                    // new Success or Error arrives.
                    LoadState.Loading -> Unit
                }
            }
        }
    }

    fun refreshUser() {
        userState.value = Account.getLoginUser().toUser()
    }

    private fun updateHelpMenu() {
        // HelpCenter is always added; when chat with an admin is enabled, ChatWithManager is
        // listed before it, giving two items.
        val menus = mutableListOf<MenuModel>()
        if (FuncSet.useChatContactAdmin()) {
            menus.add(MenuModel.ChatWithManager)
        }
        menus.add(MenuModel.HelpCenter)
        helpState.value = HelpMenuGroupModel(menus)
    }

    private fun updateDocumentMenu() {
        val menus = mutableListOf<MenuModel>()
        if (FuncSet.useEDocument()) {
            // The document item needs both the feature flag and at least one document group; a
            // null or empty group list leaves the group with its title and no items.
            val lineAdmin = Account.getDocumentGroups()
            if (lineAdmin.isNullOrEmpty().not() && Account.getDocumentGroups().count() >= 1) {
                menus.add(MenuModel.Document)
            }
        }
        documentState.value = MenuGroupModel(R.string.documentMenuTitle, menus)
    }

    private fun updateExpenseMenu() {
        val menus = mutableListOf<MenuModel>()
        // Managers need only the expense flag, while other roles also need an expense category to
        // exist.
        if (Account.isManagerRole()) {
            if (FuncSet.useExpense()) {
                menus.add(MenuModel.Expense)
            }
        } else {
            if (FuncSet.useExpense() && FuncSet.isExrCategoryExist()) {
                menus.add(MenuModel.Expense)
            }
        }
        expenseState.value = MenuGroupModel(R.string.expenseMenuTitle, menus)
    }

    private fun updateSalesMenu() {
        // The four sales features are checked independently, and the items keep this fixed order
        // for any mix of flags.
        val menus = mutableListOf<MenuModel>()
        if (FuncSet.isUseFmDailySales()) {
            menus.add(MenuModel.Sales)
        }
        if (FuncSet.isUseFmPrice()) {
            menus.add(MenuModel.Price)
        }
        if (FuncSet.isUseFmInventory()) {
            menus.add(MenuModel.Inventory)
        }
        if (FuncSet.isUseFmShelfShare()) {
            menus.add(MenuModel.ShelfShare)
        }
        salesState.value = MenuGroupModel(R.string.salesMenuTitle, menus)
    }

    private fun updateMemberMenu() {
        // The member group is fixed: an expandable Member entry holding MemberManagement and
        // ResignedMember, followed by WorkplaceManagement and Group.
        val menus = mutableListOf<MenuModel>()
        menus.add(
            MenuModel.Member(
                listOf(
                    MenuModel.MemberManagement,
                    MenuModel.ResignedMember
                )
            )
        )
        menus.add(MenuModel.WorkplaceManagement)
        menus.add(MenuModel.Group)

        memberState.value = MenuGroupModel(R.string.memberMenuTitle, menus)
    }

    private fun updateClientSettingMenu() {
        val menus = mutableListOf<MenuModel>()
        // Only manager roles get items, and Payment stays outside the expandable ClientSetting
        // entry.
        if (Account.isManagerRole()) {
            val manageMenus = mutableListOf<MenuModel>()
            manageMenus.add(MenuModel.ClientInformation)
            if (ClientConfig.isUseSch) {
                manageMenus.add(MenuModel.WorkPolicy)
            }
            manageMenus.add(MenuModel.Operator)
            manageMenus.add(MenuModel.Security)
            // The ClientSetting entry gets its own read-only copy of the children, so later
            // changes to manageMenus would not reach it.
            val collapsedItems = manageMenus.toList()
            val toggleModel =
                MenuModel.ClientSetting(collapsedItems)
            menus.add(toggleModel)
            menus.add(MenuModel.Payment)

        } else {
            menus.clear()
        }
        // The group is set for every role, so non-managers still receive the title and the title
        // and subtitle pair, with an empty item list.
        clientSettingState.value = MenuGroupModel(
            R.string.clientSettingMenuTitle,
            menus,
            Pair(R.string.clientSettingMenuTitle, R.string.clientSettingMenuSubtitle)
        )
    }

    private fun updateTamMenu() {
        val menus = mutableListOf<MenuModel>()
        if (FuncSet.useTAM()) {
            menus.add(MenuModel.TAM)
        }
        tamState.value = MenuGroupModel(R.string.tamMenuTitle, menus)
    }

    private fun updateScheduleMenu() {
        val menus = mutableListOf<MenuModel>()
        // Attendance history needs both the history flag and attendance; Leave and the optional
        // overtime item appear only when scheduling is enabled, and overtime also needs the user
        // to be an overtime target.
        if (FuncSet.isUseMyHistory() && FuncSet.useAtt()) {
            menus.add(MenuModel.AttendanceHistory)
        }
        if (FuncSet.useSch()) {
            menus.add(MenuModel.Schedule)
            menus.add(MenuModel.Leave)
            if (FuncSet.useOTW() && FuncSet.isOTWTarget()) {
                menus.add(MenuModel.OverTimeWork)
            }
        }
        if (FuncSet.isUseJourneyPlan()) {
            menus.add(MenuModel.JourneyPlan)
        }
        scheduleState.value = MenuGroupModel(R.string.scheduleMenuTitle, menus)
    }

    private fun updateChatMenu() {
        val menus = mutableListOf<MenuModel>()
        if (FuncSet.useTodo()) {
            menus.add(MenuModel.Todo)
        }
        if (FuncSet.useC2E()) {
            menus.add(MenuModel.C2E)
        }
        // The report and board items follow the same rule as the document item: the feature must
        // be on and the matching group list must hold at least one group.
        if (FuncSet.useLegoReport()) {
            val lineAdmin = Account.getLegoReportGroups()
            if (lineAdmin.isNullOrEmpty().not() && Account.getLegoReportGroups().count() >= 1) {
                menus.add(MenuModel.LGR)
            }
        }
        if (FuncSet.useFieldReport()) {
            val lineAdmin = Account.getFieldReportGroups()
            if (lineAdmin.isNullOrEmpty().not() && Account.getFieldReportGroups().count() >= 1) {
                menus.add(MenuModel.Board)
            }
        }
        // The chatbot item depends on client configuration rather than FuncSet, and Chat is always
        // the last item when enabled.
        if (ClientConfig.isUseAIChatBot) {
            menus.add(MenuModel.ChatBot)
        }
        if (FuncSet.useChat()) {
            menus.add(MenuModel.Chat)
        }
        chatState.value = MenuGroupModel(R.string.chatMenuTitle, menus)
    }

    /**
     * Emission runs in a coroutine, so callers return at once and the event order across quick
     * calls is not guaranteed.
     */
    fun emitMenuEvent(menuModel: MenuModel) {
        viewModelScope.launch {
            eventFlow.emit(ViewEvent.GoMenu(menuModel))
        }
    }

    fun emitViewEvent(viewEvent: ViewEvent) {
        viewModelScope.launch {
            eventFlow.emit(viewEvent)
        }
    }

    fun toggleMenuItem(menuModel: MenuModel) {
        // Non-expandable items are ignored, and only Member and ClientSetting toggle anything,
        // each inside its own group; any other expandable type falls through the when unchanged.
        if (menuModel !is Expandable) return
        when (menuModel) {
            is MenuModel.Member -> {
                // The group is replaced by a copy with a new item list rather than changed in
                // place, so StateFlow sees a different value and emits it.
                memberState.value = memberFlow.value.copy(
                    menus = toggleMatchingItems(memberFlow.value.menus, menuModel.titleRes)
                )
            }
            is MenuModel.ClientSetting -> {
                clientSettingState.value = clientSettingFlow.value.copy(
                    menus = toggleMatchingItems(
                        clientSettingFlow.value.menus,
                        menuModel.titleRes
                    )
                )
            }
        }
    }

    // Toggles the expandable items whose title matches the given one
    private fun toggleMatchingItems(
        items: List<MenuModel>,
        targetTitleRes: Int
    ): List<MenuModel> = items.map { item ->
        if (item is Expandable && item.titleRes == targetTitleRes) {
            // The mapped list keeps its order and length; for example, toggling Member in the
            // member group replaces only the first of its four items, and every expandable item
            // sharing the title is toggled.
            item.toggle()
        } else {
            item
        }
    }

}
