package me.obteno.io.architecture.leave.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.leave.LEAVE_CALENDAR;
import me.obteno.io.architecture.data.leave.LEAVE_GRANT;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;

/**
 * Loads the leave calendar between two dates (each day with whether leave can be requested on it),
 * and the grants it draws on, optionally for one leave type.
 */
public class GetUserLeaveCalendar extends UseCase<GetUserLeaveCalendar.Request, GetUserLeaveCalendar.CalendarResult> {

    private final CommonRepository repository;

    public GetUserLeaveCalendar(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Request requestValues) {
        repository.getUserLeaveCalendar(requestValues.toMap(), new CommonDataSource.LoadUserLeaveCalendarCallback() {
            @Override
            public void onLoaded(List calendar, List grantList) {
                getUseCaseCallback().onSuccess(new CalendarResult(calendar, grantList));
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class Request implements UseCase.RequestValues {
        public final String startDate;
        public final String endDate;
        public final String leaveTypeId;

        public Request(String startDate, String endDate, String leaveTypeId) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.leaveTypeId = leaveTypeId;
        }

        /**
         * LEAVE_TYPE_ID is left out when no type is given.
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put(NET.KEY.START_DATE, startDate);
            map.put(NET.KEY.END_DATE, endDate);
            if (leaveTypeId != null) map.put(NET.KEY.LEAVE_TYPE_ID, leaveTypeId);
            return map;
        }
    }

    public static final class CalendarResult implements UseCase.ResponseValue {
        public final List<LEAVE_CALENDAR> leaveCalendars;
        public final List<LEAVE_GRANT> grants;

        public CalendarResult(List<LEAVE_CALENDAR> leaveCalendars, List<LEAVE_GRANT> grants) {
            this.leaveCalendars = leaveCalendars;
            this.grants = grants;
        }
    }
}
