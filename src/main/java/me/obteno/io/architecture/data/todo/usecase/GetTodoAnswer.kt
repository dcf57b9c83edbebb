package me.obteno.io.architecture.data.todo.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.data.todo.TodoAnswer
import me.obteno.io.data.G.TODO.SORT_TYPE
import me.obteno.io.net.NET
import me.obteno.io.shared.todo.CheckItem
import me.obteno.io.shared.todo.Component
import me.obteno.io.shared.todo.TodoComponent
import okhttp3.RequestBody

/**
 * 답변 목록을 조회하는 UseCase
 * Fetches the answers related to a specific Component.
 */
class GetTodoAnswer @Inject constructor(repository: TodoRepository) : UseCase<GetTodoAnswer.RequestValues?, GetTodoAnswer.ResponseValue>() {
    /**
     * checkNotNull throws a NullPointerException with this message when the injected repository is
     * null.
     */
    private val repository: TodoRepository = Preconditions.checkNotNull(repository, "repository cannot be null")
    /**
     * executeUseCase writes this and the callback reads it only when results arrive, so the
     * mapping uses whatever component is stored at that moment.
     */
    var component: TodoComponent? = null


    // mapping from raw data to object
    val callback: TodoDataSource.LoadTodoAnswerCallback = object : TodoDataSource.LoadTodoAnswerCallback {
        // Answers are changed in place, and the same list is then handed on in ResponseValue.
        fun onSuccess(answers : List<TodoAnswer>, isLastPage:Boolean, totalCount:Int) {
            val type = component?.cpntType
            // For three answers, the first gets top and the third gets bottom; a single answer
            // gets both flags; an empty list gets neither.
            if(type == Component.Type.CHOICE_SINGLE || type == Component.Type.CHOICE_MULTI
                    || type == Component.Type.DROPBOX || type == Component.Type.DROPBOX_BRAND
                    || type == Component.Type.DROPBOX_BRAND_ALL || type == Component.Type.DROPBOX_BRAND_FILTERED
                    || type == Component.Type.DROPBOX_PRODUCT || type == Component.Type.DROPBOX_PRODUCT_ALL || type == Component.Type.DROPBOX_PRODUCT_FILTERED) {

                // 첫번째 답변을 top, 마지막 답변을 bottom으로 표시한다.
                answers.firstOrNull()?.top = true
                answers.lastOrNull()?.bottom = true

                // An answer whose choiceId matches no choice keeps its own move fields, and if two
                // choices share an id, the first one wins.
                if(type == Component.Type.CHOICE_SINGLE) {
                    // 단순 객관식일때는 선택지의 이동 정보를 답변에 복사한다.
                    for (ans in answers) {
                        val choice = component?.choiceList?.firstOrNull {it.choiceId == ans.choiceId }
                        choice?.let {
                            ans.actionType = it.actionType
                            ans.moveComponentId = it.moveComponentId
                            ans.moveComponentName = it.moveComponentName
                            ans.moveComponentIndex = it.moveComponentIndex
                        }
                    }
                } else if (type == Component.Type.DROPBOX) {
                    // 드랍박스에 다중 선택이 아니라면,
                    // 드랍박스 항목의 이동 정보를 답변에 복사한다.
                    if(component?.isMultipleSelectionUse == false) {
                        for (ans in answers) {
                            // The copy runs only when isMultipleSelectionUse is explicitly false;
                            // a null component or null flag skips it.
                            val choice = component?.dropboxList?.firstOrNull {it.dropboxId == ans.dropboxId }
                            choice?.let {
                                ans.actionType = it.actionType
                                ans.moveComponentId = it.moveComponentId
                                ans.moveComponentName = it.moveComponentName
                                ans.moveComponentIndex = it.moveComponentIndex
                            }
                        }
                    }
                }

            } else if (type == Component.Type.CHECKLIST) {
                // 컴포넌트의 체크리스트 항목 전체를 기준으로 다시 매핑한다.
                // 답변에 같은 cklId 항목이 있으면 그 값을, 없으면 원래 항목을 넣는다.
                component?.checkList?.let { it ->
                    val len = it.size
                    // Each answer is rebuilt to the component's item order and length: with
                    // component items A, B, C and answer values for C and A, the result is [answer
                    // A, component B, answer C].
                    for(ans in answers) {
                        val ckList = mutableListOf<CheckItem>()
                        for(i in 0 until len) {
                            val cc = it[i]
                            // If the answer repeats a cklId, the first entry is used, and answer
                            // entries whose cklId is not in the component are dropped.
                            val ff = ans.checkValueList?.firstOrNull { it.cklId == cc.cklId }
                            if(ff != null) {
                                ckList.add(ff)
                            } else {
                                ckList.add(it[i])
                            }
                        }
                        ans.checkValueList = ckList
                    }

                }
            } else if (type == Component.Type.SIMPLE_CHECKLIST) {
                // 컴포넌트의 체크리스트 항목 전체를 기준으로 다시 매핑한다.
                // 답변에 같은 cklId 항목이 있으면 그 값을, 없으면 원래 항목을 넣는다.
                component?.simpleCheckList?.let { it ->
                    val len = it.size
                    // This mirrors the CHECKLIST branch, but reads and writes simpleCheckValueList
                    // against the component's simpleCheckList.
                    for(ans in answers) {
                        val ckList = ArrayList<CheckItem>()
                        for(i in 0 until len) {
                            val cc = it[i]
                            val ff = ans.simpleCheckValueList?.firstOrNull { it.cklId == cc.cklId }
                            if(ff != null) {
                                ckList.add(ff)
                            } else {
                                ckList.add(it[i])
                            }
                        }
                        ans.simpleCheckValueList = ckList
                    }

                }
            }
            // Types with no mapping branch, such as IMAGE or TEXT, reach this point with their
            // answers unchanged.
            val responseValue = ResponseValue(answers, isLastPage, totalCount)
            useCaseCallback.onSuccess(responseValue)
        }
        // The data source's list is untyped; the answer queries fill it with TodoAnswer items.
        @Suppress("UNCHECKED_CAST")
        override fun onLoaded(
          list: List<*>?,
          isLastPage: Boolean,
          totalCount: Int?
        ) {
            // A null list or a null totalCount throws here before onSuccess runs. The cast itself
            // checks nothing, so a wrong element type fails only later, when that element is read.
            onSuccess(list!! as List<TodoAnswer>, isLastPage, totalCount!!)
        }

        // The status string is passed on unchanged, and no ResponseValue is built.
        override fun onError(status: String) {
            useCaseCallback.onError(status)
        }
    }

