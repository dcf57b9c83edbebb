/*
 * Pairs a workplace id with a role type string for viewing.
 */
package app.attendance2

data class WorkplaceViewPermit(
    val workplaceId: String,
    val roleType: String
)
