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
import me.obteno.io.net.data.TargetWorkplaceRank;

/**
 * Loads one target of the signed-in staff member (api/v1/tam-target-info) with the workplaces it
 * is set for, each with its own achievement and rank.
 */
public class GetTarget extends UseCase<GetTarget.Params, GetTarget.Result2> {

    private final TAMRepository repository;

    @Inject
    public GetTarget(@NonNull TAMRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(Params requestValues) {
        repository.loadTarget(requestValues.buildParams(), new TAMDataSource.LoadTargetCallback() {
            @Override
            public void onLoaded(TargetData data, List staffs) {
                getUseCaseCallback().onSuccess(new Result2(data, staffs));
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

    /** The target and its workplaces (TargetWorkplaceRank rows). */
    public static final class Result2 implements ResponseValue {
        private final TargetData target;
        private final List<TargetWorkplaceRank> segments;

        public Result2(TargetData target, List<TargetWorkplaceRank> segments) {
            this.target = target;
            this.segments = segments;
        }

        public TargetData getTarget() {
            return target;
        }

        public List<TargetWorkplaceRank> getSegments() {
            return segments;
        }
    }
}
