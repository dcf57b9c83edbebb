/*
 * Copies the workplace id and role type into a WorkplaceViewPermit unchanged.
 */
package app.workplace.mapper2

import app.attendance2.WorkplaceViewPermit
import me.obteno.data.network.model.workplace.WorkplaceViewPermitResponse

fun WorkplaceViewPermitResponse.toViewPermit() = WorkplaceViewPermit(
    this.workplaceId,
    this.roleType
)
