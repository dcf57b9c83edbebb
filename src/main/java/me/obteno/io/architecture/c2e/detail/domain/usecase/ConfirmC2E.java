/*
 * Sends one C2E id to the repository's sendC2ERequest and turns the repository's success or error
 * callback into the use case's success or error. The request object builds the parameter map, and
 * the response carries no data, so a success call is itself the result.
 */
package me.obteno.io.architecture.c2e.detail.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.DaggerC2EDataSource;
import me.obteno.io.architecture.data.source.DaggerC2ERepository;

public class ConfirmC2E extends UseCase<ConfirmC2E.ConfirmC2ERequest, ConfirmC2E.ConfirmC2EResponse> {
    private final DaggerC2ERepository repository;

    @Inject
    public ConfirmC2E(@NonNull DaggerC2ERepository repository) {
        // Fails fast with a NullPointerException carrying this message if no repository is
        // injected, instead of failing later inside executeUseCase.
        this.repository = Preconditions.checkNotNull(repository, "C2ERepository cannot be null");
    }

    @Override
    public void executeUseCase(final ConfirmC2ERequest requestValues) {
        repository.sendC2ERequest(requestValues.toParams(), new DaggerC2EDataSource.SimpleCallback() {
            @Override
            public void onSuccess() {
                // The repository's success callback takes no argument, so an empty response is all
                // there is to report.
                ConfirmC2EResponse response = new ConfirmC2EResponse();
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError() {
                getUseCaseCallback().onError("");
            }
        });
    }

    // =====  Internal Classes are below. =====

    public static final class ConfirmC2ERequest implements UseCase.RequestValues {
        public final String c2eId;

        public ConfirmC2ERequest(String c2eId) {
            this.c2eId = c2eId;
        }

        /**
         * Builds a new map on each call holding only the C2E_ID key, so callers can change it
         * without affecting later calls.
         */
        public HashMap toParams() {
            HashMap map = new HashMap();
            map.put("C2E_ID", c2eId);
            return map;
        }
    }

    public static final class ConfirmC2EResponse implements UseCase.ResponseValue {

        public ConfirmC2EResponse() {
        }
    }
}
