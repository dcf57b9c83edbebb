package me.obteno.io.shared.leave

/**
 * Whether a plan is an employee submission, a manager assignment, or still needs an employee
 * submission.
 */
enum class LeaveReminderPlanType {
	/**
	 * 사원신청
	 */
	SUBMIT,
	/**
	 * 관리자 배정
	 */
	ASSIGN,
	/**
	 * 사원 신청 필요
	 */
	NEED_SUBMIT
}
