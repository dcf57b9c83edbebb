package me.obteno.data.network.model.request

/**
 * The cards of a workplace section with their active flags, in the section's order.
 */
data class WorkplaceSettingRequest(
    val workplaceId: String,
    val settings: List<WorkplaceSettingCard>
) {
    data class WorkplaceSettingCard(
        val id: String,
        val isActive: Boolean
    )
}
