/*
 * Maps a JSON object keyed by upper-case attendance anomaly codes onto nullable string properties.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

/**
 * Every key is optional, and Gson leaves a property null when its code is absent.
 */
data class AbnormalReason(
	@SerializedName("NO_SHOW") val noShow: String?,
	@SerializedName("EARLY") val early: String?,
	@SerializedName("NO_SCHEDULE_PUNCH_IN") val noSchedulePunchIn: String?,
	@SerializedName("OTHER_WORKPLACE_PUNCH_IN") val otherWorkplacePunchIn: String?,
	@SerializedName("AUTO_PUNCH_OUT") val autoPunchOut: String?,
	@SerializedName("LATE") val late: String?,
	@SerializedName("ZALLALIN_PUNCH_IN") val zallaLinPunchIn: String?,
	@SerializedName("ZALLALIN_PUNCH_OUT") val zallaLinPunchOut: String?
)
