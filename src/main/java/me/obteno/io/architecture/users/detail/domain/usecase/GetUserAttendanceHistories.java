/*
 * Loads a user's attendance records for a month, a week or a month key and returns them as one
 * result. executeUseCase turns the params into a query map and hands it to UserRepository. Its
 * callback copies fields of the response body into an AttendanceHistoriesResult for onSuccess, or
 * forwards the repository's error message unchanged to onError. Both paths go through
 * getUseCaseCallback, so the caller's callback must be set before the use case runs.
 */
package me.obteno.io.architecture.users.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import app.datetime.DateTimeUtils;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.UserDataSource;
import me.obteno.io.architecture.data.source.UserRepository;
import me.obteno.io.net.data.ReportData;
import me.obteno.io.net.data.StaffState;
import me.obteno.io.shared.attendance.UserState;

import org.joda.time.DateTime;

public class GetUserAttendanceHistories extends UseCase<GetUserAttendanceHistories.AttendanceHistoriesParams, GetUserAttendanceHistories.AttendanceHistoriesResult> {
    private final UserRepository repository;

    @Inject
    public GetUserAttendanceHistories(@NonNull UserRepository repository) {
        // Guava's checkNotNull throws at construction on a null repository, so executeUseCase
        // never meets one.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(AttendanceHistoriesParams requestValues) {
        repository.loadUserAttendanceHistories(requestValues.toQueryParams(), new UserDataSource.LoadUserAttendanceHistoriesCallback() {
            @Override
            public void onAttendanceLoaded(StaffState.BODY data) {
                AttendanceHistoriesResult result = new AttendanceHistoriesResult(
                        data.MODIFY_PERMIT,
                        data.state,
                        data.attendanceDatas,
                        data.reportData);
                getUseCaseCallback().onSuccess(result);
            }

            @Override
            public void onError(String message) {
                getUseCaseCallback().onError(message);
            }
        });
    }

    public static final class AttendanceHistoriesParams implements UseCase.RequestValues {
        public final String userId;
        public final DateTime anchorDate;
        /**
         * Selects the query shape: 0 asks for the anchor's whole month, 1 for seven days from the
         * anchor, and any other value for a single MONTH key.
         */
        public final int period;

        public AttendanceHistoriesParams(String userId, DateTime anchorDate, int period) {
            this.userId = userId;
            this.anchorDate = anchorDate;
            this.period = period;
        }

        public HashMap toQueryParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("USER_ID", userId);
            switch (period) {
                case 0: // whole month of the anchor date
                    // withDayOfMonth changes only the day, so the anchor's time of day is kept.
                    DateTime startOfMonth = anchorDate.withDayOfMonth(1);
                    params.put("START_DATE", DateTimeUtils.ISO_DATE.print(startOfMonth));
                    // Adds the month length minus one to day 1: in a 30-day month, day 1 plus 29
                    // days is day 30, so END_DATE is the month's last day, inclusive.
                    DateTime endOfMonth = startOfMonth.plusDays(startOfMonth.dayOfMonth().getMaximumValue() - 1);
                    params.put("END_DATE", DateTimeUtils.ISO_DATE.print(endOfMonth));
                    break;
                case 1: // one week starting at the anchor date
                    params.put("START_DATE", DateTimeUtils.ISO_DATE.print(anchorDate));
                    // Joda's day-of-week maximum is 7, so this adds 6 days, and the range covers
                    // seven days including the anchor, whatever weekday the anchor falls on.
                    DateTime endOfWeek = anchorDate.plusDays(anchorDate.dayOfWeek().getMaximumValue() - 1);
                    params.put("END_DATE", DateTimeUtils.ISO_DATE.print(endOfWeek));
                    break;
                default:
                    // Neither START_DATE nor END_DATE is sent here; only MONTH, printed with the
                    // YEAR_MONTH formatter.
                    params.put("MONTH", DateTimeUtils.YEAR_MONTH.print(anchorDate));
                    break;
            }
            return params;
        }
    }

    public static final class AttendanceHistoriesResult implements UseCase.ResponseValue {
        public final String userId;
        public final UserState userState;
        /**
         * Raw list as taken from the response body; its element type is not checked here.
         */
        public final ArrayList attendances;
        public final ReportData reportData;
        public AttendanceHistoriesResult(String userId, UserState userState, ArrayList attendances, ReportData reportData) {
            this.userId = userId;
            this.userState = userState;
            this.attendances = attendances;
            this.reportData = reportData;
        }

        public ArrayList getAttendances() {
            return attendances;
        }

        public String getUserId() {
            return userId;
        }

        public ReportData getReportData() {
            return reportData;
        }

        public UserState getUserState() {
            return userState;
        }
    }
}
