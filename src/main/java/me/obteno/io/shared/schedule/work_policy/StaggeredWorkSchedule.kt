package me.obteno.io.shared.schedule.work_policy

import java.io.Serializable

import me.obteno.core.common.enums.WeekDay
import me.obteno.io.shared.workplace.Workplace

/**
 * Both bounds are strings, so this type never checks that the earliest selectable time precedes
 * the latest.
 */
data class StaggeredWorkSchedule(
    // 소정 근로 시간
    val contractualWorkingHours: Int,
    val dayOfWeeks: List<WeekDay>,
    // 선택가능 출퇴근 시간 중 가장 빠른 시간
    val availableStartTime: String,
    // 선택가능 출퇴근 시간 중 가장 늦은 시간
    val availableEndTime: String,
    val workplace: Workplace?
) : Serializable
