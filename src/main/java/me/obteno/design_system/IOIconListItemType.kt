/*
 * Two icon list item styles, Basic and Empha, carrying no data.
 */
package me.obteno.design_system

enum class IOIconListItemType {
    Basic,
    Empha,
}
