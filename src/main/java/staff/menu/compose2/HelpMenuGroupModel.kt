package staff.menu.compose2

data class HelpMenuGroupModel(
    val menus: List<MenuItemModel>,
) {
    companion object {
        /**
         * A group with no menus, for use before real data arrives.
         */
        fun empty() = HelpMenuGroupModel(menus = emptyList())
    }
}
