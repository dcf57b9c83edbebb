/*
 * Holds one leave-usage setting and works out, once at construction, which leave unit types are
 * allowed and the smallest leave step they permit. Only the four constructor values take part in
 * equality, hashing and text output; the derived flags and step do not.
 */
package me.obteno.io.shared.leave

/**
 * 연차 사용 설정 정보
 */
class LeaveReminderSetting(
		private val settingId: String,
		/**
		 * 소진촉진알림(관리자)
		 */
		val aprvAutoRegNoBeforeDaysType: LeaveReminderSettingAutoRegType,
		/**
		 * 결재 자동화
		 */
		private val aprvAutoRegUse: Boolean,
		/**
		 * 연차 단위 타입 (1=연차,0.5=반차,0.25=반반차)
		 */
		private val unitTypes: List<LeaveUnitType>
) {
	val hasUnitDay: Boolean
	val hasUnitHalf: Boolean
	val hasUnitQuarter: Boolean
	private val minLeaveDays: Float

	init {
		hasUnitDay = unitTypes.contains(LeaveUnitType.DAY)
		hasUnitHalf = unitTypes.contains(LeaveUnitType.HALF)
		hasUnitQuarter = unitTypes.contains(LeaveUnitType.QUARTER)
		// The smallest unit present wins: a list with HALF and DAY gives 0.5, and an empty list
		// falls back to 1.0.
		minLeaveDays = if (unitTypes.contains(LeaveUnitType.QUARTER)) {
			0.25f
		} else if (unitTypes.contains(LeaveUnitType.HALF)) {
			0.5f
		} else if (unitTypes.contains(LeaveUnitType.DAY)) {
			1.0f
		} else {
			1.0f
		}
	}

	/**
	 * The unit lists are compared in order, so the same units listed in a different order make two
	 * settings unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is LeaveReminderSetting) return false

		if (settingId != other.settingId) return false
		if (aprvAutoRegNoBeforeDaysType != other.aprvAutoRegNoBeforeDaysType) return false
		if (aprvAutoRegUse != other.aprvAutoRegUse) return false
		if (unitTypes != other.unitTypes) return false

		return true
	}

	override fun hashCode(): Int {
		var result = settingId.hashCode()
		result = 31 * result + aprvAutoRegNoBeforeDaysType.hashCode()
		result = 31 * result + aprvAutoRegUse.hashCode()
		result = 31 * result + unitTypes.hashCode()
		return result
	}

	override fun toString(): String {
		return "LeaveReminderSetting(settingId=$settingId, aprvAutoRegNoBeforeDaysType=$aprvAutoRegNoBeforeDaysType, aprvAutoRegUse=$aprvAutoRegUse, unitTypes=$unitTypes)"
	}


}
