/*
 * Lists four modes, including None, for an assigned-user screen.
 */
package me.obteno.io.feature.workplace.assigned.model.enums

enum class AssignedUserScreenMode {
    MultiTab,
    FixedAssignedUserOnly,
    ManagingAssignedUserOnly,
    None
}
