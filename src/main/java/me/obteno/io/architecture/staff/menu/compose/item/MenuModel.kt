package me.obteno.io.architecture.staff.menu.compose.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.shared.staff.FavoriteMenu
import menugroup.ExpandableMenuModel

/**
 * The entries the staff and leader menus are built from: a title and an icon each. Plain entries
 * are objects; the ones that fold out sub-entries hold their children and whether they are open.
 * An entry's class name is its key in the recent and favourite lists.
 */
sealed class MenuModel(@StringRes val title: Int, @DrawableRes val icon: Int) {

    @get:StringRes
    val titleRes: Int
        get() = title

    object AddWorkplace : MenuModel(StringIds.menu_add_workplace, ResourceIds.ic_menu_add_workplace)

    object Approval : MenuModel(StringIds.menu_approval, ResourceIds.ic_menu_approval)

    object AttendanceHistory : MenuModel(StringIds.menu_attendance_history, ResourceIds.ic_menu_attendance_history)

    object AttendanceManagement : MenuModel(StringIds.menu_attendance_management, ResourceIds.ic_menu_attendance_management)

    object Board : MenuModel(StringIds.menu_board, ResourceIds.ic_menu_board)

    object C2E : MenuModel(StringIds.menu_c2_e, ResourceIds.ic_menu_c2_e)

    object Chat : MenuModel(StringIds.menu_chat, ResourceIds.ic_menu_chat)

    object ChatBot : MenuModel(StringIds.menu_chat_bot, ResourceIds.ic_menu_chat_bot)

    object ChatWithManager : MenuModel(StringIds.menu_chat_with_manager, ResourceIds.ic_menu_chat_with_manager)

    object ClientInformation : MenuModel(StringIds.menu_client_information, ResourceIds.ic_menu_client_information)

    object Document : MenuModel(StringIds.menu_document, ResourceIds.ic_menu_document)

    object Expense : MenuModel(StringIds.menu_expense, ResourceIds.ic_menu_expense)

    object Group : MenuModel(StringIds.menu_group, ResourceIds.ic_menu_group)

    object HelpCenter : MenuModel(StringIds.menu_help_center, ResourceIds.ic_menu_help_center)

    object Inventory : MenuModel(StringIds.menu_inventory, ResourceIds.ic_menu_inventory)

    object JourneyPlan : MenuModel(StringIds.menu_journey_plan, ResourceIds.ic_menu_journey_plan)

    object LGR : MenuModel(StringIds.menu_lgr, ResourceIds.ic_menu_lgr)

    object Leave : MenuModel(StringIds.menu_leave, ResourceIds.ic_menu_leave)

    object MemberManagement : MenuModel(StringIds.menu_member_management, ResourceIds.ic_menu_member_management)

    object MemberManagementFavorite : MenuModel(StringIds.menu_member_management_favorite, ResourceIds.ic_menu_member_management_favorite)

    object ModifyWorkplaceLocation : MenuModel(StringIds.menu_modify_workplace_location, ResourceIds.ic_menu_modify_workplace_location)

    object Operator : MenuModel(StringIds.menu_operator, ResourceIds.ic_menu_operator)

    object OverTimeWork : MenuModel(StringIds.menu_over_time_work, ResourceIds.ic_menu_over_time_work)

    object Payment : MenuModel(StringIds.menu_payment, ResourceIds.ic_menu_payment)

    object Price : MenuModel(StringIds.menu_price, ResourceIds.ic_menu_price)

    object ResignedMember : MenuModel(StringIds.menu_resigned_member, ResourceIds.ic_menu_resigned_member)

    object Sales : MenuModel(StringIds.menu_sales, ResourceIds.ic_menu_sales)

    object Schedule : MenuModel(StringIds.menu_schedule, ResourceIds.ic_menu_schedule)

    object ScheduleSetting : MenuModel(StringIds.menu_schedule_setting, ResourceIds.ic_menu_schedule_setting)

