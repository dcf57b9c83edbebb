package me.obteno.io.feature.workplace.navigation

import kotlinx.serialization.Serializable

/*
 * The destinations of WorkplaceNavHost, written from their callers (the nav host's composable<..>
 * entries, the navigate functions of WorkplaceNavigationKt and the view models that read their
 * route with toRoute). Type-safe navigation encodes these fields into the route.
 */

/** A workplace's detail, the nav host's start. */
@Serializable
data class Detail(val workplaceId: String)

/** The detail's additional information; it reads the detail's view model, so it has no argument. */
@Serializable
data object AdditionalInfoDetail

/** The users assigned to the workplace and its managers, opened on one of the two lists with both counts. */
@Serializable
data class AssignedUser(
    val workplaceId: String,
    val selectedUserType: SelectedUserType,
    val fixAssignedUserCount: Int,
    val managingAssignedUserCount: Int,
)

/** The workplace's to-do tasks; isAddMode as WorkplaceNavigationKt's newCreation. */
@Serializable
data class TodoDetail(val workplaceId: String, val isAddMode: Boolean)

/** The workplace's targets (TAM). */
@Serializable
data class TamDetail(val workplaceId: String)
