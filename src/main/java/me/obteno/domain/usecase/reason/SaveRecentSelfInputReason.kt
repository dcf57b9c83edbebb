/*
 * Records a newly entered reason in the stored recent-reasons list for a ReasonType: it reads the
 * string array under the type's key, updates the list in memory, then writes it back with
 * putObject. The key expression matches the read use case, so both see the same list.
 */
package me.obteno.domain.usecase.reason

import app.model2.ReasonType
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.data.network.repository.CheckedDataSource
import me.obteno.domain.usecase.UseCase

class SaveRecentSelfInputReason @Inject constructor(private val repository: CheckedDataSource) : UseCase<SaveRecentSelfInputReason.RequestValues, Unit>() {
    override suspend operator fun invoke(request: RequestValues): ApiResult<Unit> {

        val stored = repository.getValue2(request.typeName, Array<String>::class.java)
        // A failed first read ends the call here, returning that error before anything is written.
        if (stored is ApiResult.Error) return stored
        val recentReasonList = getRecentReasons(request.typeName)
        val modifiedList = modifyRecentReasons(recentReasonList, request.inputReason)

        return when(val result = repository.putObject(request.typeName, modifiedList)) {
            is ApiResult.Success -> result
            is ApiResult.Error -> result
        }
    }

    private suspend fun getRecentReasons(typeName: String): List<String> {
        return when (val result = repository.getValue2(typeName, Array<String>::class.java)) {
            is ApiResult.Success -> {
                val recentReasons = result.data?.toList() ?: listOf()
                recentReasons
            }
            is ApiResult.Error -> throw RuntimeException(result.statusCode)
        }
    }

    /**
     * Leaves the list unchanged when the reason is already present; otherwise drops the last entry
     * once there are three or more and prepends the reason, e.g. [a, b, c] with d becomes [d, a,
     * b].
     */
    private fun modifyRecentReasons(list: List<String>, inputReason: String): List<String> {

        val mutableList = list.toMutableList()
        mutableList.forEach {
            if(it == inputReason) {
                return mutableList // a duplicated reason exists
            }
        }

        if(mutableList.size > 2) {
            mutableList.removeAt(mutableList.lastIndex)
        }

        mutableList.add(0, inputReason)

        return mutableList
    }

    data class RequestValues(
        val type: ReasonType,
        val inputReason: String
    ) : UseCase.RequestValues {
        val typeName: String
            get() = ReasonType.AutoPunchOut.toKey(type)
    }
}
