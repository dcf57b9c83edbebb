/*
 * Stores the given CheckDuplicatedEmail in the view model's checkDuplicatedEmail field by direct
 * assignment, with no check on the value.
 */
package me.obteno.io.architecture.account.signup;

import me.obteno.domain.usecase.account.CheckDuplicatedEmail;

public abstract class SignUpBasicViewModelEmailInjector {
  public static void injectDuplicatedEmailChecker(SignUpBasicViewModel viewModel, CheckDuplicatedEmail emailDuplicateChecker) {
    viewModel.checkDuplicatedEmail = emailDuplicateChecker;
  }
}
