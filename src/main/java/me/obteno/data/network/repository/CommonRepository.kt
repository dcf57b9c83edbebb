/*
 * Mostly forwards calls to CommonService and returns their results. Many methods reach a service
 * call with a different name, so tracing needs the call itself rather than the method name. The
 * class keeps one piece of state, a list of day-off types. getBasicInfoDayOffList refills that
 * list and findDayoffType searches it, so a lookup returns null until a fetch has run. logDevice
 * is the only method that does local work, a logcat line, before its remote call.
 */
package me.obteno.data.network.repository

import io.sentry.android.core.SentryLogcatAdapter
import me.obteno.data.network.model.common.DayoffTypeInfo
import me.obteno.data.network.model.common.DayoffTypeListResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody

class CommonRepository(private val remoteDataSource: CommonService) {
    /**
     * This list is public and mutable, so code outside this class can also change it.
     */
    val dayoffTypes = mutableListOf<DayoffTypeInfo>()
    suspend fun fetchByCode(parentCode: Int) = remoteDataSource.getNoticeList(parentCode)

    suspend fun getCodeList(code: String?, parentCode: String?) = remoteDataSource.getCodeList(code, parentCode)
    suspend fun getCodeCountry(uid : String?) = remoteDataSource.getCodeCountry(uid)
    suspend fun requestVerification(mobilePhone: String?, email: String?, ignoreVerification: String?) =
        remoteDataSource.getTermsAgreeHistory(mobilePhone, email, ignoreVerification)

    suspend fun sendBody(body: RequestBody?) = remoteDataSource.submitLeave(body)
    suspend fun updateTermsAgree(body: RequestBody?) = remoteDataSource.updateTermsAgree(body)
    suspend fun downloadFile(fileUrl: String?): app.result.ApiResult<okhttp3.ResponseBody> = remoteDataSource.downloadFile(fileUrl)
    suspend fun postMap(map: Map<String, Any>?) = remoteDataSource.getUserSignature(map)
    suspend fun getFileMenuUsage() = remoteDataSource.getFileMenuUsage()

    suspend fun updateTermsMarketingAgreeInfo(menuList: List<String>?, secureUse: Boolean) =
        remoteDataSource.updateTermsMarketingAgreeInfo(menuList, secureUse)

    suspend fun getTermsMarketingAgreeInfo() = remoteDataSource.getTermsMarketingAgreeInfo()
    /**
     * The Boolean given here is sent to setLocationEnabled as its locationEnabled value.
     */
    suspend fun setPushEnabled(clientServerId: String?, locationEnabled: Boolean) =
        remoteDataSource.setLocationEnabled(clientServerId, locationEnabled)

    suspend fun getTerms(types: String?, uid: String?, termsType: String?) =
        remoteDataSource.getTerms(types, uid, termsType)

    suspend fun getLeaveList() = remoteDataSource.getLeaveList()

    suspend fun getAgreementInfo(mobilePhone: String?, ignoreVerification: String?) =
        remoteDataSource.getAppConfig(mobilePhone, ignoreVerification)

    /**
     * The message is written through SentryLogcatAdapter.d before the remote call, so it is logged
     * locally whatever that call returns. Because the block is wrapped in run, the remote result
     * becomes this method's value.
     */
    suspend fun logDevice(levelCode: String?, message: String?) = run {
        SentryLogcatAdapter.d("logDevice", message)
        remoteDataSource.logDevice(levelCode, message)
    }

    suspend fun getLatestVersion() = remoteDataSource.getLatestVersion()

    suspend fun resetFace(params: HashMap<String, RequestBody>?, optMemberFile: MultipartBody.Part?) =
        remoteDataSource.resetFace(params, optMemberFile)

    suspend fun sendAgreement(body: RequestBody?) = remoteDataSource.uploadFile(body)

    suspend fun submitAgreement(body: RequestBody?) = remoteDataSource.saveSignature(body)

    suspend fun sendList(list: List<*>?)= remoteDataSource.deleteFiles(list)

    suspend fun submitForm(body: RequestBody?) = remoteDataSource.submitAgreement(body)
    suspend fun submitRequest(body: RequestBody?) = remoteDataSource.updateDeviceInfo(body)
    /**
     * Does a linear search of the cached list and returns the first match, so the earlier entry
     * wins when ids are duplicated.
     */
    fun findDayoffType(typeId:String):DayoffTypeInfo? {
        return dayoffTypes.find{ it.dayoffTypeId==typeId }
    }
    /**
     * The service result is cast to DayoffTypeListResponse, so any other value, null included,
     * throws before the cache is touched. Although the declared type is nullable, this path never
     * returns null.
     */
    suspend fun getBasicInfoDayOffList(needRefresh: Boolean):DayoffTypeListResponse? {
        val response = remoteDataSource.getBasicInfoDayOffList(needRefresh) as DayoffTypeListResponse
        // The list is cleared and then refilled, so afterwards it holds only the latest response's
        // types.
        dayoffTypes.clear()
        dayoffTypes.addAll(response.dayoffTypeInfoList)
        return response
    }
    suspend fun getSignature(params: Map<String, Any>?) = remoteDataSource.getSignature(params)
}
