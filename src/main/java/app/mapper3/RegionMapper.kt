/*
 * Builds the shared Region model from two network region shapes; only the first carries a
 * workplace count.
 */
package app.mapper3

import me.obteno.data.network.model.workplace.WorkplaceRegion
import me.obteno.data.network.model.workplace.WorkplaceRegionDto
import me.obteno.io.shared.region.Region

fun WorkplaceRegion.Region.toRegion(): Region {
    return Region(
        regionId = this.regionId,
        regionName = this.regionName,
        workplaceCnt = this.workplaceCnt
    )
}

fun WorkplaceRegionDto.Info.toRegionFromDto(): Region {
    // The Info shape has no count, so workplaceCnt is fixed at 0.
    return Region(
        regionId = this.regionId,
        regionName = this.regionName,
        workplaceCnt = 0 // 없음
    )
}
