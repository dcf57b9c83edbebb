/*
 * Models one page of workplace results and its paging counters; every field is nullable, so any
 * reader must supply its own defaults.
 */
package me.obteno.io.net.data

data class PageResponseWorkplaceResponse(
    val content: List<Info>?,
    val page: Int?,
    val totalElements: Int?,
    val size: Int?,
    val last: Boolean?,
    val empty: Boolean?
){

    /**
     * One workplace on the page, with location, radius, distance, user count and per-user flags.
     */
    data class Info(
        val workplaceId: String?,
        val workplaceName: String?,
        val workplaceCode: String?,
        val workplaceAddr: String?,
        val workplaceAddrDetail: String?,
        val workplaceLat: Double?,
        val workplaceLng: Double?,
        val workplaceRadius: Double?,
        val distance: Double?,
        val userCnt: Int?,
        val delete: Boolean?,
        val isUserWorkplace: Boolean?,
        val isManagingWorkplace: Boolean?,
        val isBookmark: Boolean?,
    )
}
