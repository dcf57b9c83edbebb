/*
 * Replaces a user's whole bookmark list with a new ordered list of templates. RequestValues
 * rebuilds each given template as a fresh SCHTempletData stamped with the user id and its
 * position, then serializes the list under TEMPLET. executeUseCase hands the map to
 * updateTemplateBookmarks and forwards its error status, or an empty ResponseValue, to
 * useCaseCallback.
 */
package me.obteno.io.architecture.data.schedule.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.CommonDataSource
import me.obteno.io.architecture.data.source.CommonRepository
import me.obteno.io.shared.schedule.SCHTempletData

public class TemplateBookmarkUpdate(repository: CommonRepository)
    : UseCase<TemplateBookmarkUpdate.RequestValues, TemplateBookmarkUpdate.ResponseValue>() {

    private val repository: CommonRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * Null values produce no map, so updateTemplateBookmarks is not called and no callback fires.
     */
    override fun executeUseCase(values: RequestValues?) {
        val parameter: HashMap<String, String>? = values?.toQueryMap()
        parameter?.let {
            repository.updateTemplateBookmarks(parameter, object : CommonDataSource.RequestCallback {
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

    public class RequestValues(private val userId: String, private val list: List<SCHTempletData>) : UseCase.RequestValues {
        public fun toQueryMap() : HashMap<String, String> {
            val queryMap: HashMap<String, String> = HashMap()
            val data = ArrayList<SCHTempletData>()

            // Bookmark order is 1-based, following the list order
            var index = 1
            // Only the id and type are copied from each input item, so any other fields it carries
            // are dropped. For three items the entries get BOOK_MARK_IDX 1, 2 and 3, all with the
            // same USER_ID.
            list.map {
                val templetData = SCHTempletData()
                templetData.TMPL_ID = it.TMPL_ID
                templetData.TMPL_TYPE = it.TMPL_TYPE
                templetData.USER_ID = userId
                templetData.BOOK_MARK_IDX = index++
                data.add(templetData)
            }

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
