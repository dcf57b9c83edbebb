package me.obteno.io.architecture.staff.menu.compose.item

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.shared.staff.FavoriteMenu
import menugroup.ExpandableMenuModel
import me.obteno.io.cps.R

/**
 * The entries the staff and leader menus are built from: a title and an icon each. Plain entries
 * are objects; the ones that fold out sub-entries hold their children and whether they are open.
 * An entry's class name is its key in the recent and favourite lists.
 */
sealed class MenuModel(@StringRes val title: Int, @DrawableRes val icon: Int) {

    @get:StringRes
    val titleRes: Int
        get() = title

    object AddWorkplace : MenuModel(R.string.menu_add_workplace, R.drawable.ic_menu_add_workplace)

    object Approval : MenuModel(R.string.menu_approval, R.drawable.ic_menu_approval)

    object AttendanceHistory : MenuModel(R.string.menu_attendance_history, R.drawable.ic_menu_attendance_history)

    object AttendanceManagement : MenuModel(R.string.menu_attendance_management, R.drawable.ic_menu_attendance_management)

    object Board : MenuModel(R.string.menu_board, R.drawable.ic_menu_board)

    object C2E : MenuModel(R.string.menu_c2_e, R.drawable.ic_menu_c2_e)

    object Chat : MenuModel(R.string.menu_chat, R.drawable.ic_menu_chat)

    object ChatBot : MenuModel(R.string.menu_chat_bot, R.drawable.ic_menu_chat_bot)

    object ChatWithManager : MenuModel(R.string.menu_chat_with_manager, R.drawable.ic_menu_chat_with_manager)

    object ClientInformation : MenuModel(R.string.menu_client_information, R.drawable.ic_menu_client_information)

    object Document : MenuModel(R.string.menu_document, R.drawable.ic_menu_document)

    object Expense : MenuModel(R.string.menu_expense, R.drawable.ic_menu_expense)

    object Group : MenuModel(R.string.menu_group, R.drawable.ic_menu_group)

    object HelpCenter : MenuModel(R.string.menu_help_center, R.drawable.ic_menu_help_center)

    object Inventory : MenuModel(R.string.menu_inventory, R.drawable.ic_menu_inventory)

    object JourneyPlan : MenuModel(R.string.menu_journey_plan, R.drawable.ic_menu_journey_plan)

    object LGR : MenuModel(R.string.menu_lgr, R.drawable.ic_menu_lgr)

    object Leave : MenuModel(R.string.menu_leave, R.drawable.ic_menu_leave)

    object MemberManagement : MenuModel(R.string.menu_member_management, R.drawable.ic_menu_member_management)

    object MemberManagementFavorite : MenuModel(R.string.menu_member_management_favorite, R.drawable.ic_menu_member_management_favorite)

    object ModifyWorkplaceLocation : MenuModel(R.string.menu_modify_workplace_location, R.drawable.ic_menu_modify_workplace_location)

    object Operator : MenuModel(R.string.menu_operator, R.drawable.ic_menu_operator)

    object OverTimeWork : MenuModel(R.string.menu_over_time_work, R.drawable.ic_menu_over_time_work)

    object Payment : MenuModel(R.string.menu_payment, R.drawable.ic_menu_payment)

    object Price : MenuModel(R.string.menu_price, R.drawable.ic_menu_price)

    object ResignedMember : MenuModel(R.string.menu_resigned_member, R.drawable.ic_menu_resigned_member)

    object Sales : MenuModel(R.string.menu_sales, R.drawable.ic_menu_sales)

    object Schedule : MenuModel(R.string.menu_schedule, R.drawable.ic_menu_schedule)

    object ScheduleSetting : MenuModel(R.string.menu_schedule_setting, R.drawable.ic_menu_schedule_setting)

    object Security : MenuModel(R.string.menu_security, R.drawable.ic_menu_security)

    object ShelfShare : MenuModel(R.string.menu_shelf_share, R.drawable.ic_menu_shelf_share)

    object TAM : MenuModel(R.string.menu_tam, R.drawable.ic_menu_tam)

    object TAMManagement : MenuModel(R.string.menu_tam_management, R.drawable.ic_menu_tam_management)

    object Todo : MenuModel(R.string.menu_todo, R.drawable.ic_menu_todo)

    object WorkPolicy : MenuModel(R.string.menu_work_policy, R.drawable.ic_menu_work_policy)

    object WorkplaceDocument : MenuModel(R.string.menu_workplace_document, R.drawable.ic_menu_workplace_document)

    object WorkplaceManagement : MenuModel(R.string.menu_workplace_management, R.drawable.ic_menu_workplace_management)

    object WorkplacePhoto : MenuModel(R.string.menu_workplace_photo, R.drawable.ic_menu_workplace_photo)

    data class ClientSetting(
        override val children: List<MenuModel> = emptyList(),
        override val expanded: Boolean = false
    ) : MenuModel(R.string.menu_client_setting, R.drawable.ic_menu_client_setting), ExpandableMenuModel {
        override fun toggle(): MenuModel = copy(expanded = !expanded)
    }

    data class Member(
        override val children: List<MenuModel> = emptyList(),
        override val expanded: Boolean = false
    ) : MenuModel(R.string.menu_member, R.drawable.ic_menu_member), ExpandableMenuModel {
        override fun toggle(): MenuModel = copy(expanded = !expanded)
    }

    data class ScheduleManagement(
        override val children: List<MenuModel> = emptyList(),
        override val expanded: Boolean = false
    ) : MenuModel(R.string.menu_schedule_management, R.drawable.ic_menu_schedule_management), ExpandableMenuModel {
        override fun toggle(): MenuModel = copy(expanded = !expanded)
    }

    data class Workplace(
        override val children: List<MenuModel> = emptyList(),
        override val expanded: Boolean = false
    ) : MenuModel(R.string.menu_workplace, R.drawable.ic_menu_workplace), ExpandableMenuModel {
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

    /**
     * The icon a shortcut button draws: the entry's own icon for the entries that can be
     * shortcuts (a favourite maps to them), null for any other entry.
     */
    @get:DrawableRes
    val subtitleRes: Int?
        get() = if (FavoriteMenu.values().any { fromFavoriteMenu(it) == this }) icon else null
}
