package data

import java.util.HashMap
import me.obteno.io.net.data.PlaceDetail
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * What the older workplace detail's use cases (GetPlaceDetail, UpdateWorkplaceBookmark and the
 * attribute and Wi-Fi edits) ask of their repository.
 */
interface PlaceDetailDataSource {

    interface PlaceDetailCallback {
        fun onLoaded(detail: PlaceDetail)

        fun onFailure()
    }

    interface ActionCallback {
        fun onSuccess()

        fun onError(reason: String)
    }

    /** The detail of the workplace that the header WORKPLACE_ID names. */
    fun getPlaceDetail(headers: HashMap<String, String>, body: RequestBody, callback: PlaceDetailCallback)

    /** Sets (IS_BOOKMARK "1") or clears ("0") the user's bookmark on WORKPLACE_ID. */
    fun updateWorkplaceBookmark(params: HashMap<String, String>, callback: ActionCallback)

    /** The VALUE of the text attribute ATTR_ID of WORKPLACE_ID. */
    fun uploadOptionText(params: HashMap<String, String>, callback: ActionCallback)

    /** The OPTION_ID of the choice attribute ATTR_ID of WORKPLACE_ID (none clears it). */
    fun updateOptionRadio(params: HashMap<String, String>, callback: ActionCallback)

    /** Files added to the file attribute the fields name. */
    fun uploadOptionFile(fields: HashMap<String, RequestBody>, files: List<MultipartBody.Part>, callback: ActionCallback)

    /** Photos added to the photo attribute the fields name. */
    fun uploadOptionPhoto(fields: HashMap<String, RequestBody>, photos: List<MultipartBody.Part>, callback: ActionCallback)

    /** The workplace's Wi-Fi access points registered again; [description] says why. */
    fun uploadWiFiList(fields: HashMap<String, RequestBody>, description: String?, callback: ActionCallback)
}
