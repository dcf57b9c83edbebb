package me.obteno.io.architecture.tam.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.TAMDataSource;
import me.obteno.io.architecture.data.source.TAMRepository;

/**
 * One page of a target's ranking for the leader, by the rank screen's menu type: 0 the groups
 * (api/v1/tam-leader-group-rank), 1 the users (api/v1/tam-leader-user-rank), 2 the workplaces
 * (api/v1/tam-leader-wokrplace-rank), with the rank filter's parameters.
 */
public class GetTargetRank extends UseCase<GetTargetRank.Params, GetTargetRank.Result> {

    private final TAMRepository repository;

    @Inject
    public GetTargetRank(@NonNull TAMRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Params requestValues) {
        TAMDataSource.LoadTargetRankCallback callback = new TAMDataSource.LoadTargetRankCallback() {
            @Override
            public void onLoaded(List targets, boolean more, String total) {
                getUseCaseCallback().onSuccess(new Result(targets, more, total));
            }

            @Override
            public void onEmpty() {
                getUseCaseCallback().onError("");
            }
        };
        HashMap params = requestValues.buildParams();
        if (requestValues.rankType == 1) {
            repository.loadTargetRankSummary(params, callback);
        } else if (requestValues.rankType == 2) {
            repository.loadTargetRankList(params, callback);
        } else {
            repository.loadTargetRank(params, callback);
        }
    }

    public static final class Params implements RequestValues {
        public final String tamId;
        public final int rankType;
        public final int page;
        public final HashMap<String, String> params;

        public Params(String tamId, int rankType, int page, HashMap<String, String> params) {
            this.tamId = tamId;
            this.rankType = rankType;
            this.page = page;
            this.params = params;
        }

        /** A new map on every call, so the filter's map is never changed. */
        public HashMap<String, String> buildParams() {
            HashMap<String, String> map = new HashMap<>();
            if (params != null) map.putAll(params);
            map.put("TAM_ID", tamId);
            map.put("PAGE", String.valueOf(page));
            return map;
        }
    }

    /** isHasMore carries the source's paging flag as the source reports it (its last-page flag). */
    public static final class Result implements ResponseValue {
        private final List rank;
        private final boolean hasMore;
        private final String totalCount;

        public Result(List rank, boolean hasMore, String totalCount) {
            this.rank = rank;
            this.hasMore = hasMore;
            this.totalCount = totalCount;
        }

        /** The rows (TargetRankLegacy), as the paged list's items. */
        @SuppressWarnings("unchecked")
        public List<Object> getRank() {
            return (List<Object>) rank;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public String getTotalCount() {
            return totalCount;
        }
    }
}
