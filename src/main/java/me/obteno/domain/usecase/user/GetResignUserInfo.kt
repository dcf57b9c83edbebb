/*
 * Fetches a user's resign info by user id from the remote user repository and maps the returned
 * Privacy record into a ResignUserEntity.
 */
package me.obteno.domain.usecase.user

import me.obteno.data.network.model.user.Privacy
import me.obteno.data.network.repository.UserRemoteRepository
import me.obteno.domain.usecase.UseCaseV2
import app.model2.toResignUserEntity
import app.model2.ResignUserEntity
import javax.inject.Inject

// 회원 탈퇴 정보 가져오기
class GetResignUserInfo @Inject constructor(
        private val userRepository: UserRemoteRepository
): UseCaseV2<GetResignUserInfo.RequestValues, ResignUserEntity>() {

    override suspend fun invoke(request: RequestValues): ResignUserEntity {

        val resignEntity = userRepository.getResignUserInfo(request.userId)
        // The untyped repository result must be a Privacy, since only that type has the mapper to
        // the entity.
        return (resignEntity as Privacy).toResignUserEntity()
    }


    data class RequestValues(val userId: String): UseCaseV2.RequestValues
}
