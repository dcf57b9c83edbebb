/*
 * Sets a workplace's bookmark status through the remote delegate and, on success, returns the
 * workplace with its isBookMark updated. The request values work out which id to send and build
 * the parameter map. invoke returns an error straight away when no id can be found.
 */
package me.obteno.domain.usecase.workplace

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceRemoteDelegate
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.workplace.Workplace

class SetWorkplaceBookMark @Inject constructor(private val repository: WorkplaceRemoteDelegate) :
    UseCase<SetWorkplaceBookMark.BookMarkRequestValues, SetWorkplaceBookMark.BookMarkResponse>() {

    class BookMarkRequestValues(
        val workplace: Workplace = Workplace(),
        val status: String,
        private val workplaceId: String = ""
    ) : UseCase.RequestValues {
        /**
         * A non-blank workplaceId takes priority. For example, "" falls back to
         * workplace.workplaceId, and if that is null this returns null.
         */
        fun toParams(): HashMap<String, String>? {
            val finalId = if (workplaceId.isNotBlank()) workplaceId else workplace.workplaceId
            if (finalId != null) {
                return hashMapOf("WORKPLACE_ID" to finalId, "IS_BOOKMARK" to status)
            }
            return null
        }
    }

    class BookMarkResponse(
        val workplace: Workplace,
    )




    override suspend fun invoke(requestValues: BookMarkRequestValues): ApiResult<BookMarkResponse> {
        val params = requestValues.toParams() ?: return ApiResult.Error("workplace ID is null")
        return when (val result = repository.setWorkplaceBookMark(params)) {

            is ApiResult.Success -> {
                // apply changes the Workplace object passed in, so the caller's instance also
                // shows the new status.
                val response = BookMarkResponse(requestValues.workplace.apply {
                    isBookMark = requestValues.status
                })
                ApiResult.Success(response)
            }
            is ApiResult.Error -> result
        }
    }



}
