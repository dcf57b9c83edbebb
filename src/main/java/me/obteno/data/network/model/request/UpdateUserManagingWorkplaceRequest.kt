package me.obteno.data.network.model.request

/**
 * Body of update-user-managing-workplaces: the user and the ids of the workplaces they manage.
 * The property names are the JSON keys.
 */
data class UpdateUserManagingWorkplaceRequest(
    val userId: String,
    val workplaceIds: List<String>?)
