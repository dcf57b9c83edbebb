/*
 * Field injection helper that assigns the given CheckDuplicatedAccount use case straight to the
 * account view model's checkDuplicatedAccount field, replacing whatever it held.
 */
package me.obteno.io.architecture.account.reset;

import me.obteno.io.architecture.data.account.usecase.CheckDuplicatedAccount;

public abstract class ResetValidAccountDuplicateCheckInjector {
  public static void setCheckDuplicatedAccount(final ResetValidAccountViewModel viewModel,
      final CheckDuplicatedAccount checkDuplicatedAccount) {
    viewModel.checkDuplicatedAccount = checkDuplicatedAccount;
  }
}
