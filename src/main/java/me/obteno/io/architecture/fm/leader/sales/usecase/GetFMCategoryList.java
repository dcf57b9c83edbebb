/*
 * Loads the category list for one category ID from the shared CommonRepository and hands it to the
 * use-case callback. executeUseCase reads the ID from the request and passes it to the repository
 * with an anonymous callback. That callback wraps a loaded list in a CategoryListResponse for
 * onSuccess, or forwards the error string unchanged to onError.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetFMCategoryList extends UseCase <GetFMCategoryList.CategoryListRequest, GetFMCategoryList.CategoryListResponse> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(CategoryListRequest requestValues) {

        // The repository answers through this anonymous callback, so the caller gets a response
        // only when one of its two methods runs.
        repository.getCategoryList(requestValues.getCategoryId(), new CommonDataSource.FMCategoryListRequestCallback() {
            @Override
            public void onCategoryListLoaded(List categoryList) {
                CategoryListResponse response = new CategoryListResponse(categoryList);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError(String error) {
                getUseCaseCallback().onError(error);
            }
        });
    }

    @Inject
    public GetFMCategoryList(@NonNull CommonRepository repository) {
        // A null repository fails here with the given message instead of failing later inside
        // executeUseCase.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class CategoryListRequest implements UseCase.RequestValues {
        public final String categoryId;
        public CategoryListRequest(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryId() {
            return categoryId;
        }
    }

    public static final class CategoryListResponse implements UseCase.ResponseValue {
        public final List categoryList;

        public CategoryListResponse(List categoryList) {
            this.categoryList = categoryList;
        }

        public List getCategories() {
            return categoryList;
        }
    }
}
