/*
 * Use case that deletes one search history entry by id through the repository's
 * clearSearchHistory. The id corresponds to the historyId that SearchHistory uses as its primary
 * key. The SimpleCallback outcome becomes an empty ResponseValue on success or onError on failure.
 */
package me.obteno.io.architecture.data.search.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.SearchHistoryDataSource;
import me.obteno.io.architecture.data.source.SearchHistoryRepository;

/**
 * Deletes a single search history entry, identified by its id, in the repository.
 */
public class DeleteSearchHistory extends UseCase<DeleteSearchHistory.RequestValues, DeleteSearchHistory.ResponseValue> {

    private final SearchHistoryRepository repository;

    @Inject
    public DeleteSearchHistory(@NonNull SearchHistoryRepository repository) {
        // A null repository throws a NullPointerException with this message at construction.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues values) {
        // The id goes through unchecked; the use case callback is fetched only when the repository
        // answers.
        repository.clearSearchHistory(values.getHistoryId(), new SearchHistoryDataSource.SimpleCallback() {
            @Override
            public void onSuccess() {
                final ResponseValue responseValue = new ResponseValue();
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                // No failure detail is available, so onError gets an empty message.
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String historyId;

        public RequestValues(String historyId) {
            this.historyId = historyId;
        }

        public String getHistoryId() {
            return historyId;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
    }
}
