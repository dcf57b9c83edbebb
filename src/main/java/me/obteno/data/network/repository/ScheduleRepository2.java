package me.obteno.data.network.repository;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

/**
 * Many calls take a raw string map, so the keys must match what the server expects.
 */
public interface ScheduleRepository2 {
    Object getScheduleList(Continuation continuation);

    Object getScheduleSummary(String date, String endDate, Continuation continuation);

    Object getScheduleDetail(Map<String, String> params, Continuation continuation);

    Object saveSchedules(Map<String, String> params, Continuation continuation);

    Object modifySchedules(Map<String, String> params, Continuation continuation);

    Object deleteSchedules(Map<String, String> params, Continuation continuation);

    Object getScheduleHistory(Map<String, String> params, Continuation continuation);

    /**
     * Checks the overtime window for one user on one date before a schedule is saved.
     */
    Object checkValidOverTime(String userId, String date, String startTime, String endTime, Continuation continuation);

    Object getUserScheduleChangeHistory(String startDate, String endDate, Continuation continuation);

    /**
     * Validity and rule checks are separate calls on the same body.
     */
    Object checkValidSchedules(RequestBody body, Continuation continuation);

    Object checkRuleSchedules(RequestBody body, Continuation continuation);

    Object requestSchedules(Map<String, String> params, Continuation continuation);

    Object addGroupScheduleTemplate(String groupId, Continuation continuation);

    /**
     * Deleting a template needs both the group id and the template id.
     */
    Object deleteGroupScheduleTemplate(String groupId, String templateId, Continuation continuation);

    Object updateGroupScheduleTemplate(String groupId, Continuation continuation);
}
