package me.obteno.data.network.repository

import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * Implements ProductUploadService by forwarding each call to remoteDataSource with arguments
 * unchanged.
 */
class ProductRemoteDelegate(
    private val remoteDataSource: ProductUploadService
) : ProductUploadService {

    /**
     * product is an Int forwarded as is. An empty categories list is passed through without a
     * check.
     */
    override suspend fun uploadProductsByType(
        product: Int,
        id: String,
        categories: List<MultipartBody.Part>
    ): Response<Unit> {
        return remoteDataSource.uploadProductsByType(product, id, categories)
    }

    override suspend fun getDisplayProductWorkplaceList(body: RequestBody): Response<GetDisplayProductWorkplaceListResponse> {
        return remoteDataSource.getDisplayProductWorkplaceList(body)
    }

    override suspend fun uploadDisplayProductList(body: RequestBody): Response<UploadDisplayProductListResponse> {
        return remoteDataSource.uploadDisplayProductList(body)
    }

    override suspend fun uploadInventoryProductList(body: RequestBody): Response<UploadInventoryProductListResponse> {
        return remoteDataSource.uploadInventoryProductList(body)
    }

    override suspend fun uploadSalesProductList(body: RequestBody): Response<UploadSalesProductListResponse> {
        return remoteDataSource.uploadSalesProductList(body)
    }

    /**
     * parts and images are separate lists kept in the order given. Either may be empty, and no
     * check is done here.
     */
    override suspend fun uploadProductsWithImages(
        product: Int,
        id: String,
        parts: List<MultipartBody.Part>,
        images: List<MultipartBody.Part>
    ): Response<Unit> {
        return remoteDataSource.uploadProductsWithImages(product, id, parts, images)
    }
}
