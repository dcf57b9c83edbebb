/*
 * Specializes the generic select view model to User items and exposes the injected GetUsers use
 * case as a public property.
 */
package me.obteno.core.common.select.user

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.shared.user.User
import select.BaseSelectViewModel

@HiltViewModel
class SelectUserViewModel @Inject constructor(
    val getUsers: GetUsers
) : BaseSelectViewModel<User>()
