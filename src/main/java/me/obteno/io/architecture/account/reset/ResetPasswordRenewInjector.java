/*
 * Field injection helper that writes the given RenewPassword use case into the view model's
 * renewPassword field, replacing any earlier value.
 */
package me.obteno.io.architecture.account.reset;

import me.obteno.io.architecture.data.account.usecase.RenewPassword;

public abstract class ResetPasswordRenewInjector {
  public static void setRenewPassword(final ResetPasswordViewModel viewModel,
      final RenewPassword renewPassword) {
    viewModel.renewPassword = renewPassword;
  }
}
