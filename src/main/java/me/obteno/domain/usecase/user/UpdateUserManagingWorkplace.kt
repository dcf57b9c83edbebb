package me.obteno.domain.usecase.user

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.UserRemoteRepository
import app.result.ApiResult

class UpdateUserManagingWorkplace(
    private val userRepository: UserRemoteRepository
) {
    operator fun invoke(userId: String, managingWorkplaceIds: List<String>?) =
        flow {
            emit(userRepository.updateUserManagingWorkplace(userId, managingWorkplaceIds))
        }.onStart {
            // Loading is emitted before the repository call starts.
            emit(ApiResult.Loading)
        }.catch {
            emit(ApiResult.Error())
        }
}
