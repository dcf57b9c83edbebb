package data

import app.api.ApiClientProvider
import app.util.ServerClock
import java.io.IOException
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import me.obteno.data.network.model.workplace.WorkplaceInfoDto
import me.obteno.io.architecture.data.source.AttendanceDataSource
import me.obteno.io.architecture.data.source.remote.AttendanceRemoteDataSource
import me.obteno.io.net.data.RestGroupAttendanceListRequest
import me.obteno.io.net.data.PlaceDetail
import me.obteno.io.net.data.StaffBindingLegacy
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.data.network.api.ApiService
import me.obteno.data.network.model.BaseHead
import me.obteno.io.net.NET
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * The older workplace detail over the app's workplace API: the workplace from
 * api/v2/workplace/get-workplace-detail, its assigned users with their day's schedule and
 * attendance status from the group attendance list (AttendanceRemoteDataSource,
 * api/v1/group-att-list: WORKPLACE_LIST the workplace, DATE today in the user's zone), the bookmark through
 * set-workplace-book-mark, and the attribute and Wi-Fi
 * edits (the text and choice ones through the paths the workplace detail's use cases take). Callbacks
 * run on the main thread.
 */
@Singleton
class PlaceDetailRepository @Inject constructor() : PlaceDetailDataSource {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val attendance: AttendanceDataSource = AttendanceRemoteDataSource()

    override fun getPlaceDetail(
        headers: HashMap<String, String>,
        body: RequestBody,
        callback: PlaceDetailDataSource.PlaceDetailCallback
    ) {
        val workplaceId = headers["WORKPLACE_ID"].orEmpty()
        scope.launch {
            try {
                val api = ApiClientProvider.createApiService()
                val info = api.getWorkplaceDetail(workplaceId, 0.0, 0.0).body()
                val request = RestGroupAttendanceListRequest(ServerClock.now().toString("yyyy-MM-dd"), workplaceList = workplaceId)
                val users = suspendCoroutine<List<*>> { loaded ->
                    attendance.loadAttendanceUsers(request, object : AttendanceDataSource.LoadAttendanceUsersCallback {
                        override fun onSuccess(items: List<*>?, isPull: Boolean, cursor: String?) = loaded.resume(items.orEmpty())
                        override fun onComplete() = loaded.resume(emptyList<Any>())
                    })
                }
                if (info == null) {
                    callback.onFailure()
                    return@launch
                }
                val detail = PlaceDetail()
                detail.body = detail.BODY().apply {
                    place = info.toWorkplaceLegacy()
                    staffDatas = ArrayList(users.filterIsInstance<StaffLegacy>().map { StaffBindingLegacy(it) })
                }
                callback.onLoaded(detail)
            } catch (e: IOException) {
                callback.onFailure()
            }
        }
    }

    override fun updateWorkplaceBookmark(params: HashMap<String, String>, callback: PlaceDetailDataSource.ActionCallback) {
        scope.launch {
            try {
                val response = ApiClientProvider.createApiService().setWorkplaceBookMark(params)
                if (response.isSuccessful) callback.onSuccess() else callback.onError(response.code().toString())
            } catch (e: IOException) {
                callback.onError("")
            }
        }
    }

    override fun uploadOptionText(params: HashMap<String, String>, callback: PlaceDetailDataSource.ActionCallback) =
        send(callback) { updatePlaceAttrValue(params) }

    override fun updateOptionRadio(params: HashMap<String, String>, callback: PlaceDetailDataSource.ActionCallback) =
        send(callback) { updatePlaceAttrOption(params) }

    override fun uploadOptionFile(
        fields: HashMap<String, RequestBody>,
        files: List<MultipartBody.Part>,
        callback: PlaceDetailDataSource.ActionCallback
    ) = send(callback) { uploadPlaceAttrFiles(fields, files) }

    override fun uploadOptionPhoto(
        fields: HashMap<String, RequestBody>,
        photos: List<MultipartBody.Part>,
        callback: PlaceDetailDataSource.ActionCallback
    ) = send(callback) { uploadPlaceAttrPhotos(fields, photos) }

    override fun uploadWiFiList(
        fields: HashMap<String, RequestBody>,
        description: String?,
        callback: PlaceDetailDataSource.ActionCallback
    ) = send(callback) { uploadWorkplaceWifiList(fields) }

    /** Runs an edit; the callback hears success for a 2xx reply whose header says 20000, else its code. */
    private fun send(callback: PlaceDetailDataSource.ActionCallback, call: suspend ApiService.() -> Response<BaseHead>) {
        scope.launch {
            try {
                val response = ApiClientProvider.createApiService().call()
                val code = response.body()?.header?.STATUS_CODE
                if (response.isSuccessful && code == NET.CODE.SUCCESS) callback.onSuccess() else callback.onError(code ?: response.code().toString())
            } catch (e: IOException) {
                callback.onError("")
            }
        }
    }

    private fun WorkplaceInfoDto.Detail.toWorkplaceLegacy() = WorkplaceLegacy().also {
        it.WORKPLACE_ID = workplaceId
        it.WORKPLACE_CODE = workplaceCode
        it.WORKPLACE_NAME = workplaceName
        it.WORKPLACE_ADDR = workplaceAddr
        it.WORKPLACE_LAT = workplaceLat ?: 0.0
        it.WORKPLACE_LNG = workplaceLng ?: 0.0
        it.IS_BOOKMARK = isBookmark
        it.USER_CNT = workplaceUserCount?.toString()
        it.REP_IMG_INFO = AttachImageData(workplaceRepImg?.imgPath.orEmpty()).also { image ->
            image.IMG_ID = workplaceRepImg?.imgId
            image.ATTACH_IMG_NAME = workplaceRepImg?.imgName
        }
    }
}
