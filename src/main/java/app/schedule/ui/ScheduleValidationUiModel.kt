/*
 * Turns a schedule validation result into problem UI models for display, or into null when nothing
 * is wrong. toUiModel first asks checkMaternityProblems, and only if that yields nothing does it
 * run checkBasicProblems and then one policy-specific check chosen by the work policy type. Each
 * check reads nullable lists on the result and skips any that are null or empty. It passes the
 * rest to a converter or to LeaveProblemUiFactory and keeps only non-null outputs, in the order
 * the checks are written. All seven functions are composable, so they can only be called from
 * composition.
 */
package app.schedule.ui

import androidx.compose.runtime.Composable
import app.collections.toPersistentList
import app.resources2.StringIds
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import me.obteno.io.shared.shared_const.WorkPolicyType
import me.obteno.io.cps.R

/**
 * Maternity problems replace the other problems rather than adding to them. With two maternity
 * problems, the result holds exactly those two, even when basic or policy lists are also filled.
 * When workPolicy or its type is null, or the type is none of the four handled, only the basic
 * checks contribute.
 */
@Composable
internal fun ScheduleValidCheckResult.toUiModel(): ScheduleValidationFailedUiModel? {

    val problems: MutableList<LeaveProblemUiModel> = mutableListOf()

    // A null here can mean that nothing was found or that a weekly or postpartum cap is unset.
    // Both cases are treated as empty, so the basic and policy checks run.
    val maternityProblems = checkMaternityProblems() ?: emptyList()

    if (maternityProblems.isNotEmpty()) {
        problems.addAll(maternityProblems)
    } else {
        // Basic problems are added first, so they come before policy-specific ones in the final
        // list.
        checkBasicProblems()?.let { list -> problems.addAll(list) }
        when (workPolicy?.workPolicyType) {
            WorkPolicyType.FIXED -> checkFixedProblems()?.let { list -> problems.addAll(list) }
            WorkPolicyType.SCHEDULE_BASED -> checkSchedueBasedProblems()?.let { list -> problems.addAll(list) }
            WorkPolicyType.FLEXIBLE -> checkFlexibleProblems()?.let { list -> problems.addAll(list) }
            WorkPolicyType.STAGGERED -> checkStaggeredProblems()?.let { list -> problems.addAll(list) }
            else -> Unit
        }
    }

    // An empty problem list yields null instead of a model with no entries.
    if (problems.isEmpty()) return null

    return ScheduleValidationFailedUiModel(
        problems = problems.toPersistentList()
    )
}

/**
 * Reads seven maternity lists, and each non-null, non-empty list adds at most one problem. The
 * pre- and post-policy over-max lists share one converter and differ only in the message string.
 * Both duplication lists use the same converter as the basic duplication check.
 */
@Composable
fun ScheduleValidCheckResult.checkMaternityProblems(): List<LeaveProblemUiModel>? {

    val problems: MutableList<LeaveProblemUiModel> = mutableListOf()

    // 여성휴가 정책 적용으로 인한 최대 근로 시간 위반
    invalidMaternityPrePolicyOverMaxWorkingTimePerDayList?.takeIf { it.isNotEmpty() }?.let {
        convertInvalidMaternityOverMaxWorkingTimePerDayListToType0201(
            it,
            R.string.maternityPrePolicyOverMaxWorkingTimePerDay,
        )?.let { res -> problems.add(res) }
    }

    // 여성휴가 정책 적용으로 인한 연장 근로 중복
    invalidMaternityPrePolicyDuplicationOtList?.takeIf { it.isNotEmpty() }?.let {
        convertDuplicationOtToType03(it)
            ?.let { res -> problems.add(res) }
    }

    // 여성 휴가 정책 적용으로 인한 최대 근로 시간 위반
    invalidMaternityPostPolicyOverMaxWorkingTimePerDayList?.takeIf { it.isNotEmpty() }?.let {
        convertInvalidMaternityOverMaxWorkingTimePerDayListToType0201(
            it,
            R.string.maternityPostPolicyOverMaxWorkingTimePerDay,
        )?.let { res -> problems.add(res) }
    }

    // 여성휴가 정책 적용으로 인한 최대 연장 근로 시간 위반
    invalidMaternityPostPolicyMaxOverTimePerDayList?.takeIf { it.isNotEmpty() }?.let {
        // Unlike the weekly and period checks below, this one passes workPolicy through even when
        // it is null, with no early exit.
        convertInvalidMaternityMaxOverTimePerDayListToType0201(
            list = it,
            workPolicy = workPolicy,
        )?.let { res -> problems.add(res) }
    }

    // 여성휴가 정책 적용으로 인한 최대 연장 근로 시간 위반 (주)
    // 상한 값이 설정되지 않았으면 전체 결과로 null을 반환
    invalidMaternityPostPolicyMaxOverTimePerWeekList?.takeIf { it.isNotEmpty() }?.let {
        // The return null inside the inline let exits checkMaternityProblems itself. A missing
        // maxOtwHoursInWorkCycle therefore discards every problem collected above, and toUiModel
        // falls back to the basic checks. This happens only when this list is non-empty.
        convertInvalidMaternityMaxOverTimePerWeekListToType0201(
            list = it,
            strId = R.string.maternityMaxOverTimePerWeek,
            maxValue = workPolicy?.overtimeManagement?.maxOtwHoursInWorkCycle
                ?: return null,
            unitId = R.string.maternityMaxOverTimePerWeekUnit,
        )?.let { res -> problems.add(res) }
    }

    // 여성휴가 정책 적용으로 인한 최대 연장 근로 시간 위반 (산후 기간)
    invalidMaternityPostPolicyMaxOverTimePerPeriodList?.takeIf { it.isNotEmpty() }?.let {
        // The same non-local return applies, keyed on maxOtwHoursInPostpartumPeriod. When it
        // fires, the post-policy duplication check below is also skipped.
        convertInvalidMaternityMaxOverTimePerWeekListToType0201(
            list = it,
            strId = R.string.maternityMaxOverTimePerPeriod,
            maxValue = workPolicy?.overtimeManagement?.maxOtwHoursInPostpartumPeriod
                ?: return null,
            unitId = R.string.maternityMaxOverTimePerPeriodUnit,
        )?.let { res -> problems.add(res) }
    }

    // 여성휴가 정책 적용으로 인한 연장 근로 중복
    invalidMaternityPostPolicyDuplicationOtList
        ?.takeIf { it.isNotEmpty() }?.let {
            convertDuplicationOtToType03(it)
                ?.let { res -> problems.add(res) }
        }

    // takeIf turns an empty list into null, which matches the other check functions so callers can
    // chain with ?.let.
    return problems.takeIf { it.isNotEmpty() }
}

