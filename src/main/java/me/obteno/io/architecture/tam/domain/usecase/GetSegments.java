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
 * Loads a target's segments (api/v1/tam-segment-list) with their goal and achievement, for one
 * workplace of the target or, with no workplace, for the whole target.
 */
public class GetSegments extends UseCase<GetSegments.Params, GetSegments.Result2> {

    private final TAMRepository repository;

    @Inject
    public GetSegments(@NonNull TAMRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Params requestValues) {
        repository.loadSegments(requestValues.buildParams(), new TAMDataSource.LoadSegmentsCallback() {
            @Override
            public void onLoaded(List targets, boolean more, String total) {
                getUseCaseCallback().onSuccess(new Result2(targets));
            }

            @Override
            public void onEmpty() {
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class Params implements RequestValues {
        public final String tamId;
        public final String workplaceId;

        public Params(String tamId, String workplaceId) {
            this.tamId = tamId;
            this.workplaceId = workplaceId;
        }

        /** The workplace goes out only when one is chosen. */
        public HashMap<String, String> buildParams() {
            HashMap<String, String> map = new HashMap<>();
            map.put("TAM_ID", tamId);
            if (workplaceId != null) map.put("TAM_WORKPLACE_ID", workplaceId);
            return map;
        }
    }

    public static final class Result2 implements ResponseValue {
        private final List segments;

        public Result2(List segments) {
            this.segments = segments;
        }

        public List getSegments() {
            return segments;
        }
    }
}
