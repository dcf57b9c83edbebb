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
 * Loads one target as the leader sees it (api/v1/tam-leader-target-info): the target with its
 * group, user and workplace counts, and its segments (SEGMENT_LIST), which the rank page offers as
 * a filter. Written from TAMLeaderDetailViewModel, its caller.
 */
public class GetLeaderTarget extends UseCase<GetLeaderTarget.Params, GetLeaderTarget.Response> {

    private final TAMRepository repository;

    @Inject
    public GetLeaderTarget(@NonNull TAMRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Params requestValues) {
        repository.loadLeaderTarget(requestValues.buildParams(), new TAMDataSource.LoadLeaderTargetCallback() {
            @Override
            public void onLoaded(TargetData data, List segments) {
                getUseCaseCallback().onSuccess(new Response(data, segments));
            }

            @Override
            public void onEmpty() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class Params implements RequestValues {
        public final String tamId;

        public Params(String tamId) {
            this.tamId = tamId;
        }

        public HashMap<String, String> buildParams() {
            HashMap<String, String> map = new HashMap<>();
            map.put("TAM_ID", tamId);
            return map;
        }
    }

    /** The target and its segments. */
    public static final class Response implements ResponseValue {
        private final TargetData target;
        private final List segments;

        public Response(TargetData target, List segments) {
            this.target = target;
            this.segments = segments;
        }

        public TargetData getTarget() {
            return target;
        }

        public List getSegments() {
            return segments;
        }
    }
}
