/*
 * Forwards every FMDataSource call, with the same arguments and the same callback, to the remote
 * source fixed at construction. Results and errors therefore reach the caller exactly as the
 * remote source delivers them. The only state is that reference and a lazily created static
 * instance. Objects come either from the public constructor, which FMRepository_Factory uses, or
 * from getInstance, which returns one shared object.
 */
package me.obteno.io.architecture.data.source;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Singleton;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Forwards all FM requests to the remote data source.
 */
@Singleton
public class FMRepository implements FMDataSource {

    /**
     * Never null, because checkNotNull in the constructor throws NullPointerException on a null
     * argument.
     */
    private final FMDataSource remoteDataSource;

    /**
     * Set on the first getInstance call and never reset afterwards.
     */
    private static FMRepository INSTANCE = null;

    public FMRepository(FMDataSource remoteDataSource) {
        this.remoteDataSource = Preconditions.checkNotNull(remoteDataSource);
    }


    /**
     * Only the first call's argument is used. Later calls return that instance and ignore
     * uploadDataSource, even if it differs. Objects built by FMRepository_Factory are separate
     * from this shared one.
     */
    public static FMRepository getInstance(FMDataSource uploadDataSource) {
        if (INSTANCE == null) {
            INSTANCE = new FMRepository(uploadDataSource);
        }
        return INSTANCE;
    }


    @Override
    public void submitRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.submitRequest(params, callback);
    }

    @Override
    public void loadProductList(HashMap params, ProductListCallback callback) {
        // The caller's callback is passed straight through. onSuccess31, onError17 or
        // onPagedSuccess therefore fire from the remote source with no caching or change here.
        remoteDataSource.loadProductList(params, callback);
    }

    @Override
    public void postRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.postRequest(params, callback);
    }

    @Override
    public void deleteRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.deleteRequest(params, callback);
    }

    @Override
    public void updateRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.updateRequest(params, callback);
    }

    @Override
    public void loadProductPage(HashMap params, ProductListCallback callback) {
        // The page, summary, feed, search and list loads all share ProductListCallback. One
        // callback object reused across them gets no hint of which call produced a result.
        remoteDataSource.loadProductPage(params, callback);
    }

    @Override
    public void submitMultipart(HashMap params, MultipartBody.Part formPart, RequestCallback callback) {
        // The form part goes along untouched with the map. uploadMultipartForm does the same
        // through its own remote method.
        remoteDataSource.submitMultipart(params, formPart, callback);
    }

    @Override
    public void fetchRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.fetchRequest(params, callback);
    }

    @Override
    public void uploadFiles(RequestBody productID, List items, RequestCallback callback) {
        // The product id stays a RequestBody and the items stay a raw list, as received.
        remoteDataSource.uploadFiles(productID, items, callback);
    }

    @Override
    public void loadProductSummary(HashMap par, ProductListCallback callback) {
        remoteDataSource.loadProductSummary(par, callback);
    }

    @Override
    public void loadDetailRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.loadDetailRequest(params, callback);
    }

    @Override
    public void cancelRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.cancelRequest(params, callback);
    }

    @Override
    public void submitListRequest(HashMap params, List items, RequestCallback callback) {
        remoteDataSource.submitListRequest(params, items, callback);
    }

    @Override
    public void loadProductFeed(HashMap params, ProductListCallback callback) {
        remoteDataSource.loadProductFeed(params, callback);
    }

    @Override
    public void uploadMultipartForm(HashMap params, MultipartBody.Part formPart, RequestCallback callback) {
        remoteDataSource.uploadMultipartForm(params, formPart, callback);
    }

    @Override
    public void loadCategoryList(String categoryID, CategoryListCallback callback) {
        // The category id is forwarded as is, with no null or empty check here.
        remoteDataSource.loadCategoryList(categoryID, callback);
    }

    @Override
    public void refreshRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.refreshRequest(params, callback);
    }

    @Override
    public void verifyRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.verifyRequest(params, callback);
    }

    @Override
    public void confirmRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.confirmRequest(params, callback);
    }

    @Override
    public void checkRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.checkRequest(params, callback);
    }

    @Override
    public void loadProductSearch(HashMap params, ProductListCallback callback) {
        // Search parameters go to the remote source unchanged, and results return through the same
        // ProductListCallback.
        remoteDataSource.loadProductSearch(params, callback);
    }

    @Override
    public void loadSubCategoryList(String categoryID, CategoryListCallback callback) {
        remoteDataSource.loadSubCategoryList(categoryID, callback);
    }

    @Override
    public void saveRequest(HashMap params, RequestCallback callback) {
        // saveRequest, removeRequest and syncRequest map one to one onto remote methods of the
        // same name, so changing one affects only that remote call.
        remoteDataSource.saveRequest(params, callback);
    }

    @Override
    public void removeRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.removeRequest(params, callback);
    }

    @Override
    public void syncRequest(HashMap params, RequestCallback callback) {
        remoteDataSource.syncRequest(params, callback);
    }

    @Override
    public void loadRecentProducts(HashMap params, ProductRecentListCallback callback) {
        // Recent products reach the caller with whatever collectDate the remote source reports.
        remoteDataSource.loadRecentProducts(params, callback);
    }
}
