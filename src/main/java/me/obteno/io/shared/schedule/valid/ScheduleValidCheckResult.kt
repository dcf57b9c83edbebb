/*
 * Holds the outcome of a schedule validity check: the work policy and a user's maternity entries
 * as context, then many nullable lists of rule violations plus one ERROR_DATA object. The public
 * methods boil this down to booleans, and each of them treats a null list and an empty list alike
 * as "nothing found". isValidOK negates the private hasProblem, which looks at every violation
 * list and ERROR_DATA. hasMaternityProblem checks only the maternity violation lists, and
 * isMaternity checks only whether any maternity entry exists.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.schedule.work_policy.WorkPolicy

/**
 * Every property may be null. workPolicy and userMaternityInfoList are context only and are never
 * read by hasProblem, so their values do not affect isValidOK. The holiday lists hold plain String
 * entries, while the other violation lists hold typed records.
 */
data class ScheduleValidCheckResult (
    val workPolicy							                :WorkPolicy?
    ,val userMaternityInfoList                               :List<MaternityInfo>?
    ,val invalidLeaveTypeList                                :List<InvalidLeaveType>?
    ,val invalidLeaveGrantList                               :List<InvalidLeaveGrant>?
    ,val invalidMaternityPrePolicyOverMaxWorkingTimePerDayList               :List<InvalidMaternityOverMaxWorkingTimePerDay>?
    ,val invalidMaternityPrePolicyDuplicationOtList           :List<InvalidDuplicationOt>?
    ,val invalidMaternityPostPolicyOverMaxWorkingTimePerDayList              :List<InvalidMaternityOverMaxWorkingTimePerDay>?
    ,val invalidMaternityPostPolicyMaxOverTimePerDayList     :List<InvalidMaternityMaxOverTimePerDay>?
    ,val invalidMaternityPostPolicyMaxOverTimePerWeekList    :List<InvalidMaternityMaxOverTimePerWeek>?
    ,val invalidMaternityPostPolicyMaxOverTimePerPeriodList   :List<InvalidMaternityMaxOverTimePerWeek>?
    ,val invalidMaternityPostPolicyDuplicationOtList        :List<InvalidDuplicationOt>?
    ,val invalidOverWeekWorkTime                             :List<InvalidOverWeekWorkTime>?
    ,val invalidOverWeekOtWorkTimes                          :List<InvalidOverWeekOtWorkTime>?
    ,val invalidDuplicationOtList                            :List<InvalidDuplicationOt>?
    ,val invalidLeaveExistOtwList                            :List<InvalidLeaveExistOtw>?
    ,val invalidFixedWorkLimitRangeList                      :List<InvalidWorkRange>?
    ,val invalidFixedWorkHolidayList                         :List<String>?
    ,val invalidScheduleBasedWorkLimitRangeList              :List<InvalidWorkRange>?
    ,val invalidScheduleBasedWorkHolidayList                 :List<String>?
    ,val invalidStaggeredWorkLimitRangeList                  :List<InvalidWorkRange>?
    ,val invalidStaggeredWorkHolidayList                     :List<String>?
    ,val invalidFlexibleWorkLimitRangeList                   :List<InvalidWorkRange>?
    ,val invalidFlexibleWorkMandatoryRangeList               :List<InvalidWorkRange>?
    ,val invalidFlexibleWorkOverWorkCycleWorkTime            :List<InvalidWorkCycle>?
    ,val invalidFlexibleWorkHolidayList                      :List<String>?
    ,val invalidOverWorkCycleOtWorkTime                      :List<InvalidWorkCycleOverTimeWorkTime>?
    ,val ERROR_DATA                                         : ERROR_DATA?
    ,val invalidDelegationPeriods                 : List<InvalidDelegationPeriod>?

): Serializable {

    // Returns true as soon as any violation list has at least one element or ERROR_DATA is
    // non-null. For example, if every list is null or empty and ERROR_DATA is null, it returns
    // false; if only invalidFixedWorkHolidayList holds one string, it returns true. A new
    // violation property that is left out of this chain will not make isValidOK return false.
    private fun hasProblem(): Boolean {
        // Negating an AND of "is empty" checks means "any list is non-empty". The && chain stops
        // at the first list that has an element.
        return ! (
                invalidLeaveTypeList.isNullOrEmpty() &&
                        invalidLeaveGrantList.isNullOrEmpty() &&
                        invalidMaternityPrePolicyOverMaxWorkingTimePerDayList.isNullOrEmpty() &&
                        invalidMaternityPrePolicyDuplicationOtList.isNullOrEmpty() &&
                        invalidMaternityPostPolicyOverMaxWorkingTimePerDayList.isNullOrEmpty() &&
                        invalidMaternityPostPolicyMaxOverTimePerDayList.isNullOrEmpty() &&
                        invalidMaternityPostPolicyMaxOverTimePerWeekList.isNullOrEmpty() &&
                        invalidMaternityPostPolicyMaxOverTimePerPeriodList.isNullOrEmpty() &&
                        invalidMaternityPostPolicyDuplicationOtList.isNullOrEmpty() &&
                        invalidOverWeekWorkTime.isNullOrEmpty() &&
                        invalidOverWeekOtWorkTimes.isNullOrEmpty() &&
                        invalidDuplicationOtList.isNullOrEmpty() &&
                        invalidLeaveExistOtwList.isNullOrEmpty() &&
                        invalidFixedWorkLimitRangeList.isNullOrEmpty() &&
                        invalidFixedWorkHolidayList.isNullOrEmpty() &&
                        invalidScheduleBasedWorkLimitRangeList.isNullOrEmpty() &&
                        invalidScheduleBasedWorkHolidayList.isNullOrEmpty() &&
                        invalidStaggeredWorkLimitRangeList.isNullOrEmpty() &&
                        invalidStaggeredWorkHolidayList.isNullOrEmpty() &&
                        invalidFlexibleWorkLimitRangeList.isNullOrEmpty() &&
                        invalidFlexibleWorkMandatoryRangeList.isNullOrEmpty() &&
                        invalidFlexibleWorkOverWorkCycleWorkTime.isNullOrEmpty() &&
                        invalidFlexibleWorkHolidayList.isNullOrEmpty() &&
                        invalidOverWorkCycleOtWorkTime.isNullOrEmpty() &&
                        invalidDelegationPeriods.isNullOrEmpty() &&
                        ERROR_DATA == null )
    }

    // Looks only at the seven maternity pre-policy and post-policy lists. Those same lists are
    // also in hasProblem, so a true result here always makes isValidOK false. The reverse does not
    // hold: for example, a non-empty invalidDuplicationOtList fails isValidOK while this method
    // still returns false.
    fun hasMaternityProblem(): Boolean {
        return ! (
                invalidMaternityPrePolicyOverMaxWorkingTimePerDayList.isNullOrEmpty() &&
                        invalidMaternityPrePolicyDuplicationOtList.isNullOrEmpty() &&
                        invalidMaternityPostPolicyOverMaxWorkingTimePerDayList.isNullOrEmpty() &&
                        invalidMaternityPostPolicyMaxOverTimePerDayList.isNullOrEmpty() &&
                        invalidMaternityPostPolicyMaxOverTimePerWeekList.isNullOrEmpty() &&
                        invalidMaternityPostPolicyMaxOverTimePerPeriodList.isNullOrEmpty() &&
                        invalidMaternityPostPolicyDuplicationOtList.isNullOrEmpty()

                )
    }
    // Depends only on whether userMaternityInfoList has entries and ignores every violation list.
    // A null or empty list gives false, and a list with one entry gives true.
    fun isMaternity(): Boolean {
        return ! (userMaternityInfoList.isNullOrEmpty())
    }

    // Returns true only when every violation list is null or empty and ERROR_DATA is null.
    fun isValidOK(): Boolean{
        return ! hasProblem()
    }
}
