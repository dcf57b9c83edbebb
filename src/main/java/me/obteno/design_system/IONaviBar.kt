package me.obteno.design_system

import androidx.compose.runtime.Composable

/**
 * The top navigation bar with a title, the left menu item (back) and the right menu items, each a
 * [MenuItem2] icon with its tint and action; drawn by [IOTopBar]. Written from its callers (the
 * workplace assigned-user page).
 */
@Composable
fun IONaviBar(
    title: String = "",
    leftMenuItem: MenuItem2? = null,
    rightMenuItems: List<MenuItem2> = emptyList(),
) {
    IOTopBar(
        title = title,
        navigationAction = leftMenuItem?.toTopBarAction(),
        actions = rightMenuItems.mapNotNull { it.toTopBarAction() },
    )
}

private fun MenuItem2.toTopBarAction(): TopBarAction? =
    icon?.let { TopBarAction.Icon(it, onClick, tint) }
