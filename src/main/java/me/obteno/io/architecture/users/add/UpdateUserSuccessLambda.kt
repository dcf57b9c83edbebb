/*
 * When invoked, posts the localized update-success string to the view model's _errorEvent, so that
 * field carries success messages as well as errors.
 */
package me.obteno.io.architecture.users.add

import me.obteno.io.cps.R

/**
 * UpdateUserSuccess 更新用户成功
 *
 */
class UpdateUserSuccessLambda(
    private val model: UserAddViewModel,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        model._errorEvent.value = model.context.getString(R.string.msg_update_user_success)

    }
}
