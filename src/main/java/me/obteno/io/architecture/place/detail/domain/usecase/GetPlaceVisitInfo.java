package me.obteno.io.architecture.place.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.NET;
import me.obteno.io.net.data.PlaceInfoVisit;

/**
 * Loads a workplace's visit summary (visit count and ranks) under the visit history filter.
 */
public class GetPlaceVisitInfo extends UseCase<GetPlaceVisitInfo.Params, GetPlaceVisitInfo.Result> {

    private final CommonRepository repository;

    public GetPlaceVisitInfo(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Params requestValues) {
        repository.getPlaceVisitInfo(requestValues.toMap(), new CommonDataSource.LoadPlaceVisitInfoCallback() {
            @Override
            public void onLoaded(PlaceInfoVisit.BODY visit) {
                getUseCaseCallback().onSuccess(new Result(visit));
            }

            @Override
            public void onFailure() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class Params implements UseCase.RequestValues {
        public final String workplaceId;
        public final Map<String, String> filters;

        public Params(String workplaceId, Map<String, String> filters) {
            this.workplaceId = workplaceId;
            this.filters = filters;
        }

        /**
         * The filter's parameters go in beside WORKPLACE_ID.
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            if (filters != null) map.putAll(filters);
            map.put(NET.KEY.WORKPLACE_ID, workplaceId);
            return map;
        }
    }

    public static final class Result implements UseCase.ResponseValue {
        public final PlaceInfoVisit.BODY visitInfo;
        public final String visitCount;

        public Result(PlaceInfoVisit.BODY visitInfo) {
            this.visitInfo = visitInfo;
            this.visitCount = visitInfo != null ? visitInfo.VISIT_CNT : null;
        }
    }
}
