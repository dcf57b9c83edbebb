/*
 * Static setter that stores a SignIn use case on a SignUpSuccessViewModel, replacing any earlier
 * value.
 */
package me.obteno.io.architecture.account.signup;

import me.obteno.io.architecture.data.account.usecase.regacy.SignIn;

public abstract class SignUpSuccessInjector {

    public static void bindSignIn(SignUpSuccessViewModel viewModel, SignIn signInUseCase) {
        viewModel.signIn = signInUseCase;
    }

}
