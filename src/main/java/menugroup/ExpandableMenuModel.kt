package menugroup

import me.obteno.io.architecture.staff.menu.compose.item.MenuModel

/**
 * A menu entry that folds out sub-entries; toggle gives the same entry opened or closed.
 */
interface ExpandableMenuModel {
    val titleRes: Int
    val expanded: Boolean
    val children: List<MenuModel>

    fun toggle(): MenuModel
}

typealias Expandable = ExpandableMenuModel
