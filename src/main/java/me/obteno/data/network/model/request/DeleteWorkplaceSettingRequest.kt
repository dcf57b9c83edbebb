/*
 * Identifies one workplace by id, kept in a mutable var property.
 */
package me.obteno.data.network.model.request

data class DeleteWorkplaceSettingRequest(
    var workplaceId: String
)
