/*
 * Lists a user's maternity records by sending the user id as a query map to the repository. Each
 * legacy record is mapped to the shared MaternityInfo model, keeping the order.
 */
package me.obteno.domain.usecase.user

import app.schedule.mapping.toMaternityInfo
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.domain.usecase.UseCaseV2
import me.obteno.io.shared.maternity.MaternityInfo
import javax.inject.Inject

// 회원의 임신기록 정보 조회
class GetUserMaternities @Inject constructor(
        private val repository: UserRemoteRepository
) : UseCaseV2<GetUserMaternities.RequestValues, List<MaternityInfo>>() {
    /**
     * Because of erasure, only the list itself is checked by the cast, and each element is checked
     * as it is mapped.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(request: RequestValues): List<MaternityInfo> {
        // The data source's Java interface declares the list as Object.
        return (repository.getUserMaternityList(request.buildQueryMap()) as List<me.obteno.data.network.model.legacy.MaternityInfo>).map {
            it.toMaternityInfo()
        }
    }

    data class RequestValues(val userId: String) : UseCaseV2.RequestValues {

        /**
         * Returns a new single-entry map on every call, with the id under the USER_ID key.
         */
        fun buildQueryMap(): HashMap<String, String> {
            return hashMapOf(
                    "USER_ID" to userId
            )
        }
    }
}
