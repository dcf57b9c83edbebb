/*
 * Fetches schedules for a group selection. Request turns six string fields into a query map. The
 * repository fetch reports back through a ScheduleCallback, and this class maps that callback onto
 * the use-case callback. An error passes its message through unchanged; a success wraps the worker
 * list, schedule rows and extra rows into a Result2.
 */
package me.obteno.io.architecture.scheduleV3.domain.usecase;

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

public class GetScheduleGroup extends UseCase<GetScheduleGroup.Request, GetScheduleGroup.Result2> {

    private final ScheduleRepository repository;

    @Inject
    public GetScheduleGroup(@NonNull ScheduleRepository repository) {
        // A null repository fails at construction with this message, not later when the use case
        // runs.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(GetScheduleGroup.Request requestValues) {
        // The result arrives asynchronously. getUseCaseCallback is read when the repository calls
        // back, not when this request starts.
        repository.fetchGroupSchedule(requestValues.toQueryMap(), new ScheduleDataSource.ScheduleCallback() {

            @Override
            public void onError(String str) {
                getUseCaseCallback().onError(str);
            }

            @Override
            public void onSuccess(List<WorkerData> workers, List<ScheduleRowData> scheduleRows, List<ScheduleRowData> extraRows) {
                GetScheduleGroup.Result2 result = new GetScheduleGroup.Result2(workers, scheduleRows, extraRows);
                getUseCaseCallback().onSuccess(result);
            }
        });
    }

    public static final class Request implements RequestValues {
        public final String groupList;
        public final String startDate;
        public final String endDate;
        public final String includeLeader;
        public final String includeResign;
        public final String sortType;

        public Request(String groupList, String startDate, String endDate, String includeLeader, String includeResign, String sortType) {
            this.groupList = groupList;
            this.startDate = startDate;
            this.endDate = endDate;
            this.includeLeader = includeLeader;
            this.includeResign = includeResign;
            this.sortType = sortType;
        }

        /**
         * All six keys are always put, even when a value is null. For example, a null sortType
         * gives a "SORT_TYPE" entry mapped to null, which HashMap allows. How the repository
         * treats such entries is decided there.
         */
        public HashMap<String, String> toQueryMap() {
            HashMap<String, String> queryMap = new HashMap<>();
            queryMap.put("GROUP_LIST", groupList);
            queryMap.put("START_DATE", startDate);
            queryMap.put("END_DATE", endDate);
            queryMap.put("INCLUDE_LEADER", includeLeader);
            queryMap.put("INCLUDE_RESIGN", includeResign);
            queryMap.put("SORT_TYPE", sortType);
            return queryMap;
        }
    }

    public static final class Result2 implements ResponseValue {
        public final List<WorkerData> workers;
        public final List<ScheduleRowData> scheduleRows;
        public final List<ScheduleRowData> extraRows;

        /**
         * The lists are stored as given, without copying, and may be null if the repository passed
         * null.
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
