package data

import java.util.HashMap
import me.obteno.io.net.data.PlaceDetail
import okhttp3.RequestBody

/**
 * What the older workplace detail's use cases (GetPlaceDetail, UpdateWorkplaceBookmark) ask of
 * their repository.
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
}
