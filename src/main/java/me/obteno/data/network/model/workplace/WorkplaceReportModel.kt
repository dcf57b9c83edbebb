/*
 * Non-null result built in code that reuses the group rows of WorkplaceLgrResponse.
 */
package me.obteno.data.network.model.workplace

data class WorkplaceReportModel(
    val count: Int,
    val hasAuthorTemplates: Boolean,
    val reports: List<WorkplaceLgrResponse.GroupResultResponse>,
)
