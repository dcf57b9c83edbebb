/*
 * Lists the two shortcut modes, FAVORITE and RECENT.
 */
package me.obteno.io.architecture.staff.home.compose.card

enum class ShortCutMode {
    FAVORITE,
    RECENT
}
