/*
 * Three icon list item sizes, with no dimension value attached.
 */
package me.obteno.design_system

enum class IOIconListItemSize {
    Size12,
    Size14,
    Size16,
}