/**
 * 모두가 로직을 공유하는 기본적인 체크 리스트
 */
@Composable
fun ScheduleValidCheckResult.checkBasicProblems(): List<LeaveProblemUiModel>? {
    // Runs for every policy type whenever no maternity problem was found. Six lists each produce
    // at most one problem. The weekly work-time converter receives workPolicy, while the weekly
    // overtime converter does not.
    val problems = mutableListOf<LeaveProblemUiModel>()


    // 휴가 유형 오류
    this.invalidLeaveTypeList?.takeIf { it.isNotEmpty() }?.let { leaveTypes ->
        LeaveProblemUiFactory.createLeaveTypeProblem(
            leaveTypes,
        )?.let { res -> problems.add(res) }
    }
    // 휴가 부여 오류
    this.invalidLeaveGrantList?.takeIf { it.isNotEmpty() }?.let { ranges ->
        LeaveProblemUiFactory.createLeaveGrantProblem(
            ranges,
        )?.let { res -> problems.add(res) }
    }
    // 주간 근로 한계 위반
    this.invalidOverWeekWorkTime?.takeIf { it.isNotEmpty() }?.let { dates ->
        convertOverWeekWorkTimeToType01(dates, workPolicy)
            ?.let { res -> problems.add(res) }
    }
    // 주간 연장 근로 한계 위반
    this.invalidOverWeekOtWorkTimes?.takeIf { it.isNotEmpty() }?.let { times ->
        convertInvalidOverWeekOtWorkTimeListToType0201(
            times,
        )?.let { res -> problems.add(res) }
    }
    // 연장 근로 중복 오류
    this.invalidDuplicationOtList?.takeIf { it.isNotEmpty() }?.let { ranges ->
        convertDuplicationOtToType03(ranges)?.let { res -> problems.add(res) }
    }
    // 휴가가 존재하는 날의 연장 근로 오류
    this.invalidLeaveExistOtwList?.takeIf { it.isNotEmpty() }?.let { dates ->
        convertLeaveExistOtwToType03(dates)?.let { res -> problems.add(res) }
    }

    // A list holding only nulls from converters also ends as an empty list and returns null.
    return problems.takeIf { it.isNotEmpty() }
}


/**
 * toUiModel calls this only for the FIXED type. The allowed work range list is converted with
 * workPolicy, and holiday work is converted through the factory.
 */
@Composable
fun ScheduleValidCheckResult.checkFixedProblems(): List<LeaveProblemUiModel>? {

    val problems: MutableList<LeaveProblemUiModel> = mutableListOf()

    this.invalidFixedWorkLimitRangeList
        ?.takeIf { it.isNotEmpty() }
        ?.let { ranges ->
            convertInvalidWorkRangeListToType0201(
                listId = ranges,
                workPolicy = workPolicy,
            )?.let { res -> problems.add(res) }
        }

    this.invalidFixedWorkHolidayList
        ?.takeIf { it.isNotEmpty() }
        ?.let { ranges ->
            LeaveProblemUiFactory.createWorkHolidayProblem(
                ranges,
            )
                ?.let { res -> problems.add(res) }
        }

    // At most two entries, with the range problem before the holiday problem.
    return problems.takeIf { it.isNotEmpty() }
}

