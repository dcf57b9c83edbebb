/*
 * Loads one page of task results for a work item through the repository and hands it to the
 * use-case callback, optionally wrapped with extra list items for display. RequestValues turns the
 * page, filter option, search text and flags into a JSON request body. executeUseCase sends that
 * body, and the repository's onLoaded callback either passes the list through unchanged or builds
 * a new list. That new list has a filter header on page zero, an empty-item marker when there are
 * no rows, and a footer on the last page. An empty repository result is reported through onError.
 */
package me.obteno.io.architecture.data.todo.usecase

import app.text.AppUtils
import com.google.common.base.Preconditions
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.TodoDataSource
import me.obteno.io.architecture.data.source.TodoRepository
import me.obteno.io.architecture.kotlin.ArchitectureResourceIds
import me.obteno.io.architecture.todo.leader.result.TodoResultTaskFragment
import me.obteno.io.data.G.TODO.RESULT.OPTION
import me.obteno.io.net.NET
import java.io.Serializable
import javax.inject.Inject
import kotlin.jvm.JvmField
import okhttp3.RequestBody

class GetTodoTaskResults @Inject constructor(
    repository: TodoRepository
) : UseCase<GetTodoTaskResults.RequestValues, GetTodoTaskResults.ResponseValue>() {
    private val repository: TodoRepository =
        Preconditions.checkNotNull(repository, "repository cannot be null")

    /**
     * Pages count from zero, and isFirstPage treats only page 0 as first. containHeaderFooter,
     * option, isManagedGroup and isUserType are read again when the response arrives, not only
     * while building the body.
     */
    class RequestValues(
        private val _workId: String,
        private val _page: Int,
        val containHeaderFooter: Boolean,
        val option: OPTION? = null,
        private val _search: String? = null,
        private val _isSimple: Boolean = false,
        private val _isManagedGroup: Boolean = false,
        val isUserType: Boolean = false
    ) : UseCase.RequestValues {
        val isManagedGroup: Boolean
            get() = _isManagedGroup

        val isFirstPage: Boolean
            get() = _page == 0

        // Each call builds a fresh RequestParam, so fields for filters that are not set stay null,
        // and the two flags are sent as the strings "1" or "0" rather than as booleans.
        fun buildRequestBody(): RequestBody {
            val param = RequestParam()
            param.workId = _workId
            param.page = _page

            // Each option maps to a status type, a confirm type or both. For example,
            // CONFIRM_INCOMPLETE sends statusType COMPLETE together with confirmType INCOMPLETE,
            // while CONFIRM_COMPLETE and NEED_REWORK set only confirmType. A null option or any
            // other value leaves both fields null.
            option?.let {
                when (it) {
                    OPTION.WORK_INCOMPLETE -> param.statusType = "INCOMPLETE"
                    OPTION.WORK_COMPLETE -> param.statusType = "COMPLETE"
                    OPTION.CONFIRM_INCOMPLETE -> {
                        param.statusType = "COMPLETE"
                        param.confirmType = "INCOMPLETE"
                    }
                    OPTION.CONFIRM_COMPLETE -> param.confirmType = "COMPLETE"
                    OPTION.NEED_REWORK -> param.confirmType = "RE_REQUIRED"
                    else -> Unit
                }
            }

            // The search text is copied only when it is not null.
            _search?.let { param.searchName = it }
            param.isSimple = if (_isSimple) "1" else "0"
            param.isManagedGroup = if (_isManagedGroup) "1" else "0"

            return NET.createJsonBody(AppUtils.toJsonString(param))
        }

        class RequestParam : Serializable {
            @Expose
            @SerializedName("workId")
            @JvmField
            var workId: String? = null

            @Expose
            @SerializedName("page")
            @JvmField
            var page: Int? = null

            @Expose
            @SerializedName("statusType")
            @JvmField
            var statusType: String? = null

            @Expose
            @SerializedName("confirmType")
            @JvmField
            var confirmType: String? = null

            @Expose
            @SerializedName("searchName")
            @JvmField
            var searchName: String? = null

            @Expose
            @SerializedName("isSimple")
            @JvmField
            var isSimple: String? = null

            @Expose
            @SerializedName("isManagedGroup")
            @JvmField
            var isManagedGroup: String? = null
        }
    }

    class ResponseValue(
        val tasks: List<Any>,
        val last: Boolean,
        private val totalCount: Int
    ) : UseCase.ResponseValue

    /**
     * A null request sends nothing and fires no callback. Results come back through the anonymous
     * callback, which reads the captured request values to decide how to shape the list.
     */
    override fun executeUseCase(values: RequestValues?) {
        if (values != null) {
            val body = values.buildRequestBody()
            if (body != null) {
                repository.getTodoTaskResultsForWork(
                    body,
                    object : TodoDataSource.LoadTodoTaskResultsCallback {
                        // An empty result reaches callers on the error path with an empty message,
                        // not as a success with an empty list.
                        override fun onEmpty() {
                            useCaseCallback.onError("")
                        }

                        override fun onLoaded(
                            todoTaskResults: List<Any>,
                            isLast: Boolean,
                            totalCount: Int
                        ) {
                            // Worked example: on page 0 with an option set, three results and
                            // isLast true, the list becomes [FilterItem, r1, r2, r3,
                            // footerItemType], which is five items. The FilterItem shows
                            // totalCount formatted by AppUtils.formatInt.
                            if (values.containHeaderFooter) {
                                val newList: MutableList<Any> = mutableListOf()
                                // The header is added only when an option is also present, so page
                                // 0 without an option gets no header.
                                if (values.isFirstPage) {
                                    // Add filter header (show only for the first page)
                                    values.option?.let {
                                        val filter = TodoResultTaskFragment.TodoResultAdapter.FilterItem(
                                            it,
                                            AppUtils.formatInt(totalCount),
                                            values.isManagedGroup, values.isUserType)
                                        newList.add(filter)
                                    }
                                }

                                // isNullOrEmpty also covers a null list. On any page with no rows,
                                // a single empty-item marker stands in for them, so a later page
                                // that is empty and not last yields just [emptyItemType].
                                if (!todoTaskResults.isNullOrEmpty()) {
                                    newList.addAll(todoTaskResults)
                                } else {
                                    newList.add(ArchitectureResourceIds.emptyItemType)
                                }

                                // The footer follows the empty marker as well, so an empty last
                                // page gives [emptyItemType, footerItemType].
                                if (isLast) {
                                    // Add footer at the end of the list
                                    newList.add(ArchitectureResourceIds.footerItemType)
                                }

                                val responseValue = ResponseValue(newList, isLast, totalCount)
                                useCaseCallback.onSuccess(responseValue)
                            } else {
                                // Without header or footer handling, the repository list and
                                // paging values are passed through as received.
                                val responseValue = ResponseValue(todoTaskResults, isLast, totalCount)
                                useCaseCallback.onSuccess(responseValue)
                            }
                        }
                    }
                )
            }
        }
    }
}
