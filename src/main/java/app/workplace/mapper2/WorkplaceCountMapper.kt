/*
 * Converts a count response into WorkplaceCountInfo, defaulting a missing count to 0 and missing
 * workplace ids to an empty list.
 */
package app.workplace.mapper2

import app.attendance2.WorkplaceCountInfo
import me.obteno.data.network.model.workplace.WorkplaceCountResponse

fun WorkplaceCountResponse.toCountModel(): WorkplaceCountInfo {
    return WorkplaceCountInfo(
        count = this.count ?: 0,
        workplaceIds = this.workplaceIds ?: emptyList()
    )
}
