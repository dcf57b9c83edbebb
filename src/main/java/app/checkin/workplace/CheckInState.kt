package app.checkin.workplace

import kotlinx.collections.immutable.PersistentList
import me.obteno.core.config.client.ClientConfig
import me.obteno.io.feature.attendance.notfound.assign.workplace.model.CheckInType

sealed interface CheckInState {
	data object Loading : CheckInState

	/**
	 * Visibility flags for schedule and journey plan default from ClientConfig when the object is
	 * built, so a later config change does not reach an existing state.
	 */
	data class Success(
		/** 출근 가능 여부 구분에 필요한 근무 상태*/
		val checkInType: CheckInType,
		/** 직원의 고정 근무지 */
		val fixWorkplace: WorkplaceInfo?,
		/** 직원이 관리하고 있는 근무지 중 첫번째 근무지*/
		val firstManagingWorkplace: WorkplaceInfo?,
		/** 직원이 관리하는 근무지의 개수 */
		val managingWorkplaceCount: Int?,
		/** 직원의 하루 배정 근무지 */
		val scheduleWorkplace: WorkplaceInfo?,
		/** 직원 여정계획 등록 리스트 */
		val journeyPlanWorkplace: PersistentList<WorkplaceInfo>,
		/** 버튼 설정값 */
		val isScheduleWorkplaceVisible: Boolean = ClientConfig.isUseSch,
		val isCheckInZallaLinVisible: Boolean,
		val isJourneyPlanWorkplaceVisible: Boolean = ClientConfig.isUseJp,
	) : CheckInState {
		/**
		 * True only for PUNCH_OUT; every other check-in type, including any added later, reads as
		 * false.
		 */
		val isPunchOut: Boolean get() = checkInType == CheckInType.PUNCH_OUT
	}
}
