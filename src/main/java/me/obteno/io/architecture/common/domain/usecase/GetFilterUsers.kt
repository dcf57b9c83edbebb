/*
 * Loads users for a search filter. It adds an "IS_DELETE" value of "0" to the caller's query map
 * and passes the map to the repository with one shared callback. The callback casts each returned
 * item to StaffLegacy, wraps it as UserFilterData, and reports the list with hasMore through
 * useCaseCallback. An empty result is reported through onError instead.
 */
package me.obteno.io.architecture.common.domain.usecase

import com.google.common.base.Preconditions
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.data.source.UserDataSource
import me.obteno.io.architecture.data.source.UserRepository
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.net.data.UserFilterData
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases.ListResponseValues
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases.QueryRequestValues

/**
 * 検索使用のユーザーを取得するのusecase
 */
class GetFilterUsers @Inject constructor(
    repository: UserRepository
) :
    UseCase<QueryRequestValues, ListResponseValues>() {

    private val repository: UserRepository = Preconditions.checkNotNull(repository, "repository cannot be null")

    override fun executeUseCase(requestValues: QueryRequestValues?) {
        // A null request does nothing, so no callback fires at all. Null queries throw at the !!
        // assertion.
        requestValues?.let {
            val queries = requestValues.queries!!
            // The map is changed in place, so the request object still holds IS_DELETE after the
            // call.
            queries["IS_DELETE"] = "0"
            repository.loadUsers(queries, callback)
        }
    }

    private val callback = object : UserDataSource.LoadUsersCallback {
        override fun onUsersLoaded(
            users: List<*>?,
            hasMore: Boolean,
            counts: Int
        ) {
            val filterUsers = mutableListOf<UserFilterData>()
            users?.forEach {
                // Any item that is not a StaffLegacy throws a ClassCastException here instead of
                // being skipped.
                filterUsers.add(UserFilterData(it as StaffLegacy))
            }
            val response = ListResponseValues(filterUsers)
            response.setHasMore(hasMore)
            useCaseCallback.onSuccess(response)
        }

        override fun onEmpty() {
            useCaseCallback.onError("")
        }

    }
}
