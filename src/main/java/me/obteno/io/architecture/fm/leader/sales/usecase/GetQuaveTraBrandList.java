/*
 * Fetches the sales brand list from CommonRepository and passes it to the use-case callback. The
 * request carries no data, so the repository always gets an empty parameter map. The anonymous
 * callback wraps a loaded list in a SalesBrandListResponse for onSuccess, and forwards an error
 * string unchanged to onError.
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

public class GetQuaveTraBrandList extends UseCase <GetQuaveTraBrandList.SalesBrandListRequest, GetQuaveTraBrandList.SalesBrandListResponse> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(SalesBrandListRequest requestValues) {

        repository.getSalesBrandList(requestValues.getParams(), new CommonDataSource.QuaveTraBrandListRequestCallback() {
            @Override
            public void onBrandListLoaded(List brands) {
                SalesBrandListResponse response = new SalesBrandListResponse(brands);
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError(String error) {
                getUseCaseCallback().onError(error);
            }
        });
    }

    @Inject
    public GetQuaveTraBrandList(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class SalesBrandListRequest implements UseCase.RequestValues {
        /**
         * Builds a new, empty map on every call, so no filter values are sent.
         */
        public HashMap getParams() {
            HashMap params = new HashMap();
            return params;
        }
    }

    /**
     * Holds the brand list exactly as the repository passed it, with no copy or conversion.
     */
    public static final class SalesBrandListResponse implements UseCase.ResponseValue {
        public final List brands;

        public SalesBrandListResponse(List brands) {
            this.brands = brands;
        }

        public List getBrands() {
            return brands;
        }
    }
}
