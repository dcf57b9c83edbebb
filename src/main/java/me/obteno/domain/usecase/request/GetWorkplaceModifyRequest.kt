/*
 * Fetches a workplace modification request by ID from the repository and maps the returned DTO to
 * a WorkplaceModifyRequestEntity for the domain layer.
 */
package me.obteno.domain.usecase.request

import javax.inject.Inject
import me.obteno.data.network.repository.WorkplaceModifyDataSourceDelegate
import me.obteno.domain.usecase.UseCaseV2
import workplace.modify.WorkplaceModifyRequestEntity
import workplace.modify.toWorkplaceModifyRequestEntity

/**
 * 조직 사업장 정보 변경 요청 UseCase 입니다.
 */
class GetWorkplaceModifyRequest @Inject constructor(
    private val requestRepository: WorkplaceModifyDataSourceDelegate,
) : UseCaseV2<GetWorkplaceModifyRequest.RequestValues, WorkplaceModifyRequestEntity>() {

    override suspend fun invoke(requestValues: RequestValues): WorkplaceModifyRequestEntity {
        // The repository DTO stays inside this method; it is converted to the entity here, so
        // callers only see the domain type.
        val requestDto = requestRepository.getWorkplaceModifyRequest(requestValues.requestId)
        return requestDto.toWorkplaceModifyRequestEntity()
    }

    data class RequestValues(
        val requestId: String,
    ) : UseCaseV2.RequestValues
}
