/*
 * Use case that deletes search history by type. executeUseCase hands the type string from
 * RequestValues to the repository's deleteSearch. It then turns the SimpleCallback outcome into
 * the base class's use case callback: an empty ResponseValue on success, or onError on failure.
 */
package me.obteno.io.architecture.data.search.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.SearchHistoryDataSource;
import me.obteno.io.architecture.data.source.SearchHistoryRepository;

/**
 * Deletes all search history entries of the given type in the repository.
 */
public class DeleteAllSearchHistory extends UseCase<DeleteAllSearchHistory.RequestValues, DeleteAllSearchHistory.ResponseValue> {

    private final SearchHistoryRepository repository;

    @Inject
    public DeleteAllSearchHistory(@NonNull SearchHistoryRepository repository) {
        // A null repository fails here with a NullPointerException carrying this message.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues values) {
        // The type string is passed on as given, with no null or empty check; how it matches
        // stored rows is decided by the repository.
        repository.deleteSearch(values.getType(), new SearchHistoryDataSource.SimpleCallback() {
            @Override
            public void onSuccess() {
                final ResponseValue responseValue = new ResponseValue();
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                // onFailure gives no reason, so the error reaches the caller with an empty
                // message.
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String type;

        public RequestValues(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Empty marker; receiving it means the delete completed.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
    }
}
