/*
 * Holds the items of the help menu section; empty() gives a group with no items.
 */
package staff.menu.compose2

import me.obteno.io.architecture.staff.menu.compose.item.MenuModel

data class HelpMenuGroupModel(
    val menus: List<MenuModel>,
) {
    companion object {
        fun empty() = HelpMenuGroupModel(menus = emptyList())
    }
}
