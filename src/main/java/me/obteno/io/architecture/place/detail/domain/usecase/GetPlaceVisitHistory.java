package me.obteno.io.architecture.place.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;
import me.obteno.io.net.data.PlaceInfoVisitHistoryData;

/**
 * Loads one page of a workplace's visit records under the visit history filter.
 */
public class GetPlaceVisitHistory extends UseCase<GetPlaceVisitHistory.Params, GetPlaceVisitHistory.Result> {

    private final CommonRepository repository;

    public GetPlaceVisitHistory(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Params requestValues) {
        repository.getPlaceVisitHistory(requestValues.toMap(), new CommonDataSource.LoadPlaceVisitHistoryCallback() {
            @Override
            public void onLoaded(List histories, boolean last, String totalCount) {
                getUseCaseCallback().onSuccess(new Result(histories, last, totalCount));
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class Params implements UseCase.RequestValues {
        public final int page;
        public final String workplaceId;
        public final Map<String, String> filters;

        public Params(int page, String workplaceId, Map<String, String> filters) {
            this.page = page;
            this.workplaceId = workplaceId;
            this.filters = filters;
        }

        /**
         * The filter's parameters go in beside WORKPLACE_ID and PAGE.
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            if (filters != null) map.putAll(filters);
            map.put(NET.KEY.WORKPLACE_ID, workplaceId);
            map.put(NET.KEY.PAGE, String.valueOf(page));
            return map;
        }
    }

    public static final class Result implements UseCase.ResponseValue {
        public final List<PlaceInfoVisitHistoryData> histories;
        public final boolean isLastPage;
        public final String totalCount;

        public Result(List<PlaceInfoVisitHistoryData> histories, boolean isLastPage, String totalCount) {
            this.histories = histories;
            this.isLastPage = isLastPage;
            this.totalCount = totalCount;
        }
    }
}