/**
 * Performs the same two checks as checkFixedProblems, using the schedule-based lists. toUiModel
 * calls it for SCHEDULE_BASED.
 */
@Composable
fun ScheduleValidCheckResult.checkSchedueBasedProblems(): List<LeaveProblemUiModel>? {

    val problems: MutableList<LeaveProblemUiModel> = mutableListOf()

    // 근무 가능 시간 체크
    this.invalidScheduleBasedWorkLimitRangeList
        ?.takeIf { it.isNotEmpty() }
        ?.let { ranges ->
            convertInvalidWorkRangeListToType0201(
                listId = ranges,
                workPolicy = workPolicy,
            )?.let { res -> problems.add(res) }
        }

    // 휴일 근무 오류
    this.invalidScheduleBasedWorkHolidayList
        ?.takeIf { it.isNotEmpty() }
        ?.let { ranges ->
            LeaveProblemUiFactory.createWorkHolidayProblem(
                ranges,
            )?.let { res -> problems.add(res) }
        }

    return problems.takeIf { it.isNotEmpty() }
}

/**
 * Reads five lists. The mandatory range converter needs a WorkPolicy.Flexible, and from toUiModel
 * this function is reached only when workPolicyType is FLEXIBLE. The work cycle time check uses
 * its own converter without workPolicy, while the work cycle overtime check passes workPolicy.
 */
@Composable
fun ScheduleValidCheckResult.checkFlexibleProblems(): List<LeaveProblemUiModel>? {

    val problems: MutableList<LeaveProblemUiModel> = mutableListOf()

    // 유연근무 근무 가능 시간 체크
    this.invalidFlexibleWorkLimitRangeList
        ?.takeIf { it.isNotEmpty() }
        ?.let { ranges ->
            convertInvalidWorkRangeListToType0201(
                listId = ranges,
                workPolicy = workPolicy,
            )?.let { res -> problems.add(res) }
        }

    // 유연근무 휴일 근무 오류
    this.invalidFlexibleWorkHolidayList
        ?.takeIf { it.isNotEmpty() }
        ?.let { ranges ->
            LeaveProblemUiFactory.createWorkHolidayProblem(
                ranges,
            )?.let { res -> problems.add(res) }
        }

    // 유연근무 Mandatory Range
    this.invalidFlexibleWorkMandatoryRangeList
        ?.takeIf { it.isNotEmpty() }
        ?.let { ranges ->
            convertInvalidMandatoryWorkRangeListToType0201(
                listId = ranges,
                workPolicy = (workPolicy as WorkPolicy.Flexible),
            )?.let { res -> problems.add(res) }

        }


    // 유연제 선택 주근무 기준 초과
    this.invalidFlexibleWorkOverWorkCycleWorkTime
        ?.takeIf { it.isNotEmpty() }
        ?.let { times ->
            convertWorkCycleToType03(
                times,
            )
                ?.let { res -> problems.add(res) }
        }

    // 유연제 초과 근무 선택
    this.invalidOverWorkCycleOtWorkTime
        ?.takeIf { it.isNotEmpty() }
        ?.let { ranges ->
            convertInvalidWorkCycleOverTimeWorkTimeListToType0201(
                listId = ranges,
                workPolicy = workPolicy,
            )?.let { res -> problems.add(res) }
        }

    // At most five entries, in the order the lists are checked above.
    return problems.takeIf { it.isNotEmpty() }
}

/**
 * Performs the same two checks as checkFixedProblems, using the staggered lists. toUiModel calls
 * it for STAGGERED.
 */
@Composable
fun ScheduleValidCheckResult.checkStaggeredProblems(): List<LeaveProblemUiModel>? {

    val problems: MutableList<LeaveProblemUiModel> = mutableListOf()

    // 근무 가능 시간 체크
    this.invalidStaggeredWorkLimitRangeList
        ?.takeIf { it.isNotEmpty() }
        ?.let { ranges ->
            convertInvalidWorkRangeListToType0201(
                listId = ranges,
                workPolicy = workPolicy,
            )?.let { res -> problems.add(res) }
        }

    // 휴일 근무 오류
    this.invalidStaggeredWorkHolidayList
        ?.takeIf { it.isNotEmpty() }
        ?.let { ranges ->
            LeaveProblemUiFactory.createWorkHolidayProblem(
                ranges,
            )?.let { res -> problems.add(res) }
        }

    // Null when neither staggered list produced a problem.
    return problems.takeIf { it.isNotEmpty() }
}
