package me.obteno.io.architecture.staff.home

import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import me.obteno.io.shared.staff.FavoriteMenu

/**
 * Fails on the first menu with no MenuModel instead of dropping it, so the result keeps the
 * input's size and order.
 */
fun List<FavoriteMenu>.toMenuModels(): List<MenuModel> = map { menu ->
    MenuModel.fromFavoriteMenu(menu) ?: throw IllegalArgumentException("Unknown menu name: $menu")
}

/**
 * Lazy: the exception for an unmapped menu is thrown only when that entry is reached; the Double
 * is ignored.
 */
fun Sequence<Map.Entry<FavoriteMenu, Double>>.toMenuModels(): Sequence<MenuModel> = map { (menu, _) ->
    MenuModel.fromFavoriteMenu(menu) ?: throw IllegalArgumentException("Unknown menu name: $menu")
}
