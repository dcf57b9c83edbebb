/*
 * Each call builds a fresh API service from ApiClientProvider, passes its argument to one service
 * method and turns the response into a result with toResult. An IOException from those steps
 * becomes an ApiResult.Error with status code "EXCEPTION" and an ErrorBody holding the exception's
 * simple class name and its toString text, so callers get network failures as values rather than
 * throws. getTempWorkplaces is the exception: it returns the parsed body itself and throws
 * IOCommonException for failed responses or a header status other than "20000". The class has no
 * fields, so no state is shared between calls.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import app.result.ApiResult
import java.io.IOException
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.TempWorkplacesResponse
import me.obteno.data.network.repository.WorkplaceSetupService
import okhttp3.RequestBody

/**
 * [WorkplaceSetupService] 的遠端實作。
 *
 * 每次呼叫都重新取得 ApiService；發生 [IOException] 時回傳狀態碼為 "EXCEPTION" 的 [ApiResult.Error]。
 */
class WorkplaceRemoteDataSource : WorkplaceSetupService {

    /**
     * 取得工作區地區清單。
     */
    override suspend fun getWorkplaceCategories() = try {
        // A new service instance is created on every call, and nothing is cached in this class, so
        // each request uses whatever ApiClientProvider supplies at that moment.
        val apiService = ApiClientProvider.createApiService()
        apiService.getWorkplaceRegionList().toResult()
    } catch (e: IOException) {
        // Only IOException is caught, and any other exception propagates to the caller. For
        // example, a SocketTimeoutException becomes Error("EXCEPTION",
        // ErrorBody("SocketTimeoutException", its toString text, "")).
        ApiResult.Error(
            statusCode = "EXCEPTION",
            errorBody = ErrorBody(e.javaClass.simpleName, e.toString(), "")
        )
    }

    /**
     * 新增工作區。
     */
    override suspend fun addWorkplace(requestBody: RequestBody) = try {
        val apiService = ApiClientProvider.createApiService()
        apiService.addWorkplace(requestBody).toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * 依工作區 ID 查詢，經緯度使用 API 的預設值。
     */
    override suspend fun getWorkplaceWifi(workplaceId: String) = try {
        val apiService = ApiClientProvider.createApiService()
        apiService.getWorkplaceWifi(workplaceId).toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * 以 v2 搜尋 API 查詢工作區。
     */
    override suspend fun updateWorkplaceWifi(requestBody: RequestBody) = try {
        val apiService = ApiClientProvider.createApiService()
        // The body goes to the v2 search endpoint, and that endpoint's result is what this method
        // returns.
        apiService.getWorkplaceV2Search(requestBody).toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * 確認暫存工作區 GPS。
     */
    override suspend fun confirmZallaLinGps(params: Map<String, Any>) = try {
        val apiService = ApiClientProvider.createApiService()
        apiService.confirmZallaLinGps(params).toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * 確認工作區 GPS。
     */
    override suspend fun confirmWorkplaceGps(params: Map<String, Any>) = try {
        val apiService = ApiClientProvider.createApiService()
        apiService.confirmWorkplaceGps(params).toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * 確認工作區 wifi（v2）。
     */
    override suspend fun confirmWorkplaceWifiV2(requestBody: RequestBody) = try {
        val apiService = ApiClientProvider.createApiService()
        apiService.confirmWorkplaceWifiV2(requestBody).toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * 取得工作區通路清單。
     */
    override suspend fun getWorkplaceDefaults() = try {
        val apiService = ApiClientProvider.createApiService()
        // The result returned is the channel list.
        apiService.getWorkplaceChannelList().toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * 取得工作區城市清單。
     */
    override suspend fun getWorkplaceGpsList() = try {
        val apiService = ApiClientProvider.createApiService()
        // The result returned is the city list.
        apiService.getWorkplaceCityList().toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * 編輯工作區 detail。
     */
    override suspend fun editWorkplaceDetail(requestBody: RequestBody) = try {
        val apiService = ApiClientProvider.createApiService()
        apiService.editWorkplaceDetail(requestBody).toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * 取暫存工作區列表。HTTP 錯誤或 header 狀態碼不是 "20000" 時拋出 [IOCommonException]。
     */
    override suspend fun getTempWorkplaces(cpsnToken: Map<String, Any>): Any {
        val apiService = ApiClientProvider.createApiService()
        // There is no try here, so an IOException from this request reaches the caller instead of
        // becoming an ApiResult.Error.
        val result = apiService.getTempWorkplaces(cpsnToken)
        // The lambda ignores both values it receives and supplies an IOCommonException for a
        // failed response.
        val body: TempWorkplacesResponse = result.throwOnError { _, _ -> IOCommonException() }
        // A missing header gives null, which never equals "20000", so the call falls through to
        // the throw.
        val statusCode = body.header?.statusCode
        // The comparison is exact. With a status of "20000" the body is returned, while a status
        // such as "40001" or a null status throws.
        return if (statusCode == "20000") {
            body
        } else {
            throw IOCommonException()
        }
    }

    /**
     * 取得工作區 attr 資訊。
     */
    override suspend fun getWorkplaceAttrInfos(workplaceId: String) = try {
        val apiService = ApiClientProvider.createApiService()
        apiService.getWorkplaceAttrInfos(workplaceId).toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }

    /**
     * 設定 workplace 為 bookmark。
     */
    override suspend fun setWorkplaceBookMark(params: Map<String, Any>) = try {
        val apiService = ApiClientProvider.createApiService()
        // The params map is forwarded unchanged, and errors are mapped the same way as in the
        // other wrapped calls.
        apiService.setWorkplaceBookMark(params).toResult()
    } catch (e: IOException) {
        ApiResult.Error("EXCEPTION", ErrorBody(e.javaClass.simpleName, e.toString(), ""))
    }
}
