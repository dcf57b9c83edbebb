/*
 * Bundles a StaffLegacy profile, its last face change date, one required and two optional
 * FaceHistoryData entries, and a callback that receives a clicked entry.
 */
package profile

import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.user.FaceHistoryData

data class ProfileFaceHistory(
    val profile: StaffLegacy,
    val lastFaceChangeDate: String,
    val history01: FaceHistoryData,
    val history02: FaceHistoryData?,
    val history03: FaceHistoryData?,
    val photoClickListener: (FaceHistoryData) -> Unit
)
