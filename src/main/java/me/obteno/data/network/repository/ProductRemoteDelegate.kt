/*
 * Forwards product and display-product requests to a ProductUploadService. Nothing is validated or
 * converted here, so null bodies and ids reach the service as given.
 */
package me.obteno.data.network.repository

import okhttp3.RequestBody

/**
 * Implements ProductUploadService by forwarding each call to remoteDataSource with arguments
 * unchanged; the answers keep the service's untyped form (Object in its Java interface).
 */
class ProductRemoteDelegate(
    private val remoteDataSource: ProductUploadService
) : ProductUploadService {

    /**
     * categories is a star-projected list, so its element type is not checked here.
     */
    override suspend fun uploadProductsByType(
        product: Int,
        id: String?,
        categories: List<*>?
    ): Any? {
        return remoteDataSource.uploadProductsByType(product, id, categories)
    }

    override suspend fun getDisplayProductWorkplaceList(body: RequestBody?): Any? {
        return remoteDataSource.getDisplayProductWorkplaceList(body)
    }

    override suspend fun uploadDisplayProductList(body: RequestBody?): Any? {
        return remoteDataSource.uploadDisplayProductList(body)
    }

    override suspend fun uploadInventoryProductList(body: RequestBody?): Any? {
        return remoteDataSource.uploadInventoryProductList(body)
    }

    override suspend fun uploadSalesProductList(body: RequestBody?): Any? {
        return remoteDataSource.uploadSalesProductList(body)
    }

    /**
     * parts and images are passed in that order as separate lists. Either may be null, and their
     * sizes are not compared here.
     */
    override suspend fun uploadProductsWithImages(
        product: Int,
        id: String?,
        parts: List<*>?,
        images: List<*>?
    ): Any? {
        return remoteDataSource.uploadProductsWithImages(product, id, parts, images)
    }
}
