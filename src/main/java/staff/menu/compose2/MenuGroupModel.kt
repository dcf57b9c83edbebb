package staff.menu.compose2

import androidx.annotation.StringRes
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel

/**
 * Describes one titled menu section: a string resource for the title, its items, and optional
 * untyped extra info.
 */
data class MenuGroupModel(
    @StringRes val menuGroupTitleResId: Int,
    val menus: List<MenuModel>,
    val info: Pair<*, *>? = null,
) {
    val hasInfo: Boolean get() = info != null
    companion object {
        /**
         * empty() uses -1 as the title id, which is not a valid string resource.
         */
        fun empty() = MenuGroupModel(
            menuGroupTitleResId = -1,
            menus = listOf()
        )
    }
}
