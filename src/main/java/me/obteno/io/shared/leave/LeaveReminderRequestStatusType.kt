package me.obteno.io.shared.leave

/**
 * The arrow notes name the list each status is shown in; REQUEST_FAILED and REJECTED name none.
 */
enum class LeaveReminderRequestStatusType {
	/**
	 * 요청실패
	 */
	REQUEST_FAILED,
	/**
	 * 신청낸 상태 ->  신청목록
	 */
	SUBMITTED,
	/**
	 * 결재완료 ->  신청목록
	 */
	APPROVED,
	/**
	 * 반려
	 */
	REJECTED,
	/**
	 * 결재진행중(결재선에 사인 모자람) ->  신청목록
	 */
	WAIT_APPROVE,
	/**
	 * 결재전상태/결재진행 전 상태 ->  신청목록
	 */
	NOT_SUBMITTED,
	/**
	 * 신청 대상 ->  신청대상
	 */
	NEED_SUBMIT,
	/**
	 * 배정낸 상태 ->  배정목록
	 */
	ASSIGNED,
	/**
	 * 배정 대상 -> 배정대상(신청 로직 없음)
	 */
	NEED_ASSIGN
}
