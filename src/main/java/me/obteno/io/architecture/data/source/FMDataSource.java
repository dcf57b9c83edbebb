/*
 * Declares the FM operations. Each returns void and reports its outcome through a callback instead
 * of a return value. Most take a raw HashMap of request parameters, and a few also take a list, a
 * multipart part, or a string id. Results arrive through one of four callback shapes: plain
 * success or an error message, a product list, a category list, or a recent-product list with its
 * collect date.
 */
package me.obteno.io.architecture.data.source;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Interface for FM data sources.
 */
public interface FMDataSource {

    /**
     * Product-list results have three outcomes. One is a whole list, one is an error message, and
     * one is a paged result that carries cart items, items, a product id and products together.
     * Which one fires is up to the implementation.
     */
    interface ProductListCallback {
        void onSuccess31(List products);

        void onError17(String message);

        void onPagedSuccess(List cartItems, List items, String productId, List products);
    }

    /**
     * Pairs the product list with a collectDate string.
     */
    interface ProductRecentListCallback {
        void onSuccess(List products, String collectDate);

        void onError(String message);
    }

    interface CategoryListCallback {
        void onSuccess30(List categories);

        void onError(String message);
    }

    /**
     * Used by operations whose success carries no data. Only failure brings a message.
     */
    interface RequestCallback {

        void onSuccess();

        void onError(String message);
    }

    void submitRequest(HashMap param, RequestCallback callback);

    void loadProductList(HashMap partialParam, ProductListCallback callback);

    void postRequest(HashMap params, RequestCallback callback);

    void deleteRequest(HashMap params, RequestCallback callback);

    void updateRequest(HashMap params, RequestCallback callback);

    void loadProductPage(HashMap params, ProductListCallback callback);

    /**
     * The multipart variants carry one MultipartBody.Part next to the parameter map.
     */
    void submitMultipart(HashMap params, MultipartBody.Part formPart, RequestCallback callback);

    void fetchRequest(HashMap params, RequestCallback callback);

    /**
     * Takes the product id as an okhttp RequestBody rather than inside a map, with the items as a
     * separate raw list.
     */
    void uploadFiles(RequestBody productID, List items, RequestCallback callback);

    void loadProductSummary(HashMap par, ProductListCallback callback);

    void loadDetailRequest(HashMap params, RequestCallback callback);

    void cancelRequest(HashMap params, RequestCallback callback);

    void submitListRequest(HashMap params, List items, RequestCallback callback);

    void loadProductFeed(HashMap params, ProductListCallback callback);

    void uploadMultipartForm(HashMap params, MultipartBody.Part formPart, RequestCallback callback);

    /**
     * Category and subcategory lookups take a plain String id and no parameter map.
     */
    void loadCategoryList(String categoryID, CategoryListCallback callback);

    void refreshRequest(HashMap params, RequestCallback callback);

    void verifyRequest(HashMap params, RequestCallback callback);

    void confirmRequest(HashMap params, RequestCallback callback);

    void checkRequest(HashMap params, RequestCallback callback);

    void loadProductSearch(HashMap params, ProductListCallback callback);

    void loadSubCategoryList(String categoryID, CategoryListCallback callback);

    void saveRequest(HashMap params, RequestCallback callback);

    void removeRequest(HashMap params, RequestCallback callback);

    void syncRequest(HashMap params, RequestCallback callback);

    void loadRecentProducts(HashMap params, ProductRecentListCallback callback);
}
