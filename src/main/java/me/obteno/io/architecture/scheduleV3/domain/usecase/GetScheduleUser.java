/*
 * Fetches schedules for a date range, optionally limited to one user. Request builds the query
 * map, and the repository fetch reports through a ScheduleCallback. An error message is passed on
 * unchanged; a success wraps workers, schedule rows and extra rows in a Result2.
 */
package me.obteno.io.architecture.scheduleV3.domain.usecase;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.net.data.ScheduleRowData;
import me.obteno.io.net.data.WorkerData;

import me.obteno.io.architecture.data.source.ScheduleDataSource;
import me.obteno.io.architecture.data.source.ScheduleRepository;

public class GetScheduleUser extends UseCase<GetScheduleUser.Request, GetScheduleUser.Result2> {

    private final ScheduleRepository repository;

    @Inject
    public GetScheduleUser(@NonNull ScheduleRepository repository) {
        // A null repository fails at construction with this message.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(GetScheduleUser.Request requestValues) {
        // getUseCaseCallback is read when the repository responds, so the callback must still be
        // set at that time.
        repository.fetchUserSchedule(requestValues.toQueryMap(), new ScheduleDataSource.ScheduleCallback() {

            @Override
            public void onError(String str) {
                getUseCaseCallback().onError(str);
            }

            @Override
            public void onSuccess(List<WorkerData> workers, List<ScheduleRowData> scheduleRows, List<ScheduleRowData> extraRows) {
                GetScheduleUser.Result2 result = new GetScheduleUser.Result2(workers, scheduleRows, extraRows);
                getUseCaseCallback().onSuccess(result);
            }
        });
    }

    public static final class Request implements RequestValues {
        public final String startDate;
        public final String endDate;
        public final String userId;

        public Request(String startDate, String endDate, String userId) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.userId = userId;
        }

        /**
         * START_DATE and END_DATE are always put, even when null. USER_ID is put only when userId
         * is non-empty. For example, userId "" or null gives a two-entry map, while "u1" adds a
         * third entry.
         */
        public HashMap<String, String> toQueryMap() {
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("START_DATE", startDate);
            queryMap.put("END_DATE", endDate);
            if(!TextUtils.isEmpty(userId)) {
                queryMap.put("USER_ID", userId);
            }
            return queryMap;
        }
    }

    public static final class Result2 implements ResponseValue {
        public final List<WorkerData> workers;
        public final List<ScheduleRowData> scheduleRows;
        public final List<ScheduleRowData> extraRows;

        /**
         * The lists are kept as given, with no copy and no null check.
         */
        public Result2(List<WorkerData> workers, List<ScheduleRowData> scheduleRows, List<ScheduleRowData> extraRows) {
            this.workers = workers;
            this.scheduleRows = scheduleRows;
            this.extraRows = extraRows;
        }

        public List<WorkerData> getWorkers() {
            return workers;
        }

        public List<ScheduleRowData> getScheduleRows() {
            return scheduleRows;
        }

        public List<ScheduleRowData> getExtraRows() {
            return extraRows;
        }
    }
}
