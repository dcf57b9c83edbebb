/*
 * Adds one schedule template to the user's bookmarks through the repository and relays the
 * outcome. RequestValues packs the template id and type into a SCHTempletData and serializes it
 * with AppUtils under the TEMPLET key. executeUseCase passes the map to addTemplateBookmark and
 * forwards its error status, or an empty ResponseValue, to useCaseCallback.
 */
package me.obteno.io.architecture.data.schedule.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.CommonRepository
import me.obteno.io.shared.schedule.SCHTempletData

public class TemplateBookmarkAdd(repository: CommonRepository)
    : UseCase<TemplateBookmarkAdd.RequestValues, TemplateBookmarkAdd.ResponseValue>() {

    private val repository: CommonRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * If values is null, no request is sent and neither callback fires.
     */
    override fun executeUseCase(values: RequestValues?) {
        val parameter: HashMap<String, String>? = values?.toQueryMap()
        parameter?.let {
            repository.addTemplateBookmark(parameter, object : CommonDataSource.RequestCallback {
                override fun onError(status: String) {
                    useCaseCallback.onError(status)
                }

                override fun onSuccess() {
                    val request = ResponseValue()
                    useCaseCallback.onSuccess(request)
                }
            })
        }
    }

    public class RequestValues(private val id: String, private val type: String) : UseCase.RequestValues {
        public fun toQueryMap() : HashMap<String, String> {
            val queryMap: HashMap<String, String> = HashMap()
            val data = SCHTempletData()
            data.TMPL_ID = id
            data.TMPL_TYPE = type
            val json = AppUtils.toJsonString(data)
            // When serialization yields null, the TEMPLET key is left out, yet the map is still
            // returned and sent.
            if(json != null){
                queryMap["TEMPLET"] = json
            }
            return queryMap
        }
    }

    public class ResponseValue : UseCase.ResponseValue {

    }
}
