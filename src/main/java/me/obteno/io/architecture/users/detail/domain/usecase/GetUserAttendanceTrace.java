/*
 * Fetches one user's attendance trace for a given date through CommonRepository. The result
 * bundles what the data source returns: the trace list, user state, schedule, date and modify
 * permit. executeUseCase builds a USER_ID and DATE query from the params. A failure reaches the
 * UseCase callback as an error with an empty message, because the data source's failure callback
 * carries no text.
 */
package me.obteno.io.architecture.users.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.shared.attendance.UserState;
import me.obteno.io.shared.schedule.ScheduleData;

public class GetUserAttendanceTrace extends UseCase<GetUserAttendanceTrace.AttendanceTraceParams, GetUserAttendanceTrace.AttendanceTraceResult> {
    private final CommonRepository repository;

    public GetUserAttendanceTrace(@NonNull CommonRepository repository) {
        // Guava's checkNotNull throws a NullPointerException with this message on a null
        // repository, at construction rather than at execution.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(AttendanceTraceParams requestValues) {
        repository.getUserAttendanceTrace(requestValues.toQueryParams(), new CommonDataSource.LoadUserAttendanceTraceCallback() {
            @Override
            public void onFailure() {
                // onFailure gives no reason, so the error goes out with an empty message and
                // callers cannot tell failures apart.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(List trace, UserState userState, ScheduleData schedule, String date, String modifyPermit) {
                AttendanceTraceResult result = new AttendanceTraceResult(trace, userState, schedule, date, modifyPermit);
                getUseCaseCallback().onSuccess(result);
            }
        });
    }

    public static final class AttendanceTraceParams implements UseCase.RequestValues {
        public final String userId;
        public final String date;

        /**
         * date is stored as given and sent unchanged; no format check happens before it goes into
         * the query.
         */
        public AttendanceTraceParams(String userId, String date) {
            this.userId = userId;
            this.date = date;
        }

        public HashMap toQueryParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("USER_ID", userId);
            // A null userId or date is still put into the map, since HashMap accepts null values.
            params.put("DATE", date);
            return params;
        }
    }

    public static final class AttendanceTraceResult implements UseCase.ResponseValue {
        public final List trace;
        public final UserState userState;
        public final ScheduleData schedule;
        public final String date;
        /**
         * Kept as the raw string the data source reports; this class does not interpret it.
         */
        public final String modifyPermit;

        public AttendanceTraceResult(List trace, UserState userState, ScheduleData schedule, String date, String modifyPermit) {
            this.trace = trace;
            this.userState = userState;
            this.schedule = schedule;
            this.date = date;
            this.modifyPermit = modifyPermit;
        }

        public String getDate() {
            return date;
        }

        public ScheduleData getSchedule() {
            return schedule;
        }

        public UserState getUserState() {
            return userState;
        }

        public List getTrace() {
            return trace;
        }

        public String getModifyPermit() {
            return modifyPermit;
        }
    }
}
