/*
 * Converts between default weekly schedule network models and the shared BasicWorkSchedule in both
 * directions. A response becomes a BasicWorkSchedule, with its nested workplace and day-off info
 * mapped by their own converters. A BasicWorkSchedule goes back out as an Add request that carries
 * only the ids of those nested objects.
 */
package app.schedule.mapping

import app.mapper3.toWorkplaceFromInfoDefault
import me.obteno.data.network.model.schedule.DayoffTypeInfo
import me.obteno.data.network.model.schedule.UserDefaultScheduleDayOfWeekResponse
import me.obteno.data.network.model.schedule.UserDefaultScheduleRequest
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.schedule.DayOffInfo

/**
 * 기본 근무표 응답을 BasicWorkSchedule로 변환
 */
fun UserDefaultScheduleDayOfWeekResponse.toBasicWorkSchedule(): BasicWorkSchedule {
    // A missing workplaceInfo or dayoffTypeInfo yields null in the result instead of a converted
    // object.
    return BasicWorkSchedule(
        dayOfWeek = dayOfWeek,
        schType = schType,
        attendanceTime = attendanceTime,
        quittingTime = quittingTime,
        breakTime = breakTime,
        workplaceInfo = workplaceInfo?.toWorkplaceFromInfoDefault(),
        memo = memo,
        dayOffTypeInfo = dayoffTypeInfo?.toDayOffInfo()
    )
}

/**
 * Simple 휴무 정보를 DayOffInfo로 변환
 */
fun DayoffTypeInfo.Simple.toDayOffInfo(): DayOffInfo {
    // Arguments are positional, so their order must match the DayOffInfo constructor's id, index
    // and name parameters.
    return DayOffInfo(
        dayoffTypeId,
        dayoffTypeIdx,
        dayoffTypeName
    )
}

/**
 * BasicWorkSchedule을 Add 요청 객체로 변환
 */
fun BasicWorkSchedule.toScheduleRequestAdd(): UserDefaultScheduleRequest.Add {
    // A null dayOffTypeInfo or workplaceInfo sends a null id, and the final positional argument is
    // always null.
    return UserDefaultScheduleRequest.Add(
        dayOfWeek = dayOfWeek,
        schType = schType,
        dayoffTypeId = dayOffTypeInfo?.dayOffTypeId,
        workplaceId = workplaceInfo?.workplaceId,
        attendanceTime = attendanceTime,
        quittingTime = quittingTime,
        breakTime = breakTime,
        memo = memo,
        null
    )
}
