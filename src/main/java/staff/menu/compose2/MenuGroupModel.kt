package staff.menu.compose2

import androidx.annotation.StringRes

data class MenuGroupModel(
    @StringRes val menuGroupTitleResId: Int,
    val menus: List<MenuItemModel>,
    val info: Pair<*, *>? = null,
) {
    /**
     * Info is optional; views should check this before reading it.
     */
    val hasInfo: Boolean get() = info != null
    companion object {
        fun empty() = MenuGroupModel(
            menuGroupTitleResId = -1,
            menus = listOf()
        )
    }
}
