/*
 * Enum with two constants that tell apart the kinds of assigned user.
 */
package me.obteno.io.feature.workplace.navigation

enum class SelectedUserType{
    FixedAssignedUser,
    ManagingAssignedUser
}
