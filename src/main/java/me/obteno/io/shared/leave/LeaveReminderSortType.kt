package me.obteno.io.shared.leave

/**
 * The numbers in the comments match declaration order, so reordering changes each ordinal.
 */
enum class LeaveReminderSortType {
	/**
	 * (0) 부여순
	 */
	GRANTED,
	/**
	 * (1) 촉진일순(마감이얼마남지않음)
	 */
	REMINDER,
	/**
	 * (2) 사용순
	 */
	USED,
	/**
	 * (3) 미사용순
	 */
	UNUSED,
	/**
	 * (4) 사용률순
	 */
	USAGE_RATE,
	/**
	 * (5) 이월마감순
	 */
	EXPIRED_DATE
}
