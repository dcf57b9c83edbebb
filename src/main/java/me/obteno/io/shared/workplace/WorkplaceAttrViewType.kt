/*
 * Lists three view types; their ordinals follow the declared order ALL, LEADER, ADMIN.
 */
package me.obteno.io.shared.workplace

enum class WorkplaceAttrViewType {
    ALL,
    LEADER,
    ADMIN
}