    /**
     * With null requestValues nothing runs, and neither success nor error is reported.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        requestValues?.let {
            val component2 = it.component
            component = component2
            // Each type gets its own repository query, but all of them share the callback above; a
            // type not listed, including a null cpntType, reports an error such as "unknown
            // type..null".
            when (component2.cpntType) {
                Component.Type.CHOICE_SINGLE -> repository.getTodoAnswerDetails(it.buildRequestBody(), callback)
                Component.Type.CHOICE_MULTI -> repository.getTodoAnswerList(it.buildRequestBody(), callback)
                Component.Type.IMAGE -> repository.getTodoAnswerPage(it.buildRequestBody(), callback)
                Component.Type.TEXT -> repository.getTodoAnswerHistory(it.buildRequestBody(), callback)
                Component.Type.CHECKLIST -> repository.getTodoAnswers(it.buildRequestBody(), callback)
                Component.Type.SIMPLE_CHECKLIST -> repository.getTodoAnswersByDate(it.buildRequestBody(), callback)
                Component.Type.BARCODE -> repository.getTodoAnswerRecords(it.buildRequestBody(), callback)
                Component.Type.IMAGE_GUIDE -> repository.getTodoAnswersForTask(it.buildRequestBody(), callback)
                Component.Type.IMAGE_GUIDE_NORMAL -> repository.getTodoAnswersForUser(it.buildRequestBody(), callback)
                // All seven dropbox variants use the same summary query.
                Component.Type.DROPBOX, Component.Type.DROPBOX_BRAND, Component.Type.DROPBOX_BRAND_ALL, Component.Type.DROPBOX_BRAND_FILTERED,
                Component.Type.DROPBOX_PRODUCT, Component.Type.DROPBOX_PRODUCT_ALL, Component.Type.DROPBOX_PRODUCT_FILTERED
                    -> repository.getTodoAnswersSummary(it.buildRequestBody(), callback)
                Component.Type.SIGNATURE -> repository.getTodoAnswersByTask(it.buildRequestBody(), callback)
                else -> useCaseCallback.onError("unknown type.." + component2.cpntType?.name)
            }
        }
    }

    /**
     * Data passed to a request to the UseCase.
     */
    class RequestValues(private val _page:Int, val component: TodoComponent, private val search:String?, private val _sortType: SORT_TYPE?) : UseCase.RequestValues {

        class RequestParam: Serializable {
            @SerializedName("cpntId")
            @Expose
            @JvmField
            var cpntId:String? = null

            @SerializedName("sortType")
            @Expose
            @JvmField
            var sortType:String? = null

            @SerializedName("page")
            @Expose
            @JvmField
            var page:Int? = null

            @SerializedName("searchName")
            @Expose
            @JvmField
            var searchName: String? = null

            @SerializedName("searchType")
            @Expose
            @JvmField
            var searchType: String? = null
        }

        /**
         * 기본적인 쿼리
         */
        fun buildRequestBody(): RequestBody {
            // 전달할 파라미터 모델을 생성한다.
            val json = RequestParam()
            // 컴포넌트 아이디
            json.cpntId =component.cpntId

            // A null or empty search leaves both searchType and searchName null; any other text
            // sets searchType to ASSIGN_TARGET.
            if (!search.isNullOrEmpty()) {
                // 검색중
                json.searchType = "ASSIGN_TARGET"
                json.searchName = search
            }

            // 정렬 타입
            json.sortType = _sortType?.name
            // 페이지
            json.page = _page

            // The parameter object is turned into a JSON string by AppUtils, then wrapped as a
            // request body by NET.createJsonBody.
            return NET.createJsonBody(AppUtils.toJsonString(json))

        }

    }

    /**
     * Data received from a successful request.
     */
    class ResponseValue internal constructor(answers: List<TodoAnswer>, last: Boolean, totalCount:Int) :
            UseCase.ResponseValue {

        /**
         * These are the answers as changed by the callback, not a copy.
         */
        val answers: List<TodoAnswer> = answers
        /**
         * This holds the isLastPage value from the data source.
         */
        val last :Boolean = last

        /**
         * This is the totalCount from the data source, which onLoaded has already checked is not
         * null.
         */
        val totalCount = totalCount
    }
}
