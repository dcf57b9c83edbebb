/*
 * Sends the user's task undo reasons to the task repository as one request. RequestValues builds a
 * query map holding only the task date and a JSON body holding the memo for each area. invoke
 * passes both to the repository and reports only whether the call succeeded. In the JSON body, one
 * entry for each workplace id sits inside the memo object, and a single flag can replace every
 * memo with one shared text.
 */
package me.obteno.domain.usecase.task

import app.result.ApiResult
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import javax.inject.Inject
import me.obteno.data.network.repository.TaskRepository
import me.obteno.data.network.util.CoreNet
import me.obteno.domain.usecase.UseCase
import okhttp3.RequestBody

class SubmitTasksUndoReasons @Inject constructor(
    private val repository: TaskRepository
) : UseCase<SubmitTasksUndoReasons.RequestValues, String>() {

    override suspend fun invoke(values: RequestValues): ApiResult<String> {

        return when (val result = repository.submitTasksUndoReasons(values.buildParamMap(), values.buildRequestBody())) {

            is ApiResult.Success -> {
                // Any success payload is dropped, so callers get an empty string and should rely
                // only on success versus failure.
                ApiResult.Success("")
            }

            is ApiResult.Error -> {
                // Errors pass through unchanged, which keeps the repository's error details for
                // the caller.
                result
            }
        }
    }

    class RequestValues(
        val date: String,
        val useAllMemo: Boolean,
        val allMemo: String,
        val lgrMemo: String,
        val c2eMemo: String,
        val tdMemo: String,
        val psiMemo: String,
        val documentMemo: String,
        val jpWorkplaceIdList: List<String>,
        val jpMemoList: List<String>) : UseCase.RequestValues {

        /**
         * The date is sent as the TASK_DATE parameter, outside the JSON body, exactly as given.
         */
        fun buildParamMap(): Map<String, String> {
            val map = HashMap<String, String>()
            map["TASK_DATE"] = date
            return map
        }

        /**
         * When useAllMemo is false, jpMemoList is matched to jpWorkplaceIdList by position, so it
         * needs at least as many entries or the index lookup throws. Extra memos are ignored: ids
         * [A, B] with memos [m1, m2, m3] give A with m1 and B with m2.
         */
        fun buildRequestBody(): RequestBody {

            // When useAllMemo is set, every memo field takes allMemo
            val jpWorkList = jpWorkplaceIdList.mapIndexed { index, workplaceId ->
                RestJpSchInfo(
                    workplaceId = workplaceId,
                    reason  = if (useAllMemo) allMemo else jpMemoList[index]
                )
            }

            val info = RestUserTaskReasonInfo().apply {
                lgrTaskMemo  = if(useAllMemo) allMemo else lgrMemo
                c2eTaskMemo  = if(useAllMemo) allMemo else c2eMemo
                tdTaskMemo  = if(useAllMemo) allMemo else tdMemo
                psiTaskMemo  = if(useAllMemo) allMemo else psiMemo
                documentTaskMemo  = if(useAllMemo) allMemo else documentMemo
                jpTaskMemoList = jpWorkList
            }

            return CoreNet.createJsonBody(CoreNet.toJson2(info))
        }

        /**
         * Gson writes the upper-case names given in value, and it accepts the camel-case
         * alternates only when reading JSON.
         */
        data class RestUserTaskReasonInfo(
            @Expose @SerializedName(value = "LGR_TASK_MEMO", alternate = ["lgrTaskMemo"]) var lgrTaskMemo: String? = null,
            @Expose @SerializedName(value = "PSI_TASK_MEMO", alternate = ["psiTaskMemo"]) var psiTaskMemo: String? = null,
            @Expose @SerializedName(value = "C2E_TASK_MEMO", alternate = ["c2eTaskMemo"]) var c2eTaskMemo: String? = null,
            @Expose @SerializedName(value = "TD_TASK_MEMO", alternate = ["tdTaskMemo"]) var tdTaskMemo: String? = null,
            @Expose @SerializedName(value = "JP_TASK_MEMO_LIST", alternate = ["jpTaskMemoList"]) var jpTaskMemoList: List<RestJpSchInfo>? = null,
            @Expose @SerializedName(value = "DOCUMENT_TASK_MEMO", alternate = ["documentTaskMemo"]) var documentTaskMemo: String? = null
            ) : Serializable

        /**
         * The fields are private, so values are set only through the constructor and leave the
         * object only through serialization.
         */
        data class RestJpSchInfo(

            @Expose @SerializedName(value = "WORKPLACE_ID", alternate = ["workplaceId"]) private var workplaceId: String?,
            @Expose @SerializedName(value = "REASON", alternate = ["reason"]) private var reason: String?,

            )

    }
}
