package me.obteno.data.network.model.request

/**
 * One page of a staff member's to-do tasks in a workplace. A null status leaves the status filter
 * unset.
 */
data class StaffTodoTaskRequest(
    val page: Int,
    val workplaceId: String,
    val query: String,
    val status: String?)
