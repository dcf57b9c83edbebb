/*
 * Fetches one product's detail through the injected CommonRepository and reports it to the use
 * case caller. executeUseCase turns PriceDetailParams into a request map and passes it to
 * getProductDetail with an anonymous callback. A loaded ProductData is wrapped in a
 * PriceDetailResult and sent to onSuccess, and a failure goes to onError. Nothing is returned
 * directly: results reach the caller only when the repository invokes the callback.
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
import me.obteno.io.shared.telnolor.ProductData;

/**
 * Loads the price detail of a product.
 */

public class GetFMPriceDetail extends UseCase<GetFMPriceDetail.PriceDetailParams, GetFMPriceDetail.PriceDetailResult> {

    private final CommonRepository repository;

    @Override
    public void executeUseCase(final PriceDetailParams requestValues) {

        repository.getProductDetail(requestValues.toRequestMap(), new CommonDataSource.LoadProductDetailCallback() {

            @Override
            public void onLoaded(ProductData productData) {

                PriceDetailResult responseValue = new PriceDetailResult(productData);

                getUseCaseCallback().onSuccess(responseValue);
            }

            @Override
            public void onFailure() {

                // onFailure carries no reason, so the caller's onError gets no message text from
                // the repository.
                getUseCaseCallback().onError("");
            }
        });
    }

    @Inject
    public GetFMPriceDetail(@NonNull CommonRepository repository) {
        // Guava's checkNotNull throws NullPointerException with this message if null is passed in.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    public static final class PriceDetailParams implements UseCase.RequestValues {

        public final String categoryId;
        public final String workplaceId;
        public final String collectDate;
        public final String productId;

        /**
         * The argument order is date, category, product, workplace, which differs from the field
         * order. Swapped strings still compile but land under the wrong keys.
         */
        public PriceDetailParams(String collectDate, String categoryId, String productId, String workplaceId) {

            this.categoryId = categoryId;
            this.productId = productId;
            this.workplaceId = workplaceId;
            this.collectDate = collectDate;
        }

        /**
         * For example, new PriceDetailParams("d", "c", "p", "w") adds WORKPLACE_ID=w,
         * COLLECT_DATE=d, CATEGORY_ID=c and PRODUCT_ID=p to the map from newRequestMap.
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

    public static final class PriceDetailResult implements UseCase.ResponseValue {

        public final ProductData productData;

        public PriceDetailResult(ProductData productData) {

            this.productData = productData;
        }

        public ProductData getProduct() {

            return productData;
        }
    }
}
