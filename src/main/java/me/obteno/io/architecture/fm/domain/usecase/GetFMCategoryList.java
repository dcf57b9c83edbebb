/*
 * Fetches the sub-category list for one category from FMRepository and reports it to the use case
 * callback. executeUseCase passes the request's category id to loadSubCategoryList. The repository
 * callback either wraps a successful list in a CategoryListResponse or forwards the error message
 * id unchanged.
 */
package me.obteno.io.architecture.fm.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.FMDataSource;
import me.obteno.io.architecture.data.source.FMRepository;

public class GetFMCategoryList
        extends UseCase<me.obteno.io.architecture.fm.domain.usecase.GetFMCategoryList.CategoryListRequest, me.obteno.io.architecture.fm.domain.usecase.GetFMCategoryList.CategoryListResponse> {

    private final FMRepository repository;

    @Inject
    public GetFMCategoryList(@NonNull FMRepository repository) {
        // Guava's checkNotNull throws NullPointerException with this message, so a missing
        // repository fails at construction rather than on first use.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final CategoryListRequest payload) {
        // A null request throws here, while a null id is handed to the repository as is.
        String payloadName = payload.getCategoryId();
        repository.loadSubCategoryList(payloadName, new FMDataSource.CategoryListCallback() {
            @Override
            public void onSuccess(List list) {
                // The list is stored by reference, with no copy or null check.
                CategoryListResponse categoryListResponse = new CategoryListResponse(list);
                getUseCaseCallback().onSuccess(categoryListResponse);
            }

            @Override
            public void onError(String messageId) {
                getUseCaseCallback().onError(messageId);
            }
        });
    }


    public static final class CategoryListRequest implements RequestValues {

        /**
         * Exposed both as a public field and through getCategoryId.
         */
        public final String categoryId;

        public CategoryListRequest(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryId() {
            return categoryId;
        }
    }

    public static final class CategoryListResponse implements ResponseValue {

        public final List categories;

        public CategoryListResponse(List categories) {
            this.categories = categories;
        }

        public List getCategories() {

            return categories;
        }
    }
}
