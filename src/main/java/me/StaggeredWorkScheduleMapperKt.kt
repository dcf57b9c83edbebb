package me

import kotlinx.collections.immutable.toPersistentList
import me.obteno.io.shared.schedule.work_policy.StaggeredWorkSchedule

// 'StaggeredWorkSchedule' 객체를 'StaggeredWorkScheduleUiModel' 객체로 변환하는 확장 함수.
fun StaggeredWorkSchedule.toStaggeredWorkScheduleUiModel(): StaggeredWorkScheduleUiModel {
    // Same mapping as the fixed schedule: only dayOfWeeks is converted, and a missing workplace
    // yields a null workplaceName.
    return StaggeredWorkScheduleUiModel(
        contractualWorkingHours = this.contractualWorkingHours,
        dayOfWeeks = dayOfWeeks.toPersistentList(), // dayOfWeeks는 불변 리스트입니다.
        availableStartTime = this.availableStartTime, // Non-null 필드이므로 안전하게 사용 가능.
        availableEndTime = this.availableEndTime, // Non-null 필드이므로 안전하게 사용 가능.
        workplaceName = this.workplace?.workplaceName,
    )
}
