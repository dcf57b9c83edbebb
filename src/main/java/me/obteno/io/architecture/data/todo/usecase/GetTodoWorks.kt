package me.obteno.io.architecture.data.todo.usecase

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import javax.inject.Inject

import kotlin.jvm.JvmField

import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.data.G.TODO.STATUS.PROGRESS_TPYE
import me.obteno.io.net.NET
import me.obteno.io.shared.todo.TodoWork

import okhttp3.RequestBody

import app.datetime.ServerTimeSync
import app.datetime.DateTimeUtils
import app.text.AppUtils

class GetTodoWorks @Inject
constructor(private val repository: TodoRepository) : UseCase<GetTodoWorks.RequestValues, GetTodoWorks.ResponseValue>() {

    override fun executeUseCase(values: RequestValues?) {
	if(values != null) {
            val body = values.toRequestBody()
            if(body != null) repository.getTodoWorks(body, object : TodoDataSource.LoadTodoWorksCallback{
                override fun onLoaded(templates: MutableList<TodoWork>, last: Boolean, totalCount: Int) = notifySuccess(templates, last, totalCount)
                // An empty page is not a success: callers get onError with an empty message, not
                // an empty list.
                override fun onEmpty() = useCaseCallback.onError("")

                private fun notifySuccess(templates: MutableList<TodoWork>, last: Boolean, totalCount: Int) = ResponseValue(templates, last, totalCount).run {
                    useCaseCallback.onSuccess(this)
                }
            })
        }
    }

    //region :: page 		    페이지오프셋
    //region :: progress        Todo 목록 분류
    //region :: option          Todo 옵션({ "1": 확인 할 Todo 만, "2": 나에게 배정된 Todo 만 })
    //region :: subParam        Todo 서브라미터
	//pass START_DATE:String, END_DATE:String for start-date/end-date(datefilter setting)
	//pass CATEGORY_LIST:String (comma-separated) for category filter. ex: todo category list filter
	//pass WORK_STATUS:String for assign status filter.
	//pass CONFIRM_STATUS:String for confirm status filter.
	//pass TODO_TEMPLATE_LIST:String (comma-separated) for todo template name filter. ex:todo template name filter
	//pass SEARCH_TYPE:String for type/string search filter. ex: search type, search name
	//pass SEARCH_NAME:String for search name
    class RequestValues(private val _page: Int, private val _progress: PROGRESS_TPYE?, private val _option: Int?,
                        private val subParam: HashMap<String, String>?) : UseCase.RequestValues {

        /**
         * Only the subParam keys listed above are read, and any other keys are ignored. The
         * sub-parameters are copied before the default date check, so that check sees them.
         */
        fun toRequestBody() : RequestBody {
            val param = RequestParam().also {
                it.page = _page
                // Only PROCESSING and FINISH set progressType, which is sent as the enum
                // constant's name. A null or any other progress value leaves the field null.
                when(_progress) {
	                PROGRESS_TPYE.PROCESSING -> it.progressType = PROGRESS_TPYE.PROCESSING.name
                    PROGRESS_TPYE.FINISH -> it.progressType = PROGRESS_TPYE.FINISH.name

                    else -> Unit
                }
                // Options 1 and 2 each set a single flag to "1". A null or any other number sets
                // neither flag.
                when(_option) {
                    1 -> it.isMyConfirmList = "1"
                    2 -> it.isMyAssignWork = "1"
                }
	    	//region :: subParams
	    	subParam?.get("WORK_STATUS")?.let { status -> it.workCompletionType = status }
	    	subParam?.get("CONFIRM_STATUS")?.let { status -> it.confirmCompletionType = status }
	    	subParam?.get("START_DATE")?.let { start -> it.startDate = start }
	    	subParam?.get("END_DATE")?.let { end -> it.endDate = end }
	    	subParam?.get("SEARCH_TYPE")?.let { type -> it.searchType = type }
	    	subParam?.get("SEARCH_NAME")?.let { name -> it.searchName = name }
	    	// The lists arrive as one comma-separated string, so "A,B" becomes ["A","B"].
	    	// Whitespace around the items is not trimmed.
	    	subParam?.get("CATEGORY_LIST")?.let { list -> it.categoryList = list.split(",") }
	    	subParam?.get("TODO_TEMPLATE_LIST")?.let { list -> it.tmplList = list.split(",") }
	    	//without a date range or search name, default to the last 99 days
	    	if(it.startDate.isNullOrEmpty() && it.endDate.isNullOrEmpty() && it.searchName.isNullOrEmpty())
			    // Empty strings count as missing here. If only one of startDate or endDate is
			    // given, no default is applied and the other stays unset. For example, with no
			    // dates and no search name on server day D, startDate becomes D minus 99 days and
			    // endDate becomes D, both formatted by ISO_DATE.
			    ServerTimeSync.getNow().also { now ->
				it.startDate = DateTimeUtils.ISO_DATE.print(now.minusDays(99))
				it.endDate = DateTimeUtils.ISO_DATE.print(now)
			    }
                    //endregion
            }

            return NET.createJsonBody(AppUtils.toJsonString(param))
        }

        class RequestParam : Serializable {
            @SerializedName("page") @Expose @JvmField var page: Int? = null
            @SerializedName("progressType") @Expose @JvmField var progressType: String? = null
            @SerializedName("isMyConfirmList") @Expose @JvmField var isMyConfirmList: String? = null
            @SerializedName("isMyAssignWork") @Expose @JvmField var isMyAssignWork: String? = null
            //region :: subParam
            @SerializedName("workCompletionType") @Expose @JvmField var workCompletionType: String? = null
            @SerializedName("confirmCompletionType") @Expose @JvmField var confirmCompletionType: String? = null
            @SerializedName("startDate") @Expose @JvmField var startDate: String? = null
            @SerializedName("endDate") @Expose @JvmField var endDate: String? = null
            @SerializedName("searchType") @Expose @JvmField var searchType: String? = null
            @SerializedName("categoryList") @Expose @JvmField var categoryList: List<String>? = null
            @SerializedName("tmplList") @Expose @JvmField var tmplList: List<String>? = null
            @SerializedName("searchName") @Expose @JvmField var searchName: String? = null
            //endregion
        }
    }

    // The last flag comes straight from the repository callback and marks the final page.
    class ResponseValue(val works: List<TodoWork>, val last: Boolean, private val totalCount: Int) : UseCase.ResponseValue
}
