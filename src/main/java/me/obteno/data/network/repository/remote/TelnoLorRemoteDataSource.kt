/*
 * Implements ProductUploadService by forwarding each call to the API service obtained from
 * ApiClientProvider on every call. The three upload methods send a raw RequestBody and turn I/O
 * failures into ApiResult.Error, tagging unknown-host failures apart from other IOExceptions. The
 * search and workplace-list methods instead return the decoded body directly and pass bodyOrThrow
 * a lambda that builds an IOCommonException from the error body, so failures reach the caller as
 * exceptions.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import datasource.BaseRemoteDataSource
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.fm.FmDisplayLeaderSummaryWorkplaceResponse
import me.obteno.data.network.model.fm.PageResponseBradeLixResponseDto
import me.obteno.data.network.model.fm.PageResponseFmBrandResponseDto
import me.obteno.data.network.repository.ProductUploadService
import okhttp3.RequestBody
import app.result.ApiResult
import java.io.IOException

class TelnoLorRemoteDataSource : BaseRemoteDataSource(), ProductUploadService {

    override suspend fun uploadSalesProductList(quaveTraUploadReqBody: RequestBody?): ApiResult<*> {
        return try {
            ApiClientProvider.createApiService().uploadSalesProductList(quaveTraUploadReqBody).toResult()
        } catch (e: java.net.UnknownHostException) {
            // UnknownHostException is a subclass of IOException, so this clause must stay ahead of
            // the general one or DNS failures would be reported as EXCEPTION.
            ApiResult.Error("UNKNOWN_HOST_EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        } catch (e: IOException) {
            // Other I/O failures, such as a socket timeout, are reported under EXCEPTION with the
            // exception's class name and text, while non-IO exceptions still propagate.
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }

    override suspend fun uploadDisplayProductList(fmDisplayUploadReqBody: RequestBody?): ApiResult<*> {
        return try {
            ApiClientProvider.createApiService().uploadDisplayProductList(fmDisplayUploadReqBody).toResult()
        } catch (e: java.net.UnknownHostException) {
            // Same catch order and error codes as the sales upload, and only the service call
            // differs.
            ApiResult.Error("UNKNOWN_HOST_EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }

    override suspend fun uploadInventoryProductList(fmInventoryUploadReqBody: RequestBody?): ApiResult<*> {
        return try {
            ApiClientProvider.createApiService().uploadInventoryProductList(fmInventoryUploadReqBody).toResult()
        } catch (e: java.net.UnknownHostException) {
            ApiResult.Error("UNKNOWN_HOST_EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        } catch (e: IOException) {
            ApiResult.Error("EXCEPTION", ErrorBody(e::class.java.simpleName, e.toString(), ""))
        }
    }

    /**
     * The cast is unchecked because of erasure, so a list holding non-String elements is not
     * rejected here and can only fail later where its elements are read as String.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun uploadProductsByType(page: Int, keyword: String?, categoryList: List<*>?): PageResponseFmBrandResponseDto.SearchBrandInfoList {
        // Unlike the upload calls, IOExceptions are not caught here, and a server error response
        // is rethrown as IOCommonException through bodyOrThrow, so callers must handle
        // exceptions themselves; the caller reads the page itself.
        return ApiClientProvider.createApiService()
            .searchFMBrandList(page, keyword, categoryList as List<String>?)
            .bodyOrThrow { _, errorBody -> IOCommonException(errorBody) }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun uploadProductsWithImages(
        page: Int,
        keyword: String?,
        brandList: List<*>?,
        categoryList: List<*>?
    ): PageResponseBradeLixResponseDto.SearchProductInfoList {
        // Both lists go through the same unchecked cast, so callers must pass String elements in
        // each.
        return ApiClientProvider.createApiService()
            .searchBradeLixList(page, keyword, brandList as List<String>?, categoryList as List<String>?)
            .bodyOrThrow { _, errorBody -> IOCommonException(errorBody) }
    }

    /**
     * No catch here either, so transport errors and IOCommonException reach the caller.
     */
    override suspend fun getDisplayProductWorkplaceList(requestBody: RequestBody?): FmDisplayLeaderSummaryWorkplaceResponse.PageResponse {
        return ApiClientProvider.createApiService()
            .getDisplayProductWorkplaceList(requestBody)
            .bodyOrThrow { _, errorBody -> IOCommonException(errorBody) }
    }
}
