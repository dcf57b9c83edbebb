/*
 * Fetches the category list for a text query through the injected FMRepository. executeUseCase
 * passes the query string straight to loadCategoryList, with no request map. The repository's list
 * is wrapped in a CategoryCollectResult and sent to onSuccess, and errors are forwarded with their
 * message. Results reach the caller only through the use case callback.
 */
package me.obteno.io.architecture.fm.staff.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.FMDataSource;
import me.obteno.io.architecture.data.source.FMRepository;
import me.obteno.io.net.data.fm.CategoryData;

/**
 * GetFMCategoryCollectList
 *
 */

public class GetFMCategoryCollectList extends UseCase<GetFMCategoryCollectList.CategoryCollectParams, GetFMCategoryCollectList.CategoryCollectResult> {

    private final FMRepository repository;

    @Override
    public void executeUseCase(final CategoryCollectParams requestValues) {

        // The query goes through unchanged, including null or empty, so any filtering rules belong
        // to the repository.
        repository.loadCategoryList(requestValues.getQuery(),
                new FMDataSource.CategoryListCallback() {

                    @Override
                    public void onSuccess30(List categories) {

                        // The raw List from onSuccess30 is stored in a List<CategoryData> field.
                        // Its elements are not checked here, so readers get whatever types the
                        // repository supplied.
                        CategoryCollectResult responseValue = new CategoryCollectResult(categories);

                        getUseCaseCallback().onSuccess(responseValue);
                    }

                    @Override
                    public void onError(String message) {

                        // The repository's message is passed on as is.
                        getUseCaseCallback().onError(message);
                    }
                });
    }

    @Inject
    public GetFMCategoryCollectList(@NonNull FMRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class CategoryCollectParams implements UseCase.RequestValues {

        public final String query;

        /**
         * Stores the query string without any check.
         */
        public CategoryCollectParams(String query) {
            this.query = query;
        }

        public String getQuery() {
            return query;
        }
    }

    public static final class CategoryCollectResult implements UseCase.ResponseValue {

        public final List<CategoryData> categories;

        public CategoryCollectResult(List<CategoryData> categories) {
            this.categories = categories;
        }

        public List<CategoryData> getCategories() {
            return categories;
        }
    }
}
