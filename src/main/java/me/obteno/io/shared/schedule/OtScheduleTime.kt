package me.obteno.io.shared.schedule

/**
 * OT 스케줄 시간
 */
data class OtScheduleTime(
    val start: String,
    val end: String,
)
