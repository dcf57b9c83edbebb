package me

import kotlinx.collections.immutable.toPersistentList
import me.obteno.io.shared.schedule.work_policy.FixedWorkSchedule

// 'FixedWorkSchedule' 객체를 'FixedWorkScheduleUiModel' 객체로 변환하는 확장 함수.
fun FixedWorkSchedule.toFixedWorkScheduleUiModel(): FixedWorkScheduleUiModel {
    // Fields copy one to one, except dayOfWeeks becomes a persistent list and workplaceName is
    // null without a workplace.
    return FixedWorkScheduleUiModel(
        contractualWorkingHours = this.contractualWorkingHours,
        dayOfWeeks = dayOfWeeks.toPersistentList(), // dayOfWeeks는 불변 리스트입니다.
        attendanceTime = this.attendanceTime, // Non-null 필드이므로 안전하게 사용 가능.
        quittingTime = this.quittingTime, // Non-null 필드이므로 안전하게 사용 가능.
        workplaceName = this.workplace?.workplaceName,
    )
}
