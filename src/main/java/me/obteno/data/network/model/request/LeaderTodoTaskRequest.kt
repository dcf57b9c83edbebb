/*
 * Pages a task query for one workplace and date range, 20 records per page unless overridden.
 */
package me.obteno.data.network.model.request

data class LeaderTodoTaskRequest(
    val page: Int,
    val records: Int = 20,
    val workplaceId: String,
    val statusType: String?,
    val isMyConfirmList: Boolean?,
    val isMyAssignWork: Boolean?,
    val startDate: String,
    val endDate: String)
