/*
 * Loads the products matching a category and a search name from FMRepository's product feed.
 * executeUseCase turns the request into a query map and passes it to loadProductFeed. In that
 * callback, onSuccess31 wraps the list in a ProductListResponse and onError17 forwards the message
 * id to the use case callback.
 */
package me.obteno.io.architecture.fm.domain.usecase;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.obteno.io.architecture.UseCase;
import me.obteno.io.architecture.data.source.FMDataSource;
import me.obteno.io.architecture.data.source.FMRepository;

public class GetFMCategoryProductList
    extends UseCase<me.obteno.io.architecture.fm.domain.usecase.GetFMCategoryProductList.ProductListRequest, me.obteno.io.architecture.fm.domain.usecase.GetFMCategoryProductList.ProductListResponse> {

    private final FMRepository repository;

    @Inject
    public GetFMCategoryProductList(@NonNull FMRepository repository) {
        // checkNotNull throws NullPointerException with this message when no repository is passed.
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null");
    }

    @Override
    public void executeUseCase(final ProductListRequest requestValues) {
        // A null request throws NullPointerException before the repository is reached.
        HashMap params = requestValues.toQueryMap();

        repository.loadProductFeed(params, new FMDataSource.ProductListCallback() {
            @Override
            public void onError17(String messageId) {
                getUseCaseCallback().onError(messageId);
            }

            @Override
            public void onSuccess31(List products) {
                ProductListResponse persistProductResponse = new ProductListResponse(products);
                getUseCaseCallback().onSuccess(persistProductResponse);
            }

            @Override
            public void onPagedSuccess(List items, List categories, String nextPage, List images) {
            }
        });
    }

    public static final class ProductListRequest implements RequestValues {

        public final String categoryId;
        public final String searchName;

        public ProductListRequest(String categoryId, String searchName) {
            this.categoryId = categoryId;
            this.searchName = searchName;
        }

        /**
         * Returns a new raw map on each call, keyed CATEGORY_ID and SEARCH_NAME. HashMap keeps
         * null values, so new ProductListRequest("12", null) gives {CATEGORY_ID=12,
         * SEARCH_NAME=null}.
         */
        public HashMap toQueryMap() {

            HashMap map = new HashMap();

            map.put("CATEGORY_ID", categoryId);
            map.put("SEARCH_NAME", searchName);

            return map;
        }
    }

    public static final class ProductListResponse implements ResponseValue {

        /**
         * Holds the repository's list by reference, and getProducts returns that same object.
         */
        public final List products;

        public ProductListResponse(List products) {
            this.products = products;
        }

        public List getProducts() {
            return products;
        }
    }
}
