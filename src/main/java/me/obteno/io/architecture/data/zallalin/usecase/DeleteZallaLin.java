/*
 * Deletes a temporary workplace by id through CommonRepository.deleteZallaLin and reports the
 * outcome to the use case callback. RequestValues puts the id under TEMP_WORKPLACE_ID, and success
 * yields an empty ResponseValue.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class DeleteZallaLin extends UseCase<DeleteZallaLin.RequestValues, DeleteZallaLin.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public DeleteZallaLin(@NonNull CommonRepository repository) {
        // Fails fast with NullPointerException when no repository is supplied.
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues values) {
        repository.deleteZallaLin(values.toMap(), new CommonDataSource.RequestCallback() {
            @Override
            public void onSuccess() {
                ResponseValue value = new ResponseValue();
                getUseCaseCallback().onSuccess(value);
            }

            @Override
            public void onError(String message) {
                // The repository's message is dropped, and the callback always receives an empty
                // message.
                getUseCaseCallback().onError("");
            }
        });
    }



    public static final class RequestValues implements UseCase.RequestValues {

        private final String zallaLinId;

        public RequestValues(String zallaLinId) {
            this.zallaLinId = zallaLinId;
        }

        public HashMap toMap() {
            HashMap map = new HashMap();
            map.put("TEMP_WORKPLACE_ID", zallaLinId);
            return map;
        }
    }

    /**
     * Carries no data; its delivery alone signals that the delete succeeded.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {

    }
}
