/*
 * Plain pair of a group's id and name with data-class equality.
 */
package me.obteno.core.config.model

data class ReportGroupDto(
    val groupId: String,
    val groupName: String
)
