package me.obteno.io.architecture.tam.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.TAMDataSource;
import me.obteno.io.architecture.data.source.TAMRepository;
import me.obteno.io.net.data.TargetData;

/**
 * Loads one page of the leader's target list with the filter parameters of the TAM screen.
 */
public class GetLeaderTargets extends UseCase<GetLeaderTargets.TargetsParams, GetLeaderTargets.Result2> {

    private final TAMRepository repository;

    @Inject
    public GetLeaderTargets(@NonNull TAMRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(TargetsParams requestValues) {
        repository.loadTargets(requestValues.buildParams(), new TAMDataSource.LoadTargetsCallback() {
            @Override
            public void onLoaded(List targets, boolean more, String total) {
                getUseCaseCallback().onSuccess(new Result2(targets, more, total));
            }

            @Override
            public void onEmpty() {
                getUseCaseCallback().onError("");
            }
        });
    }

    /**
     * One page request: page goes out as PAGE, followed by the filter parameters.
     */
    public static final class TargetsParams implements RequestValues {
        public final int page;
        public final HashMap<String, String> params;

        public TargetsParams(int page, HashMap<String, String> params) {
            this.page = page;
            this.params = params;
        }

        /**
         * A new map on every call, so the filter's map is never changed.
         */
        public HashMap<String, String> buildParams() {
            HashMap<String, String> map = new HashMap<>();
            map.put("PAGE", String.valueOf(page));
            if (params != null) map.putAll(params);
            return map;
        }
    }

    /**
     * One page of targets; hasMore carries the source's paging flag as the source reports it.
     */
    public static final class Result2 implements ResponseValue {
        public final List<TargetData> targets;
        public final boolean hasMore;
        public final String total;

        public Result2(List<TargetData> targets, boolean hasMore, String total) {
            this.targets = targets;
            this.hasMore = hasMore;
            this.total = total;
        }
    }
}
