/*
 * Asks the injected CommonRepository to start the sales work for one collect entry, identified
 * only by its id. executeUseCase sends the one-key map to submitSRequest. Success is reported as
 * an empty InitSalesResult, and an error is passed on with the repository's message.
 */
package me.obteno.io.architecture.fm.staff.dialog.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.IORestClient;

/**
 * Initializes the sales of a collect entry.
 */

public class InitQuaveTra extends UseCase<InitQuaveTra.InitSalesParams, InitQuaveTra.InitSalesResult> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(final InitSalesParams requestValues) {

        // The map holds the newRequestMap contents plus COLLECT_ID, and nothing else from this
        // class.
        repository.submitSRequest(requestValues.toRequestMap(), new CommonDataSource.RequestCallback() {

            @Override
            public void onSuccess() {

                InitSalesResult responseValue = new InitSalesResult();

                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onError(String message) {

                // The message is forwarded unchanged, so the caller sees the repository's own
                // text.
                getUseCaseCallback().onError(message);
            }
        });
    }

    @Inject
    public InitQuaveTra(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class InitSalesParams implements UseCase.RequestValues {

        public final String collectId;

        public InitSalesParams(String collectId) {

            this.collectId = collectId;
        }

        public HashMap toRequestMap() {

            HashMap map = IORestClient.newRequestMap();

            map.put("COLLECT_ID", collectId);

            return map;
        }
    }

    /**
     * Carries no data: reaching onSuccess is itself the result.
     */
    public static final class InitSalesResult implements UseCase.ResponseValue {

        public InitSalesResult() {}
    }
}
