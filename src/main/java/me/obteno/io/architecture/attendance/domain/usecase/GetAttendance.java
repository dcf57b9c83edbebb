/*
 * Loads an attendance report for a date. executeUseCase turns the Request into a query map and
 * hands it to the injected AttendanceRepository. On success it wraps the returned ReportData in a
 * Response for the use case callback; on failure it reports an error with an empty message.
 */
package me.obteno.io.architecture.attendance.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.net.data.ReportData;

import attendancedata.AttendanceDataSource;
import attendancedata.AttendanceRepository;

public class GetAttendance extends UseCase<GetAttendance.Request, GetAttendance.Response> {

    private final AttendanceRepository repository;

    @Inject
    public GetAttendance(@NonNull AttendanceRepository repository) {
        // Fails at once with a NullPointerException carrying this message if no repository is
        // given.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(GetAttendance.Request requestValues) {
        repository.loadAttendance(requestValues.toQueryMap(), new AttendanceDataSource.LoadCallback() {
            @Override
            public void onLoaded(ReportData data) {
                Response response = new Response(data);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError() {
                // The repository's failure callback carries no detail, so an empty message is
                // passed on.
                getUseCaseCallback().onError("");
            }
        });
    }


    public static final class Response implements UseCase.Response {

        public final ReportData report;

        public Response(ReportData report) {
            this.report = report;
        }

        public ReportData getReport() {
            return report;
        }
    }

    public static final class Request implements UseCase.RequestValues {

        public final String date;
        public final HashMap<String, String> params;

        public Request(String date, HashMap<String, String> params) {
            this.date = date;
            this.params = params;
        }

        /**
         * Builds a new map on each call, and params is only read. DATE is put first and params are
         * copied over it, so a params entry keyed DATE wins. For example, date a with params
         * {DATE=b} yields {DATE=b}, and null params yield just {DATE=a}.
         */
        public HashMap<String, String> toQueryMap() {
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("DATE", date);
            if (params != null) {
                queryMap.putAll(params);
            }

            return queryMap;

        }
    }
}