    object Security : MenuModel(StringIds.menu_security, ResourceIds.ic_menu_security)

    object ShelfShare : MenuModel(StringIds.menu_shelf_share, ResourceIds.ic_menu_shelf_share)

    object TAM : MenuModel(StringIds.menu_tam, ResourceIds.ic_menu_tam)

    object TAMManagement : MenuModel(StringIds.menu_tam_management, ResourceIds.ic_menu_tam_management)

    object Todo : MenuModel(StringIds.menu_todo, ResourceIds.ic_menu_todo)

    object WorkPolicy : MenuModel(StringIds.menu_work_policy, ResourceIds.ic_menu_work_policy)

    object WorkplaceDocument : MenuModel(StringIds.menu_workplace_document, ResourceIds.ic_menu_workplace_document)

    object WorkplaceManagement : MenuModel(StringIds.menu_workplace_management, ResourceIds.ic_menu_workplace_management)

    object WorkplacePhoto : MenuModel(StringIds.menu_workplace_photo, ResourceIds.ic_menu_workplace_photo)

    data class ClientSetting(
        override val children: List<MenuModel> = emptyList(),
        override val expanded: Boolean = false
    ) : MenuModel(StringIds.menu_client_setting, ResourceIds.ic_menu_client_setting), ExpandableMenuModel {
        override fun toggle(): MenuModel = copy(expanded = !expanded)
    }

    data class Member(
        override val children: List<MenuModel> = emptyList(),
        override val expanded: Boolean = false
    ) : MenuModel(StringIds.menu_member, ResourceIds.ic_menu_member), ExpandableMenuModel {
        override fun toggle(): MenuModel = copy(expanded = !expanded)
    }

    data class ScheduleManagement(
        override val children: List<MenuModel> = emptyList(),
        override val expanded: Boolean = false
    ) : MenuModel(StringIds.menu_schedule_management, ResourceIds.ic_menu_schedule_management), ExpandableMenuModel {
        override fun toggle(): MenuModel = copy(expanded = !expanded)
    }

    data class Workplace(
        override val children: List<MenuModel> = emptyList(),
        override val expanded: Boolean = false
    ) : MenuModel(StringIds.menu_workplace, ResourceIds.ic_menu_workplace), ExpandableMenuModel {
        override fun toggle(): MenuModel = copy(expanded = !expanded)
    }

    companion object {
        /**
         * The entry a favourite is shown as, matched by name.
         */
        fun fromFavoriteMenu(menu: FavoriteMenu): MenuModel? = when (menu) {
            FavoriteMenu.AttendanceHistory -> AttendanceHistory
            FavoriteMenu.Schedule -> Schedule
            FavoriteMenu.Leave -> Leave
            FavoriteMenu.OverTimeWork -> OverTimeWork
            FavoriteMenu.Todo -> Todo
            FavoriteMenu.C2E -> C2E
            FavoriteMenu.LGR -> LGR
            FavoriteMenu.Board -> Board
            FavoriteMenu.Chat -> Chat
            FavoriteMenu.ShelfShare -> ShelfShare
            FavoriteMenu.Sales -> Sales
            FavoriteMenu.Price -> Price
            FavoriteMenu.Inventory -> Inventory
            FavoriteMenu.TAM -> TAM
            FavoriteMenu.Expense -> Expense
            FavoriteMenu.ModifyWorkplaceLocation -> ModifyWorkplaceLocation
            FavoriteMenu.ChatWithManager -> ChatWithManager
            FavoriteMenu.HelpCenter -> HelpCenter
            FavoriteMenu.JourneyPlan -> JourneyPlan
            FavoriteMenu.Document -> Document
            FavoriteMenu.ChatBot -> ChatBot
            FavoriteMenu.MemberManagement -> MemberManagement
            FavoriteMenu.WorkplaceManagement -> WorkplaceManagement
        }
    }
}
