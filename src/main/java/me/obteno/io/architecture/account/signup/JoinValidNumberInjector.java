/*
 * Static setter that stores a CheckDuplicatedAccount use case on a JoinValidNumberViewModel field;
 * each call replaces the prior value, null included.
 */
package me.obteno.io.architecture.account.signup;

import me.obteno.io.architecture.data.account.usecase.CheckDuplicatedAccount;

public abstract class JoinValidNumberInjector {

    public static void bindCheckDuplicatedAccount(JoinValidNumberViewModel viewModel
            , CheckDuplicatedAccount useCaseCheckDuplicatedAccount) {
        viewModel.checkDuplicatedAccount = useCaseCheckDuplicatedAccount;
    }

}
