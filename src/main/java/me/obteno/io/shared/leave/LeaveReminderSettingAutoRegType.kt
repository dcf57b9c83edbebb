/*
 * Lists the two choices: send a notification, or do nothing.
 */
package me.obteno.io.shared.leave

enum class LeaveReminderSettingAutoRegType {
	/**
	 * 알림발송
	 */
	NOTI,
	/**
	 * 없음
	 */
	NONE
}
