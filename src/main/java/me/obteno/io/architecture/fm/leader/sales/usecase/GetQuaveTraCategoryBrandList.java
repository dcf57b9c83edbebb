/*
 * Loads the brands of one category through CommonRepository.getCategoryBrandList and reports them
 * to the use-case callback. The request turns its category ID into a one-entry parameter map. The
 * anonymous callback wraps a loaded list in a CategoryBrandListResponse for onSuccess and forwards
 * any error string to onError. It uses the same callback type as the sales brand list, so both
 * repository calls report brands the same way.
 */
package me.obteno.io.architecture.fm.leader.sales.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;

public class GetQuaveTraCategoryBrandList extends UseCase <GetQuaveTraCategoryBrandList.CategoryBrandListRequest, GetQuaveTraCategoryBrandList.CategoryBrandListResponse> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(CategoryBrandListRequest requestValues) {

        // getParams is called once per execution, so a new map is built each time.
        repository.getCategoryBrandList(requestValues.getParams(), new CommonDataSource.QuaveTraBrandListRequestCallback() {
            @Override
            public void onBrandListLoaded(List brands) {
                CategoryBrandListResponse response = new CategoryBrandListResponse(brands);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError(String error) {
                getUseCaseCallback().onError(error);
            }
        });
    }

    @Inject
    public GetQuaveTraCategoryBrandList(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class CategoryBrandListRequest implements UseCase.RequestValues {

        public final String categoryId;

        public CategoryBrandListRequest(String categoryId) {
            this.categoryId = categoryId;
        }

        public HashMap getParams() {
            HashMap params = new HashMap();
            // The key is put even when categoryId is null or empty; for example, a null ID sends
            // CATEGORY_ID mapped to null.
            params.put("CATEGORY_ID", categoryId);
            return params;
        }
    }

    public static final class CategoryBrandListResponse implements UseCase.ResponseValue {

        public final List brands;

        public CategoryBrandListResponse(List brands) {
            this.brands = brands;
        }

        public List getBrands() {
            return brands;
        }
    }
}
