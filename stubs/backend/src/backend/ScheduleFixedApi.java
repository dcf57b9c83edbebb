/*
 * The flexible work time calendar's month (FlexibleWorkTimeDialogFragment) for the
 * backend stand-in (StubBackend), over ScheduleApi's day schedules and the users' work policies
 * (seed-ot.json workPolicies, the profile's WS_POLICY).
 *
 * IOService api/v1/schedule-user-fixed (YEAR_MONTH "yyyy-MM", GetScheduleUserFixed) answers the
 * caller's month (RESPONSE_SCHEDULE_USER_FIXED):
 * - BODY.LIST: the caller's day schedules of the month, one a day in order (ScheduleData, as
 *   schedule-v3-user computes them); the calendar's cells show a work day's SCH_WORKING_TIME.
 * - TOTAL_SCH_WORKING_TIME: the minutes of the month's work days (SCH_TYPE 1) added up, as
 *   schedule-v3-user totals a user's SCH_WORKING_TIME.
 * - TOTAL_FIXED_WORKING_TIME: the month's fixed (contractual) working minutes of the caller's work
 *   policy. Its weekly CONTRACTUAL_WORKING_HOURS_PER_WEEK is spread over the month by the flexible
 *   policy's CONTRACTUAL_WORKING_HOURS_CALCULATION_METHOD (the methods the dialog's info popup
 *   explains, FlexibleWorkTimeCalculationMethod): ON_STATUTORY_BASIS the weekly hours times the
 *   month's days / 7; COUNT_BY_NUMBER_OF_WORKDAYS the weekly hours shared out over the policy's
 *   WORKING_DAYS_OF_WEEK, times the month's days that fall on them; CALCULATE_IN_FAVOR_OF_WORKER the
 *   smaller of the two. A policy of another type (it has no method) counts on the statutory basis;
 *   a user without a policy has none (0, which the dialog shows as "-"). Public holidays are not
 *   taken off.
 * A missing or malformed YEAR_MONTH is refused (40000).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.HashSet;
import java.util.Set;

public final class ScheduleFixedApi implements StubBackend.Area {

    private final Store store;
    private final ScheduleApi schedules;

    ScheduleFixedApi(StubBackend backend) throws IOException {
        this.store = backend.store;
        this.schedules = new ScheduleApi(backend);
        store.include("seed-ot.json");
    }

    @Override
    public boolean route(StubBackend.Call c, Store.User user) throws IOException {
        switch (c.method + " " + c.path) {
            case "POST api/v1/schedule-user-fixed": month(c, user); return true;
            default: return false;
        }
    }

    private void month(StubBackend.Call c, Store.User user) throws IOException {
        YearMonth month;
        try {
            month = YearMonth.parse(String.valueOf(c.param("YEAR_MONTH")));
        } catch (DateTimeParseException e) {
            StubBackend.send(c.exchange, StubBackend.envelope("40000", "YEAR_MONTH (yyyy-MM) is needed", null));
            return;
        }
        JsonArray list = new JsonArray();
        int scheduled = 0;
        int fixed;
        synchronized (store) {
            for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
                JsonObject s = schedules.daySchedule(user, day);
                list.add(s);
                if ("1".equals(StubBackend.string(s, "SCH_TYPE"))) {
                    scheduled += s.get("SCH_WORKING_TIME").getAsInt();
                }
            }
            fixed = fixedMinutes(user, month);
        }
        JsonObject body = new JsonObject();
        body.add("LIST", list);
        body.addProperty("TOTAL_FIXED_WORKING_TIME", fixed);
        body.addProperty("TOTAL_SCH_WORKING_TIME", scheduled);
        StubBackend.send(c.exchange, StubBackend.envelope(StubBackend.SUCCESS, "OK", body));
    }

    /** The month's contractual working minutes of the user's work policy; 0 without one. */
    private int fixedMinutes(Store.User user, YearMonth month) {
        JsonObject record = store.find("workPolicies", "USER_ID", user.id());
        JsonObject policy = record == null ? null : record.getAsJsonObject("WS_POLICY");
        if (policy == null || !policy.has("WS_POLICY_BASE")) {
            return 0;
        }
        String type = StubBackend.string(policy.getAsJsonObject("WS_POLICY_BASE"), "WS_POLICY_TYPE");
        JsonElement section = policy.get(type + "_WORK");
        if (section == null || !section.isJsonObject()) {
            return 0;
        }
        JsonObject work = section.getAsJsonObject();
        String hours = StubBackend.string(work, "CONTRACTUAL_WORKING_HOURS_PER_WEEK");
        int weekly = StubBackend.parseInt(hours, 0) * 60;
        int statutory = weekly * month.lengthOfMonth() / 7;
        String method = StubBackend.string(work, "CONTRACTUAL_WORKING_HOURS_CALCULATION_METHOD");
        if (method == null || "ON_STATUTORY_BASIS".equals(method)) {
            return statutory;
        }
        Set<DayOfWeek> workingDays = new HashSet<>();
        if (work.has("WORKING_DAYS_OF_WEEK") && work.get("WORKING_DAYS_OF_WEEK").isJsonArray()) {
            for (JsonElement d : work.getAsJsonArray("WORKING_DAYS_OF_WEEK")) {
                for (DayOfWeek w : DayOfWeek.values()) {
                    if (w.name().startsWith(d.getAsString())) {
                        workingDays.add(w);
                    }
                }
            }
        }
        int byWorkdays = 0;
        if (!workingDays.isEmpty()) {
            int days = 0;
            for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
                if (workingDays.contains(day.getDayOfWeek())) {
                    days++;
                }
            }
            byWorkdays = weekly * days / workingDays.size();
        }
        if ("COUNT_BY_NUMBER_OF_WORKDAYS".equals(method)) {
            return byWorkdays;
        }
        return Math.min(statutory, byWorkdays);
    }
}
