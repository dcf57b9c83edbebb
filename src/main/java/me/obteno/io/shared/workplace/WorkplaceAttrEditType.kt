/*
 * Three values, ALL, LEADER and ADMIN, which WorkplaceAttr holds in editType.
 */
package me.obteno.io.shared.workplace

enum class WorkplaceAttrEditType {
    ALL,
    LEADER,
    ADMIN,
}
