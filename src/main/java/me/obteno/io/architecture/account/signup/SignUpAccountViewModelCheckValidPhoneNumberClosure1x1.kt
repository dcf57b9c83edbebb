/*
 * Runs as a suspend block that starts the duplicate-account check for a phone number on the view
 * model's subscribe scheduler. The result goes to CheckValidPhoneNumberListener.
 */
package me.obteno.io.architecture.account.signup

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.data.account.usecase.CheckDuplicatedAccount

internal class SignUpAccountViewModelCheckValidPhoneNumberClosure1x1(
        private val phone: String,
        private val model: SignUpAccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val values = CheckDuplicatedAccount.RequestValues(phone)
        model.duplicatedAccountCases.execute(model.subscribeScheduler, values,
                CheckValidPhoneNumberListener(model, phone))
    }
}
