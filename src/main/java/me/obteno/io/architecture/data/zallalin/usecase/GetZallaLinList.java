/*
 * Requests the list through ZallaLinRepository.loadZallaLinList with an empty parameter map and
 * wraps the returned items in a ResponseValue for the use case callback. An empty result is
 * reported as an error with an empty message.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.ZallaLinDataSource;
import me.obteno.io.architecture.data.source.ZallaLinRepository;
import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE;

/**
 * Lists temporary workplaces. Unlike its sibling use cases, this one goes through
 * ZallaLinRepository.
 */
public class GetZallaLinList extends UseCase<GetZallaLinList.RequestValues, GetZallaLinList.ResponseValue> {

    private final ZallaLinRepository repository;

    @Inject
    public GetZallaLinList(@NonNull ZallaLinRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "usersRepository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues values) {
        repository.loadZallaLinList(values.toMap(), new ZallaLinDataSource.LoadZallaLinListCallback() {
            @Override
            public void onEmpty() {
                // An empty result is treated as a failure, not as a success with no items, so
                // callers must handle it in onError.
                getUseCaseCallback().onError("");
            }

            @Override
            public void onLoaded(List items) {
                ResponseValue value = new ResponseValue(items);
                getUseCaseCallback().onSuccess(value);
            }
        });
    }



    public static final class RequestValues implements UseCase.RequestValues {
        /**
         * Sends no filters: the map is new and empty on each call, so every request carries
         * identical parameters.
         */
        public HashMap toMap() {
            HashMap map = new HashMap();
            return map;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        private final List<TEMP_WORKPLACE> items;

        /**
         * The raw list is kept as List<TEMP_WORKPLACE> without checks, so element types are not
         * verified until an item is read.
         */
        public ResponseValue(List items) {
            this.items = items;
        }

        public List<TEMP_WORKPLACE> getItems() {
            return items;
        }
    }
}
