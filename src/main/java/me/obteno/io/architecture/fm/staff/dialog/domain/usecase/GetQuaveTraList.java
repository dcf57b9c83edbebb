/*
 * Fetches a product's sales data through the injected CommonRepository. executeUseCase builds a
 * request map from SalesListParams, calls getSales, and waits for the repository's callback.
 * Loaded SalesData is wrapped in a SalesListResult and sent to onSuccess, and a failure becomes
 * onError. The caller sees results only through the use case callback, when the repository fires
 * it.
 */
package me.obteno.io.architecture.fm.staff.dialog.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.CommonDataSource;
import me.obteno.io.architecture.data.source.CommonRepository;
import me.obteno.io.net.IORestClient;
import me.obteno.io.net.data.fm.SalesData;

/**
 * Loads the sales data of a product.
 */

public class GetQuaveTraList extends UseCase<GetQuaveTraList.SalesListParams, GetQuaveTraList.SalesListResult> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(final SalesListParams requestValues) {

        // getUseCaseCallback() is read when the repository calls back, not when this request is
        // made.
        repository.getSales(requestValues.toRequestMap(), new CommonDataSource.LoadQuaveTraCallback() {
            @Override
            public void onLoaded(SalesData salesData) {

                SalesListResult responseValue = new SalesListResult(salesData);

                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {

                // onFailure has no argument, so no repository message reaches the caller.
                getUseCaseCallback().onError("");
            }
        });
    }

    @Inject
    public GetQuaveTraList(@NonNull CommonRepository repository) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class SalesListParams implements UseCase.RequestValues {

        public final String categoryId;
        public final String workplaceId;
        public final String collectDate;
        public final String productId;

        /**
         * The argument order is date, category, product, workplace. A caller that follows the
         * field order instead swaps values between keys.
         */
        public SalesListParams(String collectDate, String categoryId, String productId, String workplaceId) {

            this.categoryId = categoryId;
            this.productId = productId;
            this.workplaceId = workplaceId;
            this.collectDate = collectDate;
        }

        /**
         * The same four keys as the price-detail request, so one set of params can be mapped the
         * same way for both.
         */
        public HashMap toRequestMap() {

            HashMap map = IORestClient.newRequestMap();

            map.put("WORKPLACE_ID", workplaceId);
            map.put("COLLECT_DATE", collectDate);
            map.put("CATEGORY_ID", categoryId);
            map.put("PRODUCT_ID", productId);

            return map;
        }
    }

    public static final class SalesListResult implements UseCase.ResponseValue {

        public final SalesData salesData;

        public SalesListResult(SalesData salesData) {

            this.salesData = salesData;
        }

        /**
         * Returns the object exactly as the repository handed it to onLoaded.
         */
        public SalesData getSales() {

            return salesData;
        }
    }
}
