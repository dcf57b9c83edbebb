/*
 * Turns the call that sets a user's managing workplaces into a cold Flow of LoadState. The flow
 * emits Loading, then the repository's result, or Error if anything upstream throws.
 */
package me.obteno.domain.usecase.user

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import me.obteno.data.network.repository.UserRemoteRepository
import app.result.LoadState
import javax.inject.Inject

class UpdateUserManagingWorkplace @Inject constructor(
    private val userRepository: UserRemoteRepository
) {
    /**
     * Nothing is sent until the flow is collected, and each new collection repeats the update.
     */
    operator fun invoke(userId: String, managingWorkplaceIds: List<String>?) =
        flow<LoadState<Any>> {
            @Suppress("UNCHECKED_CAST")
            emit(userRepository.updateUserManagingWorkplace(userId, managingWorkplaceIds) as LoadState<Any>)
        }.onStart {
            emit(LoadState.Loading)
        }.catch {
            emit(LoadState.Error())
        }
}
