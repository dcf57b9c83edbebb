/*
 * Removes one schedule template from the bookmarks through the repository. RequestValues puts the
 * template id and type into a SCHTempletData, and AppUtils turns it into JSON stored as TEMPLET.
 * The map goes to deleteTemplateBookmark, whose error status or success is passed on to
 * useCaseCallback.
 */
package me.obteno.io.architecture.data.schedule.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.CommonRepository
import me.obteno.io.shared.schedule.SCHTempletData

public class TemplateBookmarkDelete(repository: CommonRepository)
    : UseCase<TemplateBookmarkDelete.RequestValues, TemplateBookmarkDelete.ResponseValue>() {

    private val repository: CommonRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * A null request skips the repository call, so the caller hears nothing back.
     */
    override fun executeUseCase(values: RequestValues?) {
        val parameter: HashMap<String, String>? = values?.toQueryMap()
        parameter?.let {
            repository.deleteTemplateBookmark(parameter, object : CommonDataSource.RequestCallback {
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
            // Only TMPL_ID and TMPL_TYPE are set. A null JSON result leaves the map empty, and it
            // is sent anyway.
            val json = AppUtils.toJsonString(data)
            if(json != null){
                queryMap["TEMPLET"] = json
            }
            return queryMap
        }
    }

    public class ResponseValue : UseCase.ResponseValue {

    }
}
