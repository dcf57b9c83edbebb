/*
 * Static setters that each store one use case on a SignUpAuthViewModel field: CertEmail,
 * ChangeEmail, NewClient and RequestCertEmail. The four setters are independent, so call order
 * does not matter. Each call replaces the field's previous value and passes null through
 * unchanged.
 */
package me.obteno.io.architecture.account.signup;

import me.obteno.io.architecture.data.account.usecase.CertEmail;
import me.obteno.io.architecture.data.account.usecase.ChangeEmail;
import me.obteno.io.architecture.data.account.usecase.NewClient;
import me.obteno.io.architecture.data.account.usecase.RequestCertEmail;

public abstract class SignUpAuthInjector {

    public static void bindCertEmail(SignUpAuthViewModel viewModel, CertEmail useCaseCertEmail) {
        viewModel.certEmailUseCase = useCaseCertEmail;
    }

    public static void bindChangeEmail(SignUpAuthViewModel viewModel, ChangeEmail useCaseChangeEmail) {
        viewModel.changeEmailUseCase = useCaseChangeEmail;
    }

    public static void bindNewClient(SignUpAuthViewModel viewModel, NewClient useCaseNewClient) {
        viewModel.newClientUseCase = useCaseNewClient;
    }

    public static void bindRequestCertEmail(SignUpAuthViewModel viewModel,
                                            RequestCertEmail useCaseRequestCertEmail) {
        viewModel.requestCertEmailUseCase = useCaseRequestCertEmail;
    }

}
