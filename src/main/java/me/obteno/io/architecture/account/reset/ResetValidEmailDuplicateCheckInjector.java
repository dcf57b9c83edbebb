/*
 * Field injection helper that assigns the given CheckDuplicatedAccount use case to the email view
 * model's checkDuplicatedAccount field, overwriting any earlier value.
 */
package me.obteno.io.architecture.account.reset;

import me.obteno.io.architecture.data.account.usecase.CheckDuplicatedAccount;

public abstract class ResetValidEmailDuplicateCheckInjector {
  public static void setCheckDuplicatedAccount(final ResetValidEmailViewModel viewModel,
      final CheckDuplicatedAccount checkDuplicatedAccount) {
    viewModel.checkDuplicatedAccount = checkDuplicatedAccount;
  }
}
