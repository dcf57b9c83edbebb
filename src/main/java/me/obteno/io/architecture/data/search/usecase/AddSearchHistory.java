/*
 * Use case that saves one SearchHistory through the injected SearchHistoryRepository and reports
 * the outcome through the base class's use case callback. The caller wraps the entry in
 * RequestValues, and executeUseCase hands it to saveSearch. The repository's SimpleCallback then
 * becomes an empty ResponseValue on success or an onError call on failure.
 */
package me.obteno.io.architecture.data.search.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.search.SearchHistory;
import me.obteno.io.architecture.data.source.SearchHistoryDataSource;
import me.obteno.io.architecture.data.source.SearchHistoryRepository;

/**
 * Stores a search history entry in the repository.
 */
public class AddSearchHistory extends UseCase<AddSearchHistory.RequestValues, AddSearchHistory.ResponseValue> {

    private final SearchHistoryRepository repository;

    @Inject
    public AddSearchHistory(@NonNull SearchHistoryRepository repository) {
        // A null repository fails here with a NullPointerException carrying this message, not
        // later on the first execution.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final RequestValues values) {
        // getUseCaseCallback() is read only when the repository answers, so whichever callback it
        // returns at that moment receives the result.
        repository.saveSearch(values.getHistory(), new SearchHistoryDataSource.SimpleCallback() {
            @Override
            public void onSuccess() {
                final ResponseValue responseValue = new ResponseValue();
                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {
                // SimpleCallback.onFailure carries no detail, so a fixed empty message is
                // forwarded.
                getUseCaseCallback().onError("");
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final SearchHistory history;

        public RequestValues(SearchHistory history) {
            this.history = history;
        }

        public SearchHistory getHistory() {
            return history;
        }
    }

    /**
     * Carries no data; its delivery is the only sign that the save succeeded.
     */
    public static final class ResponseValue implements UseCase.ResponseValue {
    }
}
