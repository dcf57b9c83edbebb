/*
 * Bundles workplace search filters with paging; coordinates and search name are nullable.
 */
package me.obteno.data.network.model.request

data class FilteredWorkplaceSearchRequest(
    val isUserWorkplace: String,
    val userLat: Double?,
    val userLng: Double?,
    val searchName: String?,
    val page: Int,
    val records: Int)
