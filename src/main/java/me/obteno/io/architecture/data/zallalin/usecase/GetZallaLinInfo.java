/*
 * Loads one temporary workplace's details by id through CommonRepository.getZallaLinInfo and wraps
 * the TEMP_WORKPLACE in a ResponseValue for the use case callback. RequestValues sends the id
 * under TEMP_WORKPLACE_ID, the same key the delete and check-in summary use cases use.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE;

public class GetZallaLinInfo extends UseCase<GetZallaLinInfo.RequestValues, GetZallaLinInfo.ResponseValue> {

    private final CommonRepository repository;

    @Inject
    public GetZallaLinInfo(@NonNull CommonRepository repository) {
        // Rejects a null repository at construction with NullPointerException.
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues values) {
        repository.getZallaLinInfo(values.toMap(), new CommonDataSource.LoadZallaLinInfoCallback() {
            @Override
            public void onLoaded(TEMP_WORKPLACE item) {
                ResponseValue value = new ResponseValue(item);
                getUseCaseCallback().onSuccess(value);
            }

            @Override
            public void onFailure() {
                // onFailure carries no reason, so the callback receives an empty error message.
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

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final TEMP_WORKPLACE item;

        public ResponseValue(TEMP_WORKPLACE item) {
            this.item = item;
        }

        /**
         * Returns the item exactly as the repository passed it to onLoaded; nothing here checks it
         * for null.
         */
        public TEMP_WORKPLACE getItem() {
            return item;
        }
    }
}
