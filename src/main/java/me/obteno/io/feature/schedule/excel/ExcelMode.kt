/*
 * Whether the schedule grid is shown read-only or is being edited.
 */
package me.obteno.io.feature.schedule.excel

enum class ExcelMode {
    VIEW,
    EDIT
}
