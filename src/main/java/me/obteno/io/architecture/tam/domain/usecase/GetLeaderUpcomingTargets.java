package me.obteno.io.architecture.tam.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.TAMDataSource;
import me.obteno.io.architecture.data.source.TAMRepository;
import me.obteno.io.net.data.TargetData;

/**
 * Loads the leader's targets that have not started yet (TAM_STATE "0", the first state of the
 * state filter), for the upcoming strip of the TAM leader screen.
 */
public class GetLeaderUpcomingTargets extends UseCase<GetLeaderUpcomingTargets.UpcomingTargetsParams, GetLeaderUpcomingTargets.Result2> {

    private final TAMRepository repository;

    @Inject
    public GetLeaderUpcomingTargets(@NonNull TAMRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(UpcomingTargetsParams requestValues) {
        repository.loadTargets(requestValues.buildParams(), new TAMDataSource.LoadTargetsCallback() {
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

    public static final class UpcomingTargetsParams implements RequestValues {

        public HashMap<String, String> buildParams() {
            HashMap<String, String> map = new HashMap<>();
            map.put("PAGE", "0");
            map.put("TAM_STATE", "0");
            return map;
        }
    }

    /**
     * The upcoming targets; a null list from the source becomes an empty, changeable list.
     */
    public static final class Result2 implements ResponseValue {
        public final List<TargetData> targets;

        public Result2(List<TargetData> targets) {
            this.targets = targets != null ? targets : new ArrayList<>();
        }
    }
}
