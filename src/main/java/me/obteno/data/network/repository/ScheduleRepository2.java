/*
 * Suspending schedule calls: template lists and history, summary and detail, and saving,
 * modifying, updating and deleting schedules. They also run overtime and validity checks, read
 * change history and edit group templates. Most reads and writes pass a loose Map<String, String>
 * and return legacy response types, while the two checks take a RequestBody.
 */
package me.obteno.data.network.repository;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import me.obteno.data.network.model.BaseHead;
import me.obteno.data.network.model.history.ChangeHistoryResponse;
import me.obteno.data.network.model.schedule.RestScheduleAssignmentRuleValidationResponse;
import me.obteno.data.network.model.schedule.ScheduleCheckValidResponseLegacy;
import me.obteno.data.network.model.schedule.ScheduleResponse;
import me.obteno.data.network.model.schedule.ScheduleResponseLegacy;
import me.obteno.data.network.model.schedule.ScheduleTemplateResponseLegacy;
import me.obteno.data.network.model.schedule.valid.CheckValidOverTimeLegacyResponse;

import okhttp3.RequestBody;

public interface ScheduleRepository2 {
    Object getScheduleList(Continuation<? super ScheduleTemplateResponseLegacy> continuation);

    /**
     * The summary spans the range from date to endDate.
     */
    Object getScheduleSummary(String date, String endDate, Continuation<? super ScheduleResponse.Summary> continuation);

    Object getScheduleDetail(Map<String, String> params, Continuation<? super ScheduleResponseLegacy> continuation);

    /**
     * Saving answers with a bare BaseHead, while modify, delete and update return a full
     * ScheduleResponseLegacy.
     */
    Object saveSchedules(Map<String, String> params, Continuation<? super BaseHead> continuation);

    Object modifySchedules(Map<String, String> params, Continuation<? super ScheduleResponseLegacy> continuation);

    Object deleteSchedules(Map<String, String> params, Continuation<? super ScheduleResponseLegacy> continuation);

    Object getScheduleHistory(Map<String, String> params, Continuation<? super ScheduleTemplateResponseLegacy> continuation);

    /**
     * Checks overtime for one user on one date between a start and an end time, all passed as
     * Strings.
     */
    Object checkValidOverTime(String userId, String date, String startTime, String endTime, Continuation<? super CheckValidOverTimeLegacyResponse> continuation);

    Object getUserScheduleChangeHistory(String startDate, String endDate, Continuation<? super ChangeHistoryResponse.ScheduleAndAttendance> continuation);

    /**
     * This and checkRuleSchedules both take a RequestBody but return different types, one for
     * validity and one for assignment-rule validation.
     */
    Object checkValidSchedules(RequestBody body, Continuation<? super ScheduleCheckValidResponseLegacy> continuation);

    Object checkRuleSchedules(RequestBody body, Continuation<? super RestScheduleAssignmentRuleValidationResponse> continuation);

    Object updateSchedules(Map<String, String> params, Continuation<? super ScheduleResponseLegacy> continuation);

    /**
     * Adding and updating a group template take only the groupId, whereas deleting also needs the
     * templateId.
     */
    Object addGroupScheduleTemplate(String groupId, Continuation<? super Unit> continuation);

    Object deleteGroupScheduleTemplate(String groupId, String templateId, Continuation<? super Unit> continuation);

    Object updateGroupScheduleTemplate(String groupId, Continuation<? super Unit> continuation);
}
